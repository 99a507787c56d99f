/*
 * Asks the server for the latest app release, compares it with the installed version name, and if
 * the server's is newer, reports the update mode to the caller and shows a prompt. Accepting the
 * prompt downloads the APK into the public Downloads folder. Progress goes through MyHandler
 * either to a blocking progress dialog (forced update) or to a status-bar notification. When the
 * download finishes, the installer is launched and a notification lets the user launch it again.
 * The bean stored by checkVer is read by ShowInfo and downLoad, so both rely on a successful check
 * having run first.
 */
package com.quaterix.tlcj.utils;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.quaterix.tlcj.Application;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.CallInt;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.callBack.ProgressCall;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.home.bean.UpdataNewAppBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * 本类用于检查APP版本更新
 */
public class Update {
    private static final String TAG = "Update";
    /**
     * Response of the last successful check with code 1; stays null until then.
     */
    private UpdataNewAppBean bean;
    /**
     * Fixed download target, so each download writes to the same file name in the public Downloads
     * folder.
     */
    private final String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/tlcj.apk";
    /**
     * -1 until a newer version is found, then 1 for a forced update or 0 for an optional one;
     * passed to the caller's CallInt.
     */
    private int flag = -1;
    private final Context context;
    private final NotificationManager manager;
    private final ProgressDialog progressDialog;
    /**
     * Guards ShowInfo against stacking a second prompt while one is open; cleared by either
     * button.
     */
    private boolean dialogIsAlive = false;
    /**
     * Static so only one install receiver is registered across Update instances; each finished
     * download replaces the previous one.
     */
    private static BroadcastReceiver installReceiver;

    public Update(Context context, final CallInt call) {
        this.context = context;
        //检查版本更新
        checkVer(call);
        //初始化通知管理器类
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //初始化进度条
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("下载更新包");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so a forced download cannot be dismissed by the user while progress is
        // shown.
        progressDialog.setCancelable(false);
    }

    /**
     * 获取当前版本号
     * <p>
     * 有异常返回空字符串
     */
    private String getCurrentVersion() {
        String localVer = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            // Looks up the hard-coded package name, not context.getPackageName(); if it is not
            // found, the empty initial value is returned.
            PackageInfo packageInfo = packageManager.getPackageInfo("com.quaterix.tlcj", 0);
            localVer = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVer;
    }

