/* Stand-in for the Getui push SDK (not served by any registry): only the members this app calls. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Entry point of the push SDK. The push service itself is a host this stand-in does not rebuild:
 * the client id is made once per install and kept in SharedPreferences, and PushService fetches
 * the messages sent to it. The app names its push service (initialize, which starts it) and the
 * service that receives the SDK's events (registerPushIntentService).
 */
public class PushManager {

    private static final String PREFS = "getui_push";
    private static final String KEY_CLIENT_ID = "clientid";
    private static final PushManager INSTANCE = new PushManager();

    /** The service the SDK hands its events to, and the push service fetching for it. */
    volatile Class<? extends GTIntentService> intentService;
    volatile PushService service;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** This install's client id (32 hex digits). */
    public synchronized String getClientid(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String cid = sp.getString(KEY_CLIENT_ID, null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_CLIENT_ID, cid).apply();
        }
        return cid;
    }

    /** Starts the app's push service. */
    public void initialize(Context context, Class<? extends Service> userServiceClass) {
        context.startService(new Intent(context, userServiceClass));
    }

    /**
     * Hands the service the SDK hands its events (client id, messages...) to this install's client
     * id (event 10002).
     */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentServiceClass) {
        intentService = userIntentServiceClass;
        context.startService(new Intent(context, userIntentServiceClass)
                .putExtra("action", 10002)
                .putExtra("clientid", getClientid(context)));
    }
}
