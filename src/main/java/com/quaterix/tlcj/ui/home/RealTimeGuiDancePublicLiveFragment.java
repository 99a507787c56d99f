/*
 * Runs a live chat room screen that joins a room over a WebSocket, shows the day's chat history
 * above live messages, and lets a signed-in user post text or send a tip through a payment popup.
 * The room id comes from the fragment arguments, while the user's name, avatar, session key and
 * id, and the teacher id, arrive as sticky EventBus events and are kept in fields for later
 * outgoing frames and payments. Incoming socket frames are parsed on OkHttp's thread and handed to
 * a main-thread Handler, which appends them to the list the adapter shows. The socket is torn down
 * in onStop and reopened in onResume, and the timer, handler queue and audio player are released
 * when the view and fragment are destroyed.
 */
package com.quaterix.tlcj.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.quaterix.tlcj.ui.member.TeacherNew.adapter.HeaderViewAdapter;
import com.quaterix.tlcj.ui.member.TeacherNew.adapter.TeacherChatRoomNewAdapter;
import com.quaterix.tlcj.ui.member.TeacherNew.adapter.TeacherChatRoomRecordAdapter;
import com.quaterix.tlcj.ui.member.TeacherNew.adapter.TeacherNewChatRoomAdapter;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.member.View.AudioController;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.SelectPay;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.quaterix.tlcj.utils.WXUtils;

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

public class RealTimeGuiDancePublicLiveFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.relative_comment)
    RelativeLayout relative_comment;
    @BindView(R.id.et_text)
    TextView et_text;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    @BindView(R.id.iv_pay)
    ImageView iv_pay;

    /**
     * Not assigned anywhere in the code shown here.
     */
    TeacherChatRoomNewAdapter mChatRoomAdapter;
    TeacherChatRoomRecordAdapter mChatRoomRecordAdapter;//老师聊天室 聊天记录

    TeacherNewChatRoomAdapter mTeacherNewChatRoomAdapter;

    /**
     * Shared list of live messages: filled by appendMessage on the main thread, handed to the
     * live-chat adapter when it is built, and cleared in onDestroyView.
     */
    List<WSSendResultBean> datalist = new ArrayList<>();

    RecyclerView bottomRecycleView;
    RecyclerView topRecycleView;

    /**
     * Null until onOpen runs, so every send checks it first. A message written before the
     * connection opens is silently dropped.
     */
    private WebSocket mSocket;
    WSSendResultBean mWSSendResultBean;

    OKHttpWebSocketManager okhttpManager;
    OkHttpClient okhttp;

    AudioController audioControl;
    Timer timer;
    Request request;
    EchoWebSocketListener socketlistener;
    /**
     * id holds a copy of teacherId taken when the payment popup opens, and the payment calls use
     * that copy.
     */
    String id, teacherId;//老师id
    /**
     * Filled from the sticky UserEvent and written into every outgoing frame. It stays null if no
     * such event arrived while a user was signed in.
     */
    String sessionkey;
    String userName;
    String user_id;
    String userAvatar;
    /**
     * Read from the "roomid" argument in initView. It is used in the appinit frame, in the
     * chat-record request and in each sent message.
     */
    String roomid;

    /**
     * Wraps the live-chat adapter so the history view and a second layout sit above the live
     * messages as header rows.
     */
    HeaderViewAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_realtimeguidancelive;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWebSocketMsgEvent(SendWebSocketMsgEvent data) {
        // Any component can post this event to send text through the socket; WSSendMsg rejects
        // empty text with a toast.
        if (data != null) {
            //socket 发起请求  参数字符串
            WSSendMsg(data.getSendWebSocketMsg());
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message hdmsg) {
            // Only what == 1 is handled. onMessage posts that code together with a parsed
            // WSSendResultBean, so this runs appendMessage on the main thread.
            switch (hdmsg.what) {
                case 1:
                    WSSendResultBean model = (WSSendResultBean) hdmsg.obj;
                    appendMessage(model);
                    break;
            }
        }
    };//处理socket 返回结果

    /**
     * Both adapters are created only when the chat record request returns code 1; until then a
     * message is only kept in datalist. datalist is the list the adapter shows; a new message is appended,
     * then the inner and header-wrapping adapters are both refreshed.
     */
    private void appendMessage(WSSendResultBean model) {
        datalist.add(model);
        if (mTeacherNewChatRoomAdapter == null || adapter == null) {
            return;
        }
        mTeacherNewChatRoomAdapter.setDate((datalist));
        mTeacherNewChatRoomAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    /**
     * Sticky subscription: the latest teacher event is delivered as soon as the fragment registers
     * in initView. An empty teacher id leaves the previous value in place.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getinfo(TeacherinfoEvent event) {
        if (event != null) {
            if (!TextUtils.isEmpty(event.getTeacherid())) {
                teacherId = event.getTeacherid();
            }
        }
    }

    //用户信息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(UserEvent data) {
        if (data != null) {
            // Fields are filled only while a user or third-party id is stored. Each null field in
            // the event keeps its earlier value, so a partial event does not erase the others.
            if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
            } else {//登录
                if (data.getNickname() != null) {
                    userName = data.getNickname();
                }
                if (data.getAvatar() != null) {
                    userAvatar = data.getAvatar();
                }
                if (data.getSessionkey() != null) {
                    sessionkey = data.getSessionkey();
                }
                if (data.getUser_id() != null) {
                    user_id = data.getUser_id();
                }
            }
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registering here, before the socket opens, delivers the sticky user and teacher events
        // first. That way sessionkey and roomid are normally set when onOpen builds the appinit
        // frame.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        audioControl = new AudioController(getActivity().getApplicationContext());
        Bundle data = getArguments();
        // Without arguments there is no room id, so neither the socket nor the history request is
        // started.
        if (data != null) {
            roomid = data.getString("roomid");
            lianjie();
        }
        iv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        relative_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visitor with no stored user id or third-party id is sent to the user center
                // with type 1. A signed-in user gets the teacher-selection screen and the input
                // popup.
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), RealTimeGuiDanceSelectTeacherActivity.class);
                    startActivity(intent);
                    showPopWindowlayout(relative_comment);
                    showInputMethodForQuery(relative_comment);
                }
            }
        });
        tv_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示聊天窗口
                showPopWindowlayout(relative_comment);
                showInputMethodForQuery(relative_comment);
                // Pre-fills the input with a fixed tag and puts the cursor after it. For example,
                // a 6-character text gives setSelection(6), so typing continues at the end.
                editmsg.setText("@-1121");
                Editable etext = editmsg.getText();
                int position = etext.length();
                editmsg.setSelection(position);
            }
        });
    }

    private void pay() {
        // Snapshots teacherId for the payment callbacks. If the teacher event changes later, a
        // popup that is already open still pays the earlier id.
        id = teacherId;
        menuWindow = new SelectPay(getActivity(), itemsOnClick);
        // The amount field is kept so the ali_pay branch can read it when clicked.
        etrmb = menuWindow.getmoneytype();
        if (menuWindow != null) {
            menuWindow.showAtLocation(getActivity().findViewById(R.id.rl_isShow_pay),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }//支付

    EditText etrmb;
    SelectPay menuWindow;
    String moneypay;
    int paytype;
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The popup closes before the clicked id is checked, so it also closes for ids neither
            // case handles.
            menuWindow.dismiss();// 销毁弹出框
            switch (v.getId()) {
                case R.id.ali_pay:
                    // The ali_pay button reads the amount straight from etrmb with no empty check;
                    // only the tv_pay branch checks for an empty amount.
                    AliPayUtil.payContent2("aliPay", etrmb.getText().toString(), id, getActivity(), result -> {
                        handleAliPayResult(result);
                    });
                    break;
                case R.id.tv_pay:
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    paytype = menuWindow.getpaytype();
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                    } else {
                        // paytype 0 sends the tip through Alipay and 1 through WeChat Pay. Any
                        // other value does nothing once the popup is dismissed.
                        switch (paytype) {
                            case 0:
                                AliPayUtil.paynew(null, null, id, moneypay, null, 1, null, null, getActivity(), result -> {
                                    handleAliPayResult(result);
                                });
                                menuWindow.dismiss();
                                break;
                            case 1:
                                // Set before WXPay.paynew starts, so code that reads this static
                                // field later sees which flow the payment belongs to.
                                WXUtils.type = "operation";
                                WXPay.paynew(null, null, id, moneypay, null, 1, null, null, getActivity(), result -> {
                                });
                                menuWindow.dismiss();
                                break;
                        }
                    }
                    break;
            }
        }
    };

    //支付成功与否
    final void handleAliPayResult(boolean result) {
        // Called from the Alipay callbacks with true on success; it only shows a toast either way.
        if (result) {
            UIHelper.ToastUtil1("支付成功");
        } else {
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }
    }


    private void lianjie() {
        // All three timeouts are 3 seconds. onStop shuts this client's dispatcher down, and
        // onResume checks that state to decide whether to call lianjie again.
        okhttp = new OkHttpClient.Builder()
                .readTimeout(3, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(3, TimeUnit.SECONDS)//设置写的超时时间
                .connectTimeout(3, TimeUnit.SECONDS)//设置连接超时时间
                .build();
        request = new Request.Builder().url("wss://chat.example:7273").build();
        socketlistener = new EchoWebSocketListener();
        // The returned WebSocket is not kept here; mSocket is set only when onOpen fires. The
        // history request below runs at the same time, not after the connection.
        okhttp.newWebSocket(request, socketlistener);
        initChatRecordMsg();
    }

    private void initChatRecordMsg() {
        // Without a network connection no request is made, so the adapters are never built and
        // live messages only pile up in datalist.
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> params = new HashMap<>();
            // When no user id is stored the map stays empty and the request goes out with no
            // session key, room or start date.
            if (UserUtils.readUserId() != null) {
                params.put("sessionkey", UserUtils.readUserId());
                params.put("room_id", roomid);
                params.put("starttime", DateUtils.getToday());
            }
            ApiManager.getService().getchat_record(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<ChatRecordListBean>() {
                        @Override
                        protected void onSuccess(ChatRecordListBean chatRecordListBean) {
                            super.onSuccess(chatRecordListBean);
                            // Only code 1 builds the list. Any other code leaves recycler without
                            // an adapter, and appendMessage keeps its null guard for that case.
                            if (1 == chatRecordListBean.getCode()) {
                                //Head加入  题头
                                View topview = LayoutInflater.from(getContext()).inflate(R.layout.view_chatrecordmsg, null);
                                topRecycleView = topview.findViewById(R.id.recyclerview);
                                View bottomview = LayoutInflater.from(getContext()).inflate(R.layout.view_chattext, null);
                                LinearLayoutManager topecLayoutManager = new LinearLayoutManager(getContext());
                                topecLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                topRecycleView.setLayoutManager(topecLayoutManager);
                                // History rows come from the response's list and share
                                // audioControl, so pausing or releasing it affects playback
                                // started from these rows.
                                mChatRoomRecordAdapter = new TeacherChatRoomRecordAdapter(chatRecordListBean.getData().getList(), audioControl, getActivity());
                                topRecycleView.setAdapter(mChatRoomRecordAdapter);
                                mChatRoomRecordAdapter.bindToRecyclerView(topRecycleView);
                                // Turning off nested scrolling lets the inner history list scroll
                                // with the outer recycler instead of on its own, because it sits
                                // inside it as a header.
                                topRecycleView.setNestedScrollingEnabled(false);
                                //聊天室
                                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                                manager.setOrientation(LinearLayoutManager.VERTICAL);
                                recycler.setLayoutManager(manager);
                                mTeacherNewChatRoomAdapter = new TeacherNewChatRoomAdapter(getActivity());
                                // The live adapter gets datalist, which may already hold messages
                                // that arrived before the response. Those messages show up at
                                // once.
                                mTeacherNewChatRoomAdapter.setDate((datalist));
                                adapter = new HeaderViewAdapter(mTeacherNewChatRoomAdapter);
                                // Headers go in order: history first, then the second layout, and
                                // live messages after both.
                                adapter.addHeaderView(topview);
                                adapter.addHeaderView(bottomview);
                                recycler.setAdapter(adapter);
                            }
                        }


                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * 编辑内容的发送方法
     *
     * @param editstr
     */
    private void WSSendMsg(String editstr) {
        // The null check comes first, so TextUtils.isEmpty only sees a string. Whitespace-only
        // text passes here; only the popup's send button trims it.
        if (editstr != null && !TextUtils.isEmpty(editstr)) {
            WSSendTextBean mWsSendTextBean = new WSSendTextBean();
            mWsSendTextBean.setSession_key(sessionkey);
            mWsSendTextBean.setMsg_type("text");
            mWsSendTextBean.setUrl("");
            mWsSendTextBean.setUser_id(user_id);
            mWsSendTextBean.setRooms(roomid);
            mWsSendTextBean.setNickname(userName);
            mWsSendTextBean.setAvatar(userAvatar);
            mWsSendTextBean.setContent(editstr);
            // Frames are told apart by type: "appsay" for chat text here, and "appinit" for the
            // join frame sent in onOpen.
            mWsSendTextBean.setType("appsay");
            String jsonString = JSONObject.toJSONString(mWsSendTextBean);
            if (mSocket != null) {
                mSocket.send(jsonString);
            }
        } else {
            UIHelper.ToastUtil1("输入不能为空");
        }
    }

    //老师信息
    private void initdata() {
        if (NetUtil.checkNetWork()) {
            ApiManager.getService().teacherhomegethudongdate(teacherId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<TeacherHomeHuDongBean>() {
                        @Override
                        protected void onSuccess(TeacherHomeHuDongBean teacherHomeHuDongBean) {
                            super.onSuccess(teacherHomeHuDongBean);
                            if (teacherHomeHuDongBean != null) {
                                if (teacherHomeHuDongBean.getData().getRoom() != null) {
                                    // The room id is converted to a string and replaces roomid. It
                                    // does not rejoin the socket or reload the history.
                                    roomid = (String.valueOf(teacherHomeHuDongBean.getData().getRoom().getId()));
                                }
                                if (TextUtils.isEmpty(roomid)) {
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * 注册socket接口
     */
    private void registerWebSocket() {
        // 注册App，发送初始化信息
        WSBean mBean = new WSBean();
        mBean.setType("appinit");
        mBean.setSession_key(sessionkey);
        mBean.setRooms(roomid);
        String jsonString = JSONObject.toJSONString(mBean);
        LogUtil.i("appinit rooms:" + roomid);
        okhttpManager.sendMessage(jsonString);
    }

    /**
     * Its callbacks run on OkHttp's own threads, not the main thread; this is why results reach
     * the UI through handler.
     */
    private final class EchoWebSocketListener extends WebSocketListener {
        /*
         *OkHttp3提供的WebSocket向服务器发送请求会返回一个WebSocket，
         * 实际上是RealWebSocket（它也是WebSocket接口的实现类），
         * 通过WebSocket的send方法就可以发送数据到服务器
         * */
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            //连接成功后通过webSocket发送数据
            LogUtil.i("ss", "连接成功");
            // Stored here so WSSendMsg, the ping timer and onStop can reach the live connection.
            // The appinit frame then joins the room given by roomid.
            mSocket = webSocket;
            // 注册App，发送初始化信息
            WSBean mBean = new WSBean();
            mBean.setType("appinit");
            mBean.setSession_key(sessionkey);
            mBean.setRooms(roomid);
            String jsonString = JSONObject.toJSONString(mBean);
            LogUtil.i("appinit rooms:" + roomid);
            if (mSocket != null) {
                mSocket.send(jsonString);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            LogUtil.i("ss", "text=" + text);
            if (text != null) {
                // A frame containing "ping" but no "url" is answered with "ping" two seconds later
                // from a Timer thread, so a message whose text holds "ping" is still shown.
                if (text.contains("ping") && !text.contains("url")) {
                    // One Timer is created lazily and reused for every ping reply; onDestroyView
                    // cancels it and sets it to null.
                    if (timer == null) {
                        timer = new Timer();
                    }
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (mSocket != null) {
                                mSocket.send("ping");
                            }
                        }
                    }, 2000);
                } else {
                    // Frames that hold neither "ping" nor "url" are logged and then dropped.
                    if (text.contains("url")) {
                        // The parsed bean is also kept in mWSSendResultBean, which the next frame
                        // overwrites.
                        mWSSendResultBean = JSONObject.parseObject(text, WSSendResultBean.class);
                        // onMessage runs on OkHttp's reader thread, so the parsed bean is handed
                        // to the main-thread handler; the adapters must only be touched from
                        // appendMessage.
                        handler.sendMessage(handler.obtainMessage(1, mWSSendResultBean));
                    }
                }
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            LogUtil.i("ss", reason);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            // Failures are only logged; no reconnect happens until onResume finds the dispatcher
            // shut down.
            super.onFailure(webSocket, t, response);
            //连接失败，判断原因
            if (response != null) {
                LogUtil.i("ss", "connect failed：" + response.message());
            }
            LogUtil.i("ss", "connect failed throwable：" + t.getMessage());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // onStop closed the socket and shut its client down, so the room is joined again when the
        // screen shows again.
        if (okhttp != null && okhttp.dispatcher().executorService().isShutdown()) {
            lianjie();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both checks must pass. If the socket never opened, mSocket is null, the client is not
        // shut down, and onResume does not reconnect.
        if (mSocket != null && okhttp != null) {
            mSocket.cancel();
            mSocket.close(1001, "主动关闭");
            // Shutting down the executor is the signal onResume checks; the client cannot start a
            // new call after this, so lianjie builds a fresh client.
            okhttp.dispatcher().executorService().shutdown();
            okhttp.cache();
        }
    }

    //聊天输入弹窗
    PopupWindow popWindow = null;
    EditText editmsg = null;
    Button btn_send = null;
    View view = null;
    LinearLayout poplayout_out = null;

    private void showPopWindowlayout(View parent) {
        // The popup and its views are built once and reused. Each later call only re-attaches the
        // listeners and shows it again.
        if (popWindow == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mLayoutInflater.inflate(R.layout.popwindow_playerkeyboard, null);
            editmsg = (EditText) view.findViewById(R.id.et_msg);
            btn_send = (Button) view.findViewById(R.id.btn_send);
            poplayout_out = (LinearLayout) view.findViewById(R.id.poplayout_out);
            popWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            editmsg.setFocusable(true);
            editmsg.setFocusableInTouchMode(true);
            editmsg.requestFocus();
        }
        final EditText finalEditmsg = editmsg;
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, and only non-blank text is sent, which closes the popup.
                // Blank text leaves the popup open with no toast.
                String msg = finalEditmsg.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    WSSendMsg(msg);
                    popWindow.dismiss();
                }
            }
        });
        poplayout_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        popWindow.setContentView(view);
        //弹出窗口可点击
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // Giving the popup a background drawable is what lets outside touches and back presses
        // dismiss it with setOutsideTouchable.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // With ADJUST_RESIZE the popup is laid out again above the soft keyboard instead of being
        // covered by it.
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        //添加pop窗口关闭事件
        popWindow.setOnDismissListener(new poponDismissListener());
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false passes every touch on to the popup's normal handling.
                return false;
            }
        });
    }

    //显示软键盘
    public static void showInputMethodForQuery(RelativeLayout et) {
        // The Handler uses the calling thread's looper, the main thread when called from a click.
        // A zero delay still queues the toggle until the current work ends, after the popup is
        // shown.
        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown,
                // so it opens the keyboard only when none is visible.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
        }
    }///pop窗口关闭事件


    //关闭音频播放
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both branches pause, so audio from the history list stops whenever the visibility hint
        // changes.
        if (!isVisibleToUser) {
            if (audioControl != null) {
                audioControl.onPause();
            }
        } else {
            //fragment是否显示
            if (audioControl != null) {
                audioControl.onPause();
            }
        }
    }//fragment 是否显示

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The audio player is released here and again in onDestroy; a fragment whose view is
        // rebuilt without initView running again keeps the released instance.
        if (audioControl != null) {
            audioControl.release();
        }
        // Clearing the list lets a rebuilt view start without the old session's live messages,
        // though adapters built earlier still hold this same list.
        if (datalist.size() > 0) {
            datalist.clear();
        }
        // Cancelling stops pending ping replies; setting it to null makes the next ping frame
        // create a fresh Timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops any queued message 1 so appendMessage does not run after the views are gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so sticky events and socket send requests stop
        // reaching this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
        if (audioControl != null) {
            audioControl.release();
        }
        // Also done in onDestroyView; repeating it here covers messages queued after the view was
        // torn down.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

}
