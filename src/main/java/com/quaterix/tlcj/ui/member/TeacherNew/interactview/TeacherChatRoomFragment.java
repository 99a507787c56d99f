/*
 * Runs a chat room screen: it looks up a room id over HTTP for teacherId, loads history into a
 * header list and opens an OkHttp WebSocket whose incoming messages fill a footer list. Control
 * runs initView, initdata, lianjie, then connect and initChatRecordMsg together; the socket's
 * onOpen sends an appinit frame, and onMessage hands frames holding "url" to the main-thread
 * handler. Outgoing text comes from the comment popup or a SendWebSocketMsgEvent and leaves
 * through WSSendMsg on mSocket. Sticky EventBus events fill teacherId and the session fields, and
 * a SelectPay popup starts tip payments through AliPayUtil or WXPay.
 */
package com.quaterix.tlcj.ui.member.TeacherNew.interactview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.quaterix.tlcj.OKHttpWebSocketManager;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.event.SendWebSocketMsgEvent;
import com.quaterix.tlcj.ui.event.TeacherinfoEvent;
import com.quaterix.tlcj.ui.event.UserEvent;
import com.quaterix.tlcj.ui.home.bean.ChatRecordListBean;
import com.quaterix.tlcj.ui.member.Bean.Bean.WSBean;
import com.quaterix.tlcj.ui.member.Bean.Bean.WSSendResultBean;
import com.quaterix.tlcj.ui.member.Bean.Bean.WSSendTextBean;
import com.quaterix.tlcj.ui.member.Bean.TeacherHomeHuDongBean;
import com.quaterix.tlcj.ui.member.TeacherNew.adapter.ListTextmsgAdapter;
import com.quaterix.tlcj.ui.member.TeacherNew.adapter.TeacherChatRoomNewAdapter;
import com.quaterix.tlcj.ui.member.TeacherNew.adapter.TeacherChatRoomRecordAdapter;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.member.View.AudioController;
import com.quaterix.tlcj.ui.member.View.MyListView;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.SelectPay;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.quaterix.tlcj.utils.WXUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherChatRoomFragment extends BaseFragment{

    /**
     * Built once in lianjie and reused by every connect, so a reconnect from onResume targets the
     * same URL.
     */
    Request request;
    /**
     * Replaced on each connect; onResume reads its executor state to decide whether onStop shut it
     * down.
     */
    OkHttpClient okhttp;
    /**
     * One listener instance serves every reconnect, so whichever socket opens last is written to
     * mSocket.
     */
    EchoWebSocketListener socketlistener;
    /**
     * Set only in onOpen and cleared in onStop; every send checks it, so text sent before the
     * socket opens or after onStop is not sent.
     */
    private WebSocket mSocket;
    OKHttpWebSocketManager okhttpManager;
    @BindView(R.id.iv_pay)
    ImageView iv_pay;//支付
    @BindView(R.id.iv_send)
    ImageView iv_send;
    @BindView(R.id.et_text)
    TextView et_text;

    @BindView(R.id.relative_comment)
    RelativeLayout relative_comment;

    /**
     * Both lists live in views inflated by a successful history request and stay null until then.
     */
    RecyclerView topRecycleView;
    RecyclerView bottomRecycleView;

    @BindView(R.id.loadinglayout)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.listview)
    MyListView listview;

    TeacherChatRoomNewAdapter mChatRoomAdapter;
    TeacherChatRoomRecordAdapter mChatRoomRecordAdapter;

    /**
     * The four user fields come from a sticky UserEvent in getEvent and feed the appinit and text
     * frames.
     */
    String userAvatar;
    String userName;
    String user_id;
    /**
     * Set from the room lookup in initdata; lianjie runs only when it is non-empty.
     */
    String roomid;
    String teacherId;
    String id;
    String teacherName;

    Timer timer;

    String sessionkey;

    String moneypay;
    int paytype;
    /**
     * Messages received on the socket; appendMessage grows it and onDestroyView clears it.
     */
    List<WSSendResultBean> datalist = new ArrayList<>();
    /**
     * Last frame parsed in onMessage, written on the socket thread before being posted to the
     * handler.
     */
    WSSendResultBean mWSSendResultBean;

    /**
     * Shared with both list adapters; paused on visibility changes and released when the view or
     * fragment is destroyed.
     */
    AudioController audioControl;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_chatroom;
    }
    protected void initView(View view, Bundle savedInstanceState) {
        // Loading stays until history arrives (set to Success) or no room is found (set to Empty).
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // Registering first delivers any sticky TeacherinfoEvent and UserEvent on the main thread,
        // so teacherId can be filled before initdata reads it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Built on the application context, so the controller does not hold the activity.
        audioControl = new AudioController(getActivity().getApplicationContext());
        initdata();
        iv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });

        relative_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With neither stored id the login screen opens with type 1; otherwise the input
                // popup and keyboard are shown.
                if (UserUtils.readUserId()==null&&UserUtils.readThreeUserId()==null){
                    Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                }else {
                    showPopWindowlayout(relative_comment);
                    showInputMethodForQuery(relative_comment);
                }

            }
        });

    }

    /**
     * Sticky, so the last posted TeacherinfoEvent also arrives on registration; an empty id leaves
     * the previous teacherId in place.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getinfo(final TeacherinfoEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getTeacherid())) {
            teacherId = event.getTeacherid();
        }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(final UserEvent data) {
        // Ignored while no id of either kind is stored. Each null field keeps its old value, so a
        // partial event updates only what it carries.
        if (data == null || (UserUtils.readUserId() == null&&UserUtils.readThreeUserId()==null)) return ;
        if (data.getNickname() != null) {
            userName = data.getNickname();
        }
        if (data.getAvatar() != null) {
            userAvatar = data.getAvatar();
        }
        if (data.getSessionkey() != null) {
            sessionkey = data.getSessionkey();
        }
        if (data.getUser_id() != null){
            user_id = data.getUser_id();
        }


    }

    /**
     * Not sticky, so only events posted while registered arrive; WSSendMsg turns empty text into a
     * toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWebSocketMsgEvent(SendWebSocketMsgEvent data) {
        if (data != null) {
            WSSendMsg(data.getSendWebSocketMsg());
        }
    }

    /**
     * id and etrmb are captured here, at open time, and read later by itemsOnClick; the popup is
     * anchored at the bottom of rl_isShow_pay in the activity layout.
     */
    private void pay() {
        id = teacherId;
        menuWindow = new SelectPay(getActivity(), itemsOnClick);
        etrmb = menuWindow.getmoneytype();
        if (menuWindow != null) {
            menuWindow.showAtLocation(getActivity().findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Created on the main thread at field setup, so handleMessage runs there; it carries parsed
     * frames from the socket thread to the views. Only what 1 is handled.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    WSSendResultBean  model = (WSSendResultBean) msg.obj;
                    appendMessage(model);
                    break;
            }

        }
    };



    /**
     * The message is stored first, so if the footer list does not exist yet it stays in datalist
     * and is shown with the next message after the footer exists.
     */
    private void appendMessage(WSSendResultBean message) {
        datalist.add(message);
        if (bottomRecycleView == null) {
            return;
        }
        // Each call builds a new layout manager and adapter over the whole datalist instead of
        // notifying an existing one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bottomRecycleView.setLayoutManager(linearLayoutManager);
        mChatRoomAdapter = new TeacherChatRoomNewAdapter(datalist,audioControl,getActivity());
        bottomRecycleView.setAdapter(mChatRoomRecordAdapter);
        mChatRoomAdapter.bindToRecyclerView(bottomRecycleView);
        // datalist has at least the message just added, so the index is never negative; one
        // message scrolls to position 0.
        bottomRecycleView.smoothScrollToPosition(datalist.size()-1);

    }
    /**
     * Needs roomid. The history request is fired right after the connect starts and neither waits
     * for the other.
     */
    private void lianjie() {
        request = new Request.Builder().url("wss://chatroom.example:7273").build();
        socketlistener = new EchoWebSocketListener();
        connect();

        initChatRecordMsg();
    }

    /** A new client for the room's socket: one that onStop shut down runs no new calls. */
    private void connect() {
        // The 3-second connect timeout bounds the handshake; a failure reaches onFailure, which
        // starts no retry.
        okhttp = new OkHttpClient.Builder()
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .connectTimeout(3, TimeUnit.SECONDS).build();
        // Returns at once; the socket is usable only after onOpen stores it in mSocket.
        okhttp.newWebSocket(request, socketlistener);
    }

    /**
     * Skipped without network, leaving the Loading state shown.
     */
    private void initChatRecordMsg() {
        if (!NetUtil.checkNetWork()) return;
        HashMap<String, String> map = new HashMap<>();
        // The session key, room id and start day are added only when a user id is stored;
        // otherwise the request goes out with an empty map.
        if (UserUtils.readUserId()!= null){
            map.put("sessionkey", UserUtils.readUserId());
            map.put("room_id", roomid);
            map.put("starttime", DateUtils.getToday());
        }

        ApiManager.getService().getchat_record(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<ChatRecordListBean>() {
                    @Override
                    protected void onSuccess(ChatRecordListBean chatRecordListBean) {
                        super.onSuccess(chatRecordListBean);
                        // Only code 1 counts as success; any other code leaves the Loading state.
                        if (1 == chatRecordListBean.getCode()) {
                            mLoadingLayout.setStatus(LoadingLayout.Success);

                            List<String> list = new ArrayList<>();
                            // A one-row list whose label says whether any history exists.
                            if (chatRecordListBean.getData().getList().size() == 0) {
                                list.add("暂无聊天记录");
                            } else {
                                list.add("聊天记录");
                            }
                            listview.setAdapter(new ListTextmsgAdapter(getContext(), list));

                            View topview = View.inflate(getContext(), R.layout.view_chatrecordmsg, null);
                            topRecycleView = topview.findViewById(R.id.recyclerview);

                            View bottomview = View.inflate(getContext(), R.layout.view_chatsendmsg, null);
                            bottomRecycleView = bottomview.findViewById(R.id.recyclerview);

                            // The ListView stacks the history header, the label row and the live
                            // footer in that order.
                            listview.addHeaderView(topview);
                            listview.addFooterView(bottomview);


                            // The history adapter is made only for a non-empty list; with nested
                            // scrolling off the inner list scrolls with the ListView.
                            if (chatRecordListBean.getData().getList().size() > 0) {
                                //历史记录
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                topRecycleView.setLayoutManager(linearLayoutManager);
                                mChatRoomRecordAdapter = new TeacherChatRoomRecordAdapter(chatRecordListBean.getData().getList(),audioControl,getActivity());
                                topRecycleView.setAdapter(mChatRoomRecordAdapter);
                                mChatRoomRecordAdapter.bindToRecyclerView(topRecycleView);
                                topRecycleView.setNestedScrollingEnabled(false);
                            }
                        }

                    }

                    // Only delegates to the base class, so the Loading state stays.
                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        super.onError(e);
                    }

                });
    }

    /**
     * The text is not added to datalist here; the list grows only from frames the socket receives.
     * fastjson writes the empty url as "url":"", so an echo of this frame contains "url" and
     * matches the message branch in onMessage.
     */
    private void WSSendMsg(String editstr) {
        if (editstr == null || TextUtils.isEmpty(editstr)) {
            UIHelper.ToastUtil1("输入不能为空");
        } else {
            WSSendTextBean  textBean = new WSSendTextBean  ();
            textBean.setSession_key(sessionkey);
            textBean.setMsg_type("text");
            textBean.setUrl("");
            textBean.setUser_id(user_id);
            textBean.setRooms(roomid);
            textBean.setNickname(userName);
            textBean.setAvatar(userAvatar);
            textBean.setContent(editstr);
            // appsay marks a chat message, as appinit marks the room join.
            textBean.setType("appsay");
            String str = JSONObject.toJSONString(textBean);
            if (mSocket != null) {
                mSocket.send(str);
            }
        }
    }

    /**
     * Skipped without network; teacherId must already hold the sticky value or the lookup goes out
     * with null.
     */
    private void initdata() {
        if (!NetUtil.checkNetWork()) return;
        ApiManager.getService().teacherhomegethudongdate(teacherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<TeacherHomeHuDongBean>() {
                    @Override
                    protected void onSuccess(TeacherHomeHuDongBean teacherHomeHuDongBean) {
                        super.onSuccess(teacherHomeHuDongBean);
                        if (teacherHomeHuDongBean != null) {
                            if (teacherHomeHuDongBean.getData().getRoom() != null) {
                                // The numeric room id becomes a string, for example 15 becomes
                                // "15"; a null room leaves roomid as it was.
                                roomid = String.valueOf(teacherHomeHuDongBean.getData().getRoom().getId());
                            }
                            // No room id shows the empty state and stops the flow here, so no
                            // socket is opened.
                            if (TextUtils.isEmpty(roomid)) {
                                mLoadingLayout.setStatus(LoadingLayout.Empty);
                                mLoadingLayout.setEmptyText("没有创建房间");
                            } else {
                                lianjie();
                            }
                        }

                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        super.onError(e);
                    }

                });
    }

    /**
     * Builds the same appinit frame onOpen sends, but sends it through okhttpManager instead of
     * mSocket.
     */
    private void registerWebSocket() {
        WSBean wsBean = new WSBean();
        wsBean.setType("appinit");
        wsBean.setSession_key(sessionkey);
        wsBean.setRooms(roomid);
        String str = JSONObject.toJSONString(wsBean);
        LogUtil.i("appinit rooms:" + roomid);
        okhttpManager.sendMessage(str);
    }

    /**
     * OkHttp calls these methods on its own threads, not the main thread, which is why onMessage
     * posts to the handler.
     */
    private final class EchoWebSocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            LogUtil.i("ss","连接成功");
            mSocket = webSocket;
            WSBean wsBean = new WSBean();
            wsBean.setType("appinit");
            wsBean.setSession_key(sessionkey);
            wsBean.setRooms(roomid);
            String str = JSONObject.toJSONString(wsBean);
            LogUtil.i("appinit rooms:" + roomid);
            if (mSocket != null) {
                mSocket.send(str);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, final String text) {
            super.onMessage(webSocket, text);
            LogUtil.i("ss","text=" + text);
            if (text != null) {
                // A frame containing "ping" but no "url" is answered with "ping" 2000 ms later,
                // each time on a new Timer that then ends. This local Timer hides the field, so the
                // cancel in onDestroyView does not reach it.
                if (text.contains("ping") && !text.contains("url")) {
                    Timer timer = new Timer() ;
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (mSocket != null) {
                                mSocket.send("ping");
                            }
                            timer.cancel();
                        }
                    },2000);

                } else if (text.contains("url")) {
                    // Parsed on the socket thread; only the what 1 message reaches the views.
                    mWSSendResultBean = JSONObject.parseObject(text, WSSendResultBean.class);
                    handler.sendMessage(handler.obtainMessage(1, mWSSendResultBean));

                }
            }

        }

        /**
         * Only logs; mSocket is not changed here.
         */
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            LogUtil.i("ss",reason);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
        }

        /**
         * Only logs. A new connection comes only from onResume after onStop has shut the client
         * down.
         */
        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            if (response != null) {
                LogUtil.i("ss","connect failed："+response.message());
            }
            LogUtil.i("ss","connect failed throwable："+t.getMessage());

        }
    }


    /**
     * Reports the Alipay outcome as a toast on either branch.
     */
    final void handleAliPayResult(boolean result) {
        if (result) {
            UIHelper.ToastUtil1("支付成功");
        } else {
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }
    }

    /**
     * Created anew by each pay call; itemsOnClick dismisses it before acting.
     */
    SelectPay menuWindow;
    //打赏支付弹框的点击事件
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                // The amount is read from etrmb, the field captured when pay opened this popup.
                case R.id.ali_pay:
                    AliPayUtil.payContent2("aliPay",etrmb.getText().toString(),id,getActivity(), result -> handleAliPayResult(result));
                    break;
                // Reads the amount again from the popup and picks the route from getpaytype: 0
                // goes to AliPayUtil, 1 to WXPay, any other value does nothing.
                case R.id.tv_pay:
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    paytype = menuWindow.getpaytype();
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                    } else if (paytype == 0) {
                        AliPayUtil.paynew(null,null,id,moneypay,null,1,null,null,getActivity(),result -> handleAliPayResult(result));
                        menuWindow.dismiss();
                    } else if (paytype == 1) {
                        // WXUtils.type is set before WXPay starts; the WXPay callback here is
                        // empty.
                        WXUtils.type = "operation";
                        WXPay.paynew(null,null,id,moneypay,null,1,null,null,getActivity(),result -> {
                        });
                        menuWindow.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Amount field of the current SelectPay, reassigned on every pay call.
     */
    EditText etrmb;

    /**
     * On the first resume okhttp is still null, so nothing connects; after onStop shut the
     * executor down, connect reuses request and socketlistener and onOpen sends appinit again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (okhttp != null && okhttp.dispatcher().executorService().isShutdown()) {
            connect();
        }
    }




    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
        // With no open socket nothing is shut down here, so the next onResume does not reconnect.
        if (mSocket != null && okhttp != null) {
            mSocket.cancel();
            mSocket.close(1001, "主动关闭");
            mSocket = null;
            // After this shutdown the client cannot run new calls. A later connection needs a
            // new OkHttpClient, which onResume builds.
            okhttp.dispatcher().executorService().shutdown();
            okhttp.cache();
        }
    }

    /**
     * Builds a new popup on each call. The send button passes trimmed text to WSSendMsg and closes
     * only when text is non-empty; tapping poplayout_out closes it.
     */
    private void showPopWindowlayout(View parent) {
        PopupWindow popWindow = null;
        EditText editmsg = null;
        Button btn_send = null;
        View view = null;
        LinearLayout poplayout_out = null;
        int height;
        if (popWindow == null) {
            view = ((LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.popwindow_playerkeyboard, null);

            editmsg = view.findViewById(R.id.et_msg);
            btn_send = view.findViewById(R.id.btn_send);
            poplayout_out = view.findViewById(R.id.poplayout_out);

            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Focusable, so the EditText inside can take keyboard input.
            popWindow = new PopupWindow(view, width, height, true);
            editmsg.setFocusable(true);
            editmsg.setFocusableInTouchMode(true);
            editmsg.requestFocus();
        }
        EditText finalEditmsg = editmsg;
        PopupWindow finalPopWindow = popWindow;
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = finalEditmsg.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    WSSendMsg(msg);
                    finalPopWindow.dismiss();
                }
            }
        });

        poplayout_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalPopWindow.dismiss();
            }
        });
        popWindow.setContentView(view);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // Resize mode lets the keyboard push the popup up instead of covering it.
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {

            }
        });
        // Returning false lets every touch go on to normal handling.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * The zero delay posts the toggle to a later pass of the main loop, after the popup shown just
     * before has been attached. The Handler needs a Looper thread; the caller is a click on the
     * main thread.
     */
    public static void showInputMethodForQuery(final RelativeLayout et) {
        //强制显示键盘
        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    /**
     * Playback pauses in both cases, so becoming visible does not resume audio.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {//不显示就停留
            if (audioControl!=null){
                audioControl.onPause();
            }
        }else {
            if (audioControl != null){
                audioControl.onPause();
            }
        }
    }

    /**
     * Clearing datalist makes a recreated view start with no live messages; timer is the field,
     * not the per-ping timers made in onMessage.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (audioControl != null){
            audioControl.release();
        }
        if (datalist.size()>0){
            datalist.clear();
        }

        if(timer!=null){
            timer.cancel();
        }

        // Removes queued what 1 messages, so appendMessage does not run after the views are gone.
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * EventBus stays registered until here, so events reach this fragment between onDestroyView
     * and onDestroy too.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (audioControl != null){
            audioControl.release();
        }
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }
}
