package com.quaterix.tlcj;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One chat-room websocket over OkHttp: connects to url on creation and reports frames to the
 * listener; sendMessage sends a text frame.
 */
public class OKHttpWebSocketManager {

    private final WebSocket webSocket;

    public OKHttpWebSocketManager(String url, WebSocketListener listener) {
        OkHttpClient client = new OkHttpClient();
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), listener);
    }

    /**
     * Queues text for sending; false when the socket is closed or its queue is full.
     */
    public boolean sendMessage(String text) {
        return webSocket.send(text);
    }
}
