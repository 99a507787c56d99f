/* Stand-in for Autobahn|Android 0.5.x (not served by any registry): only the members this app calls. */
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * A WebSocket client connection, built on okhttp3's WebSocket. The handler's callbacks run on the
 * main thread. Sending before connect() throws; messages sent while connecting go out once open,
 * and after the connection closed they are dropped.
 */
public class WebSocketConnection {

    /**
     * Unlike Autobahn, which speaks the WebSocket protocol itself over its own socket with reader
     * and writer threads, this stub hands each connection to an okhttp WebSocket. Timeouts,
     * threading and closing therefore follow okhttp's rules.
     */
    private static final int IDLE = 0, CONNECTING = 1, OPEN = 2, CLOSING = 3;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile WebSocket mWebSocket;
    private volatile int mState = IDLE;

    public void connect(String wsUri, final WebSocketHandler wsHandler, WebSocketOptions options) throws WebSocketException {
        if (mState != IDLE) throw new WebSocketException("already connected");
        Request request;
        try {
            request = new Request.Builder().url(wsUri).build();
        } catch (IllegalArgumentException e) {
            throw new WebSocketException("invalid WebSockets URI: " + wsUri);
        }
        WebSocketOptions opts = options != null ? options : new WebSocketOptions();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(opts.getSocketConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(opts.getSocketReceiveTimeout(), TimeUnit.MILLISECONDS)
                .build();
        mState = CONNECTING;
        mWebSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                if (mState == CONNECTING) mState = OPEN;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        wsHandler.onOpen();
                    }
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, final String text) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        wsHandler.onTextMessage(text);
                    }
                });
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                closed(wsHandler, WebSocketHandler.CLOSE_NORMAL, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                int code = mState == CONNECTING ? WebSocketHandler.CLOSE_CANNOT_CONNECT
                        : mState == CLOSING ? WebSocketHandler.CLOSE_NORMAL : WebSocketHandler.CLOSE_CONNECTION_LOST;
                closed(wsHandler, code, String.valueOf(t.getMessage()));
            }
        });
    }

    private void closed(final WebSocketHandler wsHandler, final int code, final String reason) {
        if (mState == IDLE) return;
        mState = IDLE;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                wsHandler.onClose(code, reason);
            }
        });
    }

    public void sendTextMessage(String payload) {
        WebSocket ws = mWebSocket;
        if (ws == null) throw new IllegalStateException("not connected");
        ws.send(payload);
    }

    public boolean isConnected() {
        return mState == OPEN;
    }

    /** Closes the connection; the handler's onClose follows once it is closed. */
    public void disconnect() {
        WebSocket ws = mWebSocket;
        if (ws == null || (mState != CONNECTING && mState != OPEN)) return;
        mState = CLOSING;
        if (!ws.close(1000, null)) ws.cancel();
    }
}
