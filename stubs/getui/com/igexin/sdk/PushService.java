/* Stand-in for the Getui push SDK (not served by any registry): only the members this app calls. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's long-running push service (the app declares a subclass). The push host is one we
 * don't rebuild: every 2 s the service fetches the messages sent to this install's client id from
 * http://push.example/pull and hands each to the app's intent service (event 10001, "payload").
 * Only the service started last fetches.
 */
public class PushService extends Service {

    private static final long EVERY_MS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String clientid;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (clientid == null) {
            clientid = PushManager.getInstance().getClientid(this);
            PushManager.getInstance().service = this;
            handler.post(this::fetch);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void fetch() {
        if (PushManager.getInstance().service != this) {
            return;
        }
        new Thread(() -> {
            List<byte[]> messages = pull();
            handler.post(() -> {
                Class<? extends GTIntentService> target = PushManager.getInstance().intentService;
                for (byte[] payload : messages) {
                    if (target != null) {
                        startService(new Intent(this, target).putExtra("action", 10001).putExtra("payload", payload));
                    }
                }
                handler.postDelayed(this::fetch, EVERY_MS);
            });
        }, "push-fetch").start();
    }

    /** The messages waiting for this client id ({"messages": ["...", ...]}); none when the host can't be reached. */
    private List<byte[]> pull() {
        List<byte[]> messages = new ArrayList<>();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://push.example/pull?clientid="
                    + URLEncoder.encode(clientid, "UTF-8")).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                JSONArray list = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8))
                        .getJSONArray("messages");
                for (int i = 0; i < list.length(); i++) {
                    messages.add(list.getString(i).getBytes(StandardCharsets.UTF_8));
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // the host can't be reached: the next fetch tries again
        }
        return messages;
    }
}
