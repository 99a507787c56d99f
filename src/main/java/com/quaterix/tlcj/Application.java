package com.quaterix.tlcj;

import android.app.Activity;
import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.mob.MobSDK;
import com.quaterix.tlcj.Service.InitializeService;
import com.quaterix.tlcj.getui.GeTuiPushService;
import com.quaterix.tlcj.getui.GetuiReceiverService;
import com.umeng.socialize.utils.DeviceConfig;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * The app object. getInstance() is what the utils use as their Context, so it is set first in
 * onCreate. Every activity is tracked from creation to destruction so that ExitApp can close them
 * all.
 */
public class Application extends android.app.Application {

    private static Application instance;

    /**
     * Activities created and not yet destroyed, in creation order.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
        // xUtils needs its context before utils.FileUtils downloads through x.http().
        x.Ext.init(this);
        // The share SDKs hand their callers this context (MobSDK.getContext(), DeviceConfig.context).
        MobSDK.init(this);
        DeviceConfig.context = this;
        // Database, LoadingLayout defaults and the crash handler, off the main thread.
        InitializeService.start(this);
        // The push SDK: its service, and the service its messages (and the client id) go to.
        PushManager.getInstance().initialize(this, GeTuiPushService.class);
        PushManager.getInstance().registerPushIntentService(this, GetuiReceiverService.class);
    }

    /**
     * Finishes every open activity, newest first, then ends the process the same way the crash
     * handler in InitializeService does.
     */
    public void ExitApp() {
        List<Activity> open = new ArrayList<>(activities);
        for (int i = open.size() - 1; i >= 0; i--) {
            open.get(i).finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
