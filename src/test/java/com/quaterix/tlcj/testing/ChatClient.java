package com.quaterix.tlcj.testing;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import org.json.JSONObject;

/**
 * A second chat client, as another user's app would be (the teacher, another viewer): signs in
 * with the server's login route, connects to wss://chat.example:7273 through the proxy settings,
 * joins a room with appinit and says things with appsay or singleChat; it keeps the frames it
 * receives.
 */
public final class ChatClient implements AutoCloseable {
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final String sessionkey;
    private final String room;
    private final WebSocket socket;

    public ChatClient(String account, String password, int room) throws Exception {
        HttpUrl login = HttpUrl.parse("http://service.example/api/user/logins").newBuilder()
                .addQueryParameter("account", account).addQueryParameter("password", password).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(login).build()).execute()) {
            sessionkey = new JSONObject(response.body().string()).getJSONObject("data").getString("sessionkey");
        }
        this.room = String.valueOf(room);
        socket = new OkHttpClient().newWebSocket(new Request.Builder().url("wss://chat.example:7273").build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        received.add(text);
                    }
                });
        socket.send(new JSONObject().put("type", "appinit").put("session_key", sessionkey).put("rooms", this.room).toString());
        await("\"type\":\"init\"");
    }

    /** Says content to the room. */
    public void say(String content) throws Exception {
        socket.send(new JSONObject().put("type", "appsay").put("session_key", sessionkey).put("rooms", room)
                .put("msg_type", "text").put("url", "").put("content", content).toString());
        await(content);
    }

    /** Says content to one user (the id of their account). */
    public void sayTo(int userId, String content) throws Exception {
        socket.send(new JSONObject().put("type", "singleChat").put("msg_type", "text")
                .put("tolist", String.valueOf(userId)).put("content", content).toString());
        await(content);
    }

    /** Waits (at most 5 s) for a frame that holds the text. */
    public String await(String text) throws Exception {
        for (int i = 0; i < 250; i++) {
            for (String frame : received) {
                if (frame.contains(text)) {
                    return frame;
                }
            }
            TimeUnit.MILLISECONDS.sleep(20);
        }
        throw new IOException("no frame with " + text + " among " + received);
    }

    @Override
    public void close() {
        socket.close(1000, null);
    }
}
