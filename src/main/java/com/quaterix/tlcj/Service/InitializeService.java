/*
 * Runs one-time app setup on a background worker thread. start() sends an intent carrying a
 * private action, and onHandleIntent calls performInit only when that action matches. performInit
 * initializes the Sugar ORM context, sets LoadingLayout defaults, and then installs MyHandler as
 * the default uncaught exception handler. MyHandler writes the stack trace of a throwable that
 * reaches it to an error.log file under external storage, then kills the process.
 */
package com.quaterix.tlcj.Service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;

import com.orm.SugarContext;
import com.quaterix.tlcj.R;
import com.umeng.socialize.utils.Log;
import com.weavey.loading.lib.LoadingLayout;

import java.io.PrintWriter;

public class InitializeService extends IntentService {
    /**
     * Only intents carrying this action trigger initialization; a missing or different action
     * makes onHandleIntent do nothing.
     */
    private static final String ACTION_INIT_WHEN_APP_CREATE = "com.example.sampleapp.service.action.INIT";

    public InitializeService() {
        super("InitializeService");
    }

    /**
     * Returns at once because the work runs later on the IntentService worker thread, so the
     * database and the crash handler are not ready when this call returns.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INIT_WHEN_APP_CREATE);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_INIT_WHEN_APP_CREATE.equals(action)) {
                performInit();
            }
        }
    }

    /**
     * An exception thrown before setDefaultUncaughtExceptionHandler runs is not written to
     * error.log by MyHandler.
     */
    private void performInit() {
        Log.d("performInit begin:" + System.currentTimeMillis());
        //数据库
        SugarContext.init(this);
        //初始化loadinglayout
        initloadinglayout();
        //捕获app异常
        MyHandler handler = new MyHandler();
        //为线程设置 默认的  异常处理器
        Thread.setDefaultUncaughtExceptionHandler(handler);
        Log.d("performInit end:" + System.currentTimeMillis());
    }

    /**
     * 初始化loadinglayout的缺省配置
     */
    private void initloadinglayout() {
        // Changes the shared config object returned by getConfig(), so these texts, images,
        // colours and sizes act as defaults rather than settings for a single layout.
        LoadingLayout.getConfig()
                .setErrorText("出错啦~请稍后重试！")
                .setEmptyText("抱歉，暂无数据")
                .setNoNetworkText("暂无网络连接")
                .setLoadingPageLayout(R.layout.loading_layout)
                .setErrorImage(R.drawable.no_data)
                .setEmptyImage(R.drawable.no_data)
                .setNoNetworkImage(R.drawable.no_web)
                .setAllTipTextColor(R.color.text_gray)
                .setAllTipTextSize(14)
                .setReloadButtonText("刷新")
                .setReloadButtonTextSize(13)
                .setReloadButtonBackgroundResource(R.drawable.state_refresh_bg)
                .setReloadButtonTextColor(R.color.image_selector_status_bar)
                .setReloadButtonWidthAndHeight(98, 30);
    }

    class MyHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            System.out.println("发现一个未处理的异常,被捕获了...");
            try {
                String path = "";
                // Uses the Downloads folder under the app's external files dir when storage is
                // mounted, and the external cache dir otherwise. PrintWriter(String) truncates an
                // existing file, so each crash overwrites the previous log.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    path = InitializeService.this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/error.log";
                } else {
                    path = InitializeService.this.getExternalCacheDir().getPath() + "/error.log";
                }
                PrintWriter out = new PrintWriter(path);
                ex.printStackTrace(out);
                out.close();
                ex.printStackTrace();
            } catch (Exception ex2) {
                // A failure while writing the log is only printed, and the process is still killed
                // below.
                ex2.printStackTrace();
            }
            // The process is ended here instead of being handed to whatever handler was installed
            // before, because the earlier default handler was replaced and is not chained.
            Process.killProcess(Process.myPid());
        }
    }
}
