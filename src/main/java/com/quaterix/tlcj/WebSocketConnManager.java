/*
 * Keeps one secure WebSocket chat connection and renders each received message in a RecyclerView.
 * The constructor builds the wss URI and options; connect() opens the socket, and its onOpen
 * starts the heartbeat timer through sendHB. Each text message refreshes nowdate when it is the
 * ping payload, is parsed into a WSSendResultBean, appended to datalist and shown through a
 * freshly built adapter. The timer task sends an empty text every second and drops the connection
 * when the last ping is more than 5 000 ms old. sendMessage pushes outgoing text and turns a
 * LoadingLayout into an error state if sending throws.
 */
package com.quaterix.tlcj;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.quaterix.tlcj.ui.member.Bean.Bean.WSSendResultBean;
import com.quaterix.tlcj.ui.member.TeacherNew.adapter.TeacherChatRoomNewAdapter;
import com.quaterix.tlcj.ui.member.View.AudioController;
import com.quaterix.tlcj.utils.LogUtil;
import com.weavey.loading.lib.LoadingLayout;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;
import de.tavendo.autobahn.WebSocketHandler;
import de.tavendo.autobahn.WebSocketOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WebSocketConnManager {
    String uri = null;
    /**
     * One connection object shared by connect(), the heartbeat task and sendMessage.
     */
    private WebSocketConnection mWebSocketConnection = new WebSocketConnection();
    private Context mContext;
    private WebSocketOptions mWebSocketOptions;
    /**
     * A cancelled java.util.Timer rejects later schedule calls with IllegalStateException, and one
     * TimerTask can be scheduled only once, so the heartbeat can start once per manager.
     */
    private Timer mTimer = new Timer();
    private TimerTask mTimerTask;//创建一个计时器管理
    public static List<String> list = new ArrayList<>();
    RecyclerView recyclerview;
    /**
     * Time in ms of the last ping message; it stays 0 until the first ping, which keeps the
     * staleness check switched off.
     */
    long nowdate;

    public WebSocketConnManager(Context context, RecyclerView recyclerview, AudioController audioControl, String ipadress, int port) {
        this.audioControl = audioControl;
        this.recyclerview = recyclerview;
        uri = "wss://" + ipadress + ":" + port;
        mWebSocketOptions = new WebSocketOptions();
        // mWebSocketOptions must exist before this call because the method only mutates it;
        // connect() later passes the same object.
        setwebsocketoptions();
        mContext = context;

        // heartbeat task: sends an empty message every second
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the UI thread.
                mWebSocketConnection.sendTextMessage("");
                LogUtil.i("chatlog", "连接中。。。。。");
                // Checked on every tick: nowdate 0 means no ping yet; over 5 000 ms since the last ping disconnects.
                if (System.currentTimeMillis() - nowdate > ( 5000) && nowdate != 0) {
                    mWebSocketConnection.disconnect();
                    mTimer.cancel();
                }
            }
        };


    }

    /**
     * Grows by one entry per received text message and is never cleared here; each new adapter
     * gets this same list.
     */
    ArrayList<WSSendResultBean> datalist = new ArrayList<>();


    /**
     * Call after construction; a WebSocketException while starting the connection is only logged,
     * so callers get no failure signal.
     */
    public void connect() {
        try {
            mWebSocketConnection.connect(uri, new WebSocketHandler() {
                @Override
                public void onOpen() {
                    //建立连接成功后，进行心跳和联网检查

                    LogUtil.i("chatlog", "Status: Connected to " + uri);
                    // The heartbeat starts only once the handshake has opened.
                    sendHB();
                }

                @Override
                public void onTextMessage(String payload) {
                    LogUtil.i("chatlogmessage", "Got echo: " + payload);
                    // Exact string match; the ping is not skipped afterwards, so it is also parsed
                    // and appended below.
                    if (payload.equals("{\"type\":\"ping\"}")) {
                        nowdate = System.currentTimeMillis();

                    }
                    if (payload != null) {
                        // fastjson maps the payload's JSON fields onto a new bean.
                        mWSSendResultBean = JSONObject.parseObject(payload, WSSendResultBean.class);
                        datalist.add(mWSSendResultBean);

                        // Each message replaces the controller passed to the constructor and
                        // rebuilds the layout manager and adapter over the whole datalist.
                        audioControl = new AudioController(mContext);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerview.setLayoutManager(linearLayoutManager);
                        mChatRoomAdapter = new TeacherChatRoomNewAdapter(datalist, audioControl, mContext);


                        recyclerview.setAdapter(mChatRoomAdapter);
                        mChatRoomAdapter.bindToRecyclerView(recyclerview);
                        // datalist holds at least one entry here, so with 3 items this scrolls to
                        // position 2, the newest.
                        recyclerview.smoothScrollToPosition(datalist.size() - 1);

                    }

                }

                @Override
                public void onClose(int code, String reason) {
                    // Only logs; the heartbeat timer keeps running after a close.
                    LogUtil.i("chatlog", "Connection lost." + reason);
                }
            }, mWebSocketOptions);
        } catch (WebSocketException e) {

            LogUtil.i("chatlog", e.toString());
        }
    }

    WSSendResultBean mWSSendResultBean;

    TeacherChatRoomNewAdapter mChatRoomAdapter;

    public void sendHB() {

        // First tick after 1 000 ms, then one every 1 000 ms.
        mTimer.schedule(mTimerTask, 1000, 1000);
        // Checked right after scheduling and again on every heartbeat tick. nowdate 0 means no ping yet, so no
        // disconnect; a ping at 10 000 ms with now 16 000 gives 6 000 > 5 000 and disconnects.
        if (System.currentTimeMillis() - nowdate > ( 5000) && nowdate != 0) {

            mWebSocketConnection.disconnect();
            mTimer.cancel();

            LogUtil.i("chatlog", System.currentTimeMillis() + "nowdate:" + nowdate + mWebSocketConnection.isConnected());


        }

    }

    /**
     * Cancelling stops future ticks but does not close the connection.
     */
    public void closeHeartBeatMessage() {//关闭心跳，同时关闭联网检查


        if (mTimer != null) {
            mTimer.cancel();

        }


    }

    AudioController audioControl;

    public void sendMessage(String data, LoadingLayout loadinglayout) {


        // TextUtils.isEmpty is true for null, so null and empty data are both skipped without
        // sending.
        if (!TextUtils.isEmpty(data) && data != null) {
            try {
                mWebSocketConnection.sendTextMessage(data);
            } catch (Exception e) {
                LogUtil.i("exception", e.toString());


                // loadinglayout is touched only on this failure path, where it becomes the error
                // view with a reload button label.
                loadinglayout.setStatus(LoadingLayout.Error);
                loadinglayout.setErrorText("服务器连接失败");
                loadinglayout.setReloadButtonText("点我重新连接");//设置加载失败界面的重新加载按钮字体


            }
        }
    }


    public void setwebsocketoptions() {
        // Connect timeout 30 000 ms and receive timeout 10 000 ms; they apply to the options that
        // connect() passes.
        mWebSocketOptions.setSocketConnectTimeout(30 * 1000);
        mWebSocketOptions.setSocketReceiveTimeout(10 * 1000);
    }
}