    /**
     * 检查版本号
     */
    private void checkVer(final CallInt call) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("type", "0");
        // Fixed request parameters identifying the client type and product for the update
        // endpoint.
        map.put("product_id", "66");
        ApiManager.getService().updatanewapp(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<UpdataNewAppBean>() {
                    @Override
                    public void onSuccess(UpdataNewAppBean data) {
                        Log.i("serviceVer", getCurrentVersion());
                        LogUtil.i("UpdateBean", data.toString());
                        // Only code 1 with a non-null data block counts as a usable answer;
                        // anything else is ignored silently and the caller is never called back.
                        if (data.getCode() == 1) {
                            bean = data;
                            if (bean.getData() != null) {
                                String serviceVer = bean.getData().getVersion();//1.0.0
                                // The caller is notified and the prompt shown only when the server
                                // version is strictly greater; equal versions give false.
                                if (CompareVer(getCurrentVersion(), serviceVer)) {
                                    if (bean.getData().getForce() == 1) flag = 1;
                                    else flag = 0;
                                    call.getInt(flag);
                                    ShowInfo();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 显示版本更新信息
     */
    public void ShowInfo() {
        if (!dialogIsAlive) {
            dialogIsAlive = true;
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setIcon(R.mipmap.ic_app);
            dialog.setTitle("桃李财经版本更新");

            // Empty for optional updates, so only forced updates get the extra line after the
            // release notes.
            String info = "";
            if (bean.getData().getForce() == 1) {
                info = "\n本次更新为必要更新";
            }
            String introduct = bean.getData().getIntroduct();
            String introLines = "";
            // The default StringTokenizer splits on whitespace, so each space- or
            // newline-separated word of the introduction ends up on its own line.
            StringTokenizer st = new StringTokenizer(introduct);
            while (st.hasMoreElements()) {
                introLines += st.nextToken() + "\n";
            }
            dialog.setMessage(introLines + info);
            dialog.setPositiveButton("现在更新", (d, i) -> {
                UIHelper.ToastUtil1("正在下载中，请稍后");
                downLoad();
                dialogIsAlive = false;
            });
            // Forced updates get no cancel button, and with touch-outside cancel disabled below,
            // the positive button is the only button offered.
            if (bean.getData().getForce() == 0) {
                dialog.setNegativeButton("取消", (d, i) -> dialogIsAlive = false);
            }
            AlertDialog alertDialog = dialog.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }

    private void downLoad() {
        // The download URL is the fixed host prefix plus the relative path from the server
        // response.
        FileUtils.DownLoadFile("http://files.example/" + bean.getData().getUrl(), path, new ProgressCall<File>() {
            @Override
            public void onSuccess(File file) {
                //下载完成调用安装方法
                progressDialog.cancel();
                // This local path shadows the field and is the actual file returned by the
                // download.
                String path = file.getPath();
                LogUtil.i("path", path);
                // Only an .apk result triggers the installer; the completion message below is sent
                // either way.
                if (path.endsWith(".apk")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    //兼容android 7.0
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri apkUri = FileProvider.getUriForFile(context, "com.quaterix.tlcj.fileprovider", file);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    } else {
                        intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
                    }
                    context.startActivity(intent);
                    // 点击"更新包准备完毕"通知(广播 Install)时再次安装
                    if (installReceiver != null) {
                        Application.getInstance().unregisterReceiver(installReceiver);
                    }
                    installReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context c, Intent i) {
                            // Reuses the intent built for this download, so tapping the "ready"
                            // notification starts the installer again with the same file.
                            context.startActivity(intent);
                        }
                    };
                    // Registered on the application context so the receiver keeps working after
                    // the context passed in is gone; it listens for the same "Install" action the
                    // completion notification broadcasts.
                    Application.getInstance().registerReceiver(installReceiver, new IntentFilter("Install"));
                }
                // what = 2 tells MyHandler to replace the progress notification with the "ready,
                // tap to install" one.
                Message message = Message.obtain();
                message.what = 2;
                handler.sendMessage(message);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownLoading) {
                //计算下载完成情况
                long percent = (current * 100) / total;
                LogUtil.i(TAG, percent);
                Message message = Message.obtain();
                message.arg1 = (int) percent;
                // Forced updates report through the modal progress dialog (what = 1); optional
                // ones through the status bar (what = 0), so the user can keep using the app.
                if (bean.getData().getForce() == 1) {
                    message.what = 1;
                } else {
                    message.what = 0;
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 版本号比较
     *
     * @param currentVer 本地版本号
     * @param serviceVer 服务端版本号
     * @return true可以更新, false不可以更新
     */
    private boolean CompareVer(String currentVer, String serviceVer) {
        boolean result = false;
        LogUtil.i(TAG, currentVer + ":" + serviceVer);
        // A version such as "1.2.10" becomes the numeric parts 1, 2 and 10, compared as integers
        // rather than as text.
        String[] current = currentVer.split("\\.");//点号需转义为\\.才作为普通分隔符
        String[] service = serviceVer.split("\\.");
        int len = Math.max(current.length, service.length);
        for (int i = 0; i < len; i++) {
            // The shorter version is padded with zeros. For example, current "1.2" and server
            // "1.2.1" compare 1=1, 2=2, then 0<1, giving true. "1.10" against "1.9" gives false,
            // because 10>9.
            int cur = i < current.length ? Integer.parseInt(current[i]) : 0;
            int ser = i < service.length ? Integer.parseInt(service[i]) : 0;
            if (cur < ser) {
                result = true;
                break;
            } else if (cur > ser) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Created with Update, so it is bound to the looper of the thread that constructs Update. The
     * download callbacks post to it so the dialog and notifications are changed on that thread.
     */
    MyHandler handler = new MyHandler(this);

    /**
     * Static with only a weak reference to Update, so pending messages do not keep the Update
     * instance, its context and its dialog alive.
     */
    static class MyHandler extends Handler {
        WeakReference<Update> updateWeakReference;

        MyHandler(Update update) {
            updateWeakReference = new WeakReference<>(update);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Update update = updateWeakReference.get();
            Context context = Application.getInstance();
            String CHANNEL_ID = "channel_001";
            Notification notification;
            switch (msg.what) {
                // Forced update: the dialog is shown on every progress message, with arg1 as the
                // 0–100 progress value.
                case 1:
                    //对话框通知
                    update.progressDialog.setMax(100);
                    update.progressDialog.setProgress(msg.arg1);
                    update.progressDialog.show();
                    break;
                case 0:
                    //设置状态栏信息
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "name", NotificationManager.IMPORTANCE_LOW);
                        update.manager.createNotificationChannel(mChannel);
                        notification = new Notification.Builder(context, CHANNEL_ID)
                                .setSmallIcon(R.mipmap.ic_app)
                                .setProgress(100, msg.arg1, false)
                                .setContentTitle("正在下载更新包")
                                .setContentText(msg.arg1 + "%")
                                .build();
                    } else {
                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                                .setProgress(100, msg.arg1, false)
                                .setContentTitle("正在下载更新包")
                                .setContentText(msg.arg1 + "%")
                                .setSmallIcon(R.mipmap.ic_app)
                                .setChannelId(CHANNEL_ID);
                        notification = notificationBuilder.build();
                    }
                    // Notification id 0 is used for both progress and completion, so each post
                    // replaces the previous one instead of adding a new entry.
                    update.manager.notify(0, notification);
                    break;
                case 2:
                    //设置状态栏信息
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "name", NotificationManager.IMPORTANCE_LOW);
                        update.manager.createNotificationChannel(mChannel);
                        notification = new Notification.Builder(context, CHANNEL_ID)
                                .setProgress(100, 100, false)
                                .setContentTitle("更新包准备完毕")
                                .setContentText("点击安装")
                                .setContentIntent(PendingIntent.getBroadcast(context, 0, new Intent("Install"), PendingIntent.FLAG_UPDATE_CURRENT))
                                .setSmallIcon(R.mipmap.ic_app)
                                .build();
                    } else {
                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                                .setSmallIcon(R.mipmap.ic_app)
                                .setContentTitle("更新包准备完毕")
                                .setContentText("点击安装")
                                .setProgress(100, 100, false)
                                .setContentIntent(PendingIntent.getBroadcast(context, 0, new Intent("Install"), PendingIntent.FLAG_UPDATE_CURRENT))
                                .setChannelId(CHANNEL_ID);
                        notification = notificationBuilder.build();
                    }
                    update.manager.notify(0, notification);
                    break;
            }
        }
    }

}
