/*
 * Shows a teacher's chat room. It looks up the teacher's room id over HTTP, opens a WebSocket to
 * the chat server, pages in earlier chat history and appends live messages as they arrive. Sticky
 * EventBus events supply the teacher id and the user's name, avatar, session key and id. They are
 * delivered on registration, before initdata runs, and that request and every outgoing frame read
 * these fields. Control runs from initView to initdata, then lianjie, then the listener's onOpen,
 * which loads history page 1 and sends the join frame; onMessage hands chat frames to the
 * main-thread handler. Outgoing text comes from a popup editor or a SendWebSocketMsgEvent and goes
 * through WSSendMsg, while a separate popup starts a tip payment.
 */
package com.quaterix.tlcj.ui.member.TeacherNew.interactview;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
import com.quaterix.tlcj.ui.home.bean.ChatRoomMuteBean;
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

/**
 * The recycler holds one HeaderViewAdapter. Its first header is the history list and its second is
 * another inflated view, followed by the live messages in datalist; all of this is rebuilt on each
 * successful history load.
 */
public class TeacherNewChatRoomFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.et_text)
    TextView et_text;
    @BindView(R.id.iv_send)
    ImageView iv_send;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.relative_comment)
    RelativeLayout relative_comment;
    @BindView(R.id.loadinglayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.iv_pay)
    ImageView iv_pay;
    /**
     * Created anew on every lianjie call; its callbacks run on OkHttp's WebSocket thread, not the
     * main thread.
     */
    EchoWebSocketListener socketlistener ;
    TeacherChatRoomNewAdapter mChatRoomAdapter;
    TeacherChatRoomRecordAdapter mChatRoomRecordAdapter;
    TeacherNewChatRoomAdapter mTeacherNewChatRoomAdapter;
    /**
     * Set only in onOpen, so WSSendMsg and the heartbeat drop frames silently until the connection
     * has opened.
     */
    private WebSocket mSocket;
    /**
     * Holds the handle that newWebSocket returns at once, before the connection opens, so
     * onDestroy can cancel a connect that is still pending.
     */
    private WebSocket connectingSocket;
    AudioController audioControl;
    /**
     * Live messages received over the socket during this view's lifetime; appendMessage adds to it
     * and onDestroyView clears it.
     */
    List<WSSendResultBean> datalist = new ArrayList<>();
    /**
     * History records in display order; records from later pages are inserted at the front of the
     * list.
     */
    List<WSSendResultBean> GroupMsgList = new ArrayList<>();
    RecyclerView topRecycleView, bottomRecycleView;
    /**
     * Cancelled in onDestroyView; the heartbeat timers created in onMessage are separate local
     * instances.
     */
    Timer timer;
    OKHttpWebSocketManager okhttpManager;
    HeaderViewAdapter adapter;
    String teacherId;
    String userName;
    String userAvatar;
    /**
     * Session key from the sticky UserEvent, sent in the join frame and in each text frame.
     */
    String sessionkey;
    String user_id;
    /**
     * Room id set by initdata; it stays null when the teacher has no room, which leaves the
     * fragment in the empty state.
     */
    String roomid;
    /**
     * One-based history page; it is raised before each pull-down request and lowered again if that
     * request fails.
     */
    int page=1;
    Request request;
    OkHttpClient okhttp ;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_newchatroom;
    }

    /**
     * 定义回调要做的处理
     */
    Handler handler=new Handler(){
        // Only what 1 is handled, carrying a WSSendResultBean posted from onMessage. The handler
        // is built with the no-argument constructor, so it dispatches on the looper of the thread
        // that created the fragment, while socket callbacks run elsewhere.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    WSSendResultBean model = (WSSendResultBean) msg.obj;
                    appendMessage(model);
                    break;
            }
        }
    };
    /**
     * Last chat frame parsed in onMessage; each new frame overwrites it.
     */
    WSSendResultBean mWSSendResultBean;
    /**
     * The message is kept in datalist even when the adapter does not exist yet, so frames that
     * arrive before history loads are shown once initChatRecordMsg builds the adapter over the
     * same list. The scroll target is the outer adapter's item count, which includes the two
     * header views.
     */
    private void  appendMessage( WSSendResultBean message){
        datalist.add(message);
        if(null!=mTeacherNewChatRoomAdapter){
            mTeacherNewChatRoomAdapter.setDate(datalist);
            mTeacherNewChatRoomAdapter.notifyDataSetChanged();
            if(null!=adapter){
                adapter.notifyDataSetChanged();
                recycler.smoothScrollToPosition(adapter.getItemCount());
            }
        }
    }
    /**
     * Sticky, so a TeacherinfoEvent posted before registration is delivered during register in
     * initView; an empty teacher id leaves the previous value in place.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getinfo(TeacherinfoEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getTeacherid())) {
            teacherId = event.getTeacherid();
        }
    }

    /**
     * Fields are taken only while a user id or third-party user id is stored. Each field is
     * overwritten only by a non-null value, so a partial event keeps the earlier values.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(UserEvent data) {
        if (data != null && (UserUtils.readUserId() != null || UserUtils.readThreeUserId() != null)) {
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

    /**
     * Lets other screens send text through this fragment's socket by posting an event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWebSocketMsgEvent(SendWebSocketMsgEvent data) {
        if (data != null) {
            WSSendMsg(data.getSendWebSocketMsg());
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The loading state stays until initChatRecordMsg succeeds or initdata finds no room.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // Registration must come before initdata, because registering delivers the sticky
        // TeacherinfoEvent that sets teacherId, which initdata sends.
        EventBus.getDefault().register(this);
        // Shared with the history adapter; it is released in onDestroyView and again in onDestroy.
        audioControl = new AudioController(getActivity().getApplicationContext());
        initdata();
        initRefresh();
        iv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay();
            }
        });
        relative_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a stored user id or third-party id, a tap opens UserCenterActivity with
                // type 1 instead of the input popup.
                if (UserUtils.readUserId()==null&&UserUtils.readThreeUserId()==null) {
                    Intent intent=new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                }else {
                    // The popup is shown first and the keyboard toggle is only posted, so the
                    // toggle runs after the popup's EditText has requested focus.
                    showPopWindowlayout(relative_comment);
                    showInputMethodForQuery(relative_comment);
                }
            }
        });
    }
    /**
     * Only pull-down is enabled, because load-more is switched off. Each pull asks for the next
     * page of history rather than reloading the first.
     */
    private void initRefresh() {
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // For example, page 1 becomes 2 before the request; if it fails,
                // finishFailedRefresh puts it back to 1, so the next pull asks for page 2 again.
                page = page + 1;
                initChatRecordMsg();
            }
        });
    }

    SelectPay menuWindow;
    EditText etrmb;
String moneypay;
String id;
    int paytype;
    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.ali_pay:
                    //支付宝支付
                    AliPayUtil.payContent2("aliPay", etrmb.getText().toString(),id, getActivity(),
                            (result) -> {
                                handleAliPayResult(result);
                            });
                    break;
                case R.id.tv_pay:
                    // The amount is the trimmed text of the popup's field, so an entry of only
                    // spaces counts as empty and stops here with a toast.
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    paytype = menuWindow.getpaytype();
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                        return;
                    }
                    switch (paytype) {
                        case 0:
                            AliPayUtil.paynew(null,null,id,moneypay,null,
                                    1, null, null,getActivity(), result -> handleAliPayResult(result));
                            menuWindow.dismiss();
                            break;
                        case 1:
                            WXUtils.type = "operation";
                            // Its callback is empty, so this path shows no result toast from here.
                            WXPay.paynew(null,null,id,moneypay,null,
                                    1, null, null,getActivity(), result -> {
                                    });
                            menuWindow.dismiss();
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * id is copied from teacherId on each open, so the payment targets whichever teacher was set
     * last. The popup is anchored to R.id.rl_isShow_pay, looked up in the host activity rather
     * than in this fragment's view.
     */
    private void pay() {
        id = teacherId;
        menuWindow = new SelectPay(getActivity(), itemsOnClick);
        etrmb = menuWindow.getmoneytype();
        if (menuWindow != null)
            menuWindow.showAtLocation(getActivity().findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Turns the payment callback's boolean into a success or failure toast.
     */
    final void handleAliPayResult(boolean result) {
        if (result) {
            UIHelper.ToastUtil1("支付成功");
        } else {
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }
    }

    /**
     * Each call builds a new client with 3-second read, write and connect timeouts and starts an
     * asynchronous connect. The outcome arrives in EchoWebSocketListener, which stores the open
     * socket in mSocket.
     */
    private void lianjie() {
         okhttp  =new OkHttpClient.Builder()
                 .readTimeout(3, TimeUnit.SECONDS)
                //设置读取超时时间
                .writeTimeout(3, TimeUnit.SECONDS)
                //设置写的超时时间
                .connectTimeout(3, TimeUnit.SECONDS)
                //设置连接超时时间
                .build();

        request = new Request.Builder()
                .url("wss://chat.example:7273")
                .build();
        //new一个WebSocketListener
        socketlistener = new EchoWebSocketListener();
        connectingSocket = okhttp.newWebSocket(request, socketlistener);

    }


    /**
     * Requests one page of ten history records for roomid, starting from today; the stored user id
     * is sent as sessionkey only when one exists, and nothing is requested without a network. On
     * success with code 1, the page is merged into GroupMsgList and the whole adapter tree is
     * rebuilt. Any other code, or an error, rolls back the page counter.
     */
    private void initChatRecordMsg() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("room_id", roomid);
                map.put("page_num", String.valueOf(page));
                map.put("page_size","10");
                map.put("starttime", DateUtils.getToday());
            } else {
                map.put("room_id", roomid);
                map.put("page_num", String.valueOf(page));
                map.put("page_size","10");
                map.put("starttime", DateUtils.getToday());
            }
            // Called from onOpen on the socket thread as well as from pull-to-refresh; observeOn
            // brings the result back to the main thread before any view is touched.
            ApiManager.getService().getchat_record(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<ChatRecordListBean>() {
                @Override
                protected void onSuccess(ChatRecordListBean data) {
                    super.onSuccess(data);
                    if (1 == data.getCode()) {
                        mLoadingLayout.setStatus(LoadingLayout.Success);
                        refreshLayout.finishRefresh(true);
                        // For example, if page 1 returned records A to J and page 2 returns K to
                        // T, the list becomes K to T followed by A to J.
                        if(page==1){
                            GroupMsgList.clear();
                            GroupMsgList.addAll(data.getData().getList());
                        }else{
                            GroupMsgList.addAll(0,data.getData().getList());
                        }

                        // Fresh header views, adapters and layout managers are built on every
                        // success, so the history list and the outer adapter are replaced rather
                        // than updated. datalist survives because the new message adapter is given
                        // the same list.
                        View topview = View.inflate(getContext(), R.layout.view_chatrecordmsg, null);
                        topRecycleView= topview.findViewById(R.id.recyclerview);
                        View bottomview = View.inflate(getContext(), R.layout.view_chattext, null);
                        /**聊天群聊信息*/
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        topRecycleView.setLayoutManager(linearLayoutManager);
                        mChatRoomRecordAdapter = new TeacherChatRoomRecordAdapter(GroupMsgList, audioControl, getActivity());
                        topRecycleView.setAdapter(mChatRoomRecordAdapter);
                        mChatRoomRecordAdapter.bindToRecyclerView(topRecycleView);
                        topRecycleView.setNestedScrollingEnabled(false);//禁止滑动
                        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
                        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                        recycler.setLayoutManager(linearLayoutManager2);
                        mTeacherNewChatRoomAdapter = new TeacherNewChatRoomAdapter(getActivity());
                        mTeacherNewChatRoomAdapter.setDate(datalist);

                        // Header order fixes the layout: history first, then the second view, then
                        // the live messages.
                        adapter = new HeaderViewAdapter(mTeacherNewChatRoomAdapter);
                        adapter.addHeaderView(topview);
                        adapter.addHeaderView(bottomview);
                        recycler.setAdapter(adapter);
                    } else {
                        finishFailedRefresh();
                    }
                }

                @Override
                protected void onError(ApiException.ResponseThrowable ex) {
                    super.onError(ex);
                    finishFailedRefresh();
                }
            });
        }
    }

    /**
     * Ends the refresh spinner as failed and undoes the increment made in onRefresh; page never
     * drops below 1 here.
     */
    private void finishFailedRefresh() {
        refreshLayout.finishRefresh(false);
        if (page > 1) {
            page = page - 1;
        }
    }

    /**
     * Builds an appsay frame with msg_type text, an empty url and the stored user fields,
     * serialises it with fastjson and sends it. Before onOpen, mSocket is null and the text is
     * dropped without notice. Null or empty text only raises a toast.
     */
    private void WSSendMsg(String editstr) {
        if (editstr != null && !TextUtils.isEmpty(editstr)) {
            WSSendTextBean textBean = new WSSendTextBean();
            textBean.setSession_key(sessionkey);
            textBean.setMsg_type("text");
            textBean.setUrl("");
            textBean.setUser_id(user_id);
            textBean.setRooms(roomid);
            textBean.setNickname(userName);
            textBean.setAvatar(userAvatar);
            textBean.setContent(editstr);
            textBean.setType("appsay");
            String str = JSONObject.toJSONString(textBean);
            if (mSocket != null) {
                mSocket.send(str);
            }
        } else {
            UIHelper.ToastUtil1("输入不能为空");
        }

    }
    /**
     * Looks up the teacher's room by teacherId. A missing room leaves roomid null, so the empty
     * check shows the empty state; otherwise the mute state is fetched and the socket connection
     * starts. An error, or no network, leaves the loading state showing.
     */
    private void initdata() {
        if (NetUtil.checkNetWork()) {
            ApiManager.getService().teacherhomegethudongdate(teacherId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<TeacherHomeHuDongBean>() {
                @Override
                protected void onSuccess(TeacherHomeHuDongBean data) {
                    super.onSuccess(data);
                    if (null != data) {
                        if (data.getData().getRoom()!=null) {
                            roomid = String.valueOf(data.getData().getRoom().getId());
                        }
                        if(TextUtils.isEmpty(roomid)) {
                            mLoadingLayout.setStatus(LoadingLayout.Empty);
                            mLoadingLayout.setEmptyText("没有创建房间");
                        }else {
                            initMute();
                            lianjie();
                        }
                    }
                }

                @Override
                protected void onError(ApiException.ResponseThrowable ex) {
                    super.onError(ex);
                }
            });
        }
    }
    /**
     * Builds the same appinit join frame that onOpen sends, but sends it through okhttpManager
     * instead of mSocket.
     */
    private void registerWebSocket() {
        WSBean bean = new WSBean();
        bean.setType("appinit");
        bean.setSession_key(sessionkey);
        bean.setRooms(roomid);
        String str = JSONObject.toJSONString(bean);
        okhttpManager.sendMessage(str);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Builds a new popup on every call. The send button trims the text and ignores empty input.
     * While isMute is true it shows a toast instead of sending; otherwise it sends and dismisses.
     * Tapping the outer layout also dismisses.
     */
    private void showPopWindowlayout(View parent) {
        PopupWindow popWindow = null;
        EditText editmsg = null;
        Button btn_send = null;
        View view = null;
        LinearLayout poplayout_out = null;
        if (null == popWindow) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.popwindow_playerkeyboard, null);
            editmsg = view.findViewById(R.id.et_msg);
            btn_send = view.findViewById(R.id.btn_send);
            poplayout_out=view.findViewById(R.id.poplayout_out);
            popWindow = new PopupWindow(view,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            editmsg.setFocusable(true);
            editmsg.setFocusableInTouchMode(true);
            editmsg.requestFocus();
        }
        EditText finalEditmsg = editmsg;
        PopupWindow finalPopWindow = popWindow;
        //点击发送按钮
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = finalEditmsg.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    if (!isMute) {
                      WSSendMsg(msg);
                        finalPopWindow.dismiss();
                    } else {
                        UIHelper.ToastUtil1("禁言中");
                    }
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
        // A background drawable together with outside touch lets taps outside the popup dismiss
        // it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        //下面的两个参数是为了防止信息输入键盘挡住输入框
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets touches reach the popup's views normally.
                return false;
            }
        });
    }

    /**
     * Posting with zero delay runs the toggle after the current message, once the popup is up.
     * toggleSoftInput flips visibility, so if the keyboard is already shown this hides it.
     */
    public static void showInputMethodForQuery(final RelativeLayout et) {
        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    /**
     * Fetches the mute state for the stored user and room. isMute turns true only when gagtype
     * equals open, and it is not set back to false here. The callback has no observeOn, so it runs
     * off the main thread.
     */
    private void initMute() {
        if (NetUtil.checkNetWork()) {
            ApiManager.getService().chartroomnute(UserUtils.readUserId(),roomid).subscribeOn(Schedulers.io()).
                    subscribe(new NetSubscriber<ChatRoomMuteBean>() {
                @Override
                protected void onSuccess(ChatRoomMuteBean data) {
                    super.onSuccess(data);
                    if (1 == data.getCode()) {
                        if(!TextUtils.isEmpty(data.getData().getGagtype())) {
                            if (data.getData().getGagtype().equals("open")) {
                                isMute = true;
                            }
                        }
                    }
                }

                @Override
                protected void onError(ApiException.ResponseThrowable ex) {
                    super.onError(ex);
                }
            });
        }

    }

    /**
     * Read by the popup's send button and set only by initMute.
     */
    boolean isMute;


    /**
     * Audio is paused whether the fragment becomes visible or hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (audioControl != null) {
                audioControl.onPause();
            }
        } else {
            if (audioControl != null) {
                audioControl.onPause();
            }
        }
    }

    /**
     * Pending handler messages are removed so that a queued chat frame does not reach
     * appendMessage after the views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (audioControl != null) {
            audioControl.release();
        }
        if (datalist.size() > 0) {
            datalist.clear();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Unregisters from EventBus, cancels the pending and open sockets, and shuts down the client's
     * dispatcher threads. Sockets are touched only when lianjie ran, because okhttp is null
     * otherwise.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (audioControl != null) {
            audioControl.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (null != okhttp) {
            if (null != connectingSocket) {
                connectingSocket.cancel();
            }
            if (null != mSocket) {
                mSocket.cancel();
                mSocket.close(1001, "主动关闭");
            }
            okhttp.dispatcher().executorService().shutdown();
            okhttp.cache();
        }
    }


    //new一个完整的WebSocket生命周期回调
    private final class EchoWebSocketListener extends WebSocketListener {
        /**
         * Runs on the socket thread once the handshake succeeds. It starts the first history load,
         * stores the socket for sending and sends the appinit join frame with the session key and
         * room id.
         */
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket,response);
            initChatRecordMsg();
            LogUtil.i("ss","连接成功");
            mSocket=webSocket;
            WSBean bean = new WSBean();
            bean.setType("appinit");
            bean.setSession_key(sessionkey);
            bean.setRooms(roomid);
            String str = JSONObject.toJSONString(bean);
            if (mSocket != null) {
                mSocket.send(str);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket,text);
            LogUtil.i("ss","text="+text);
            if (null != text) {
                // Text containing "ping" but no "url" is a heartbeat. Each heartbeat starts a new
                // Timer that answers "ping" after 2000 ms and then ends.
                if (text.contains("ping") && !text.contains("url")) {
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            //开始执行的方法
                            if (mSocket != null) {
                                mSocket.send("ping");
                            }
                            timer.cancel();
                        }
                    }, 2000);
                } else if (text.contains("url")) {
                    // fastjson maps the frame onto WSSendResultBean here on the socket thread;
                    // only the handler touches the views.
                    mWSSendResultBean=JSONObject.parseObject(text, WSSendResultBean.class);
                    // Sends the parsed message to the main thread, where appendMessage appends it
                    // to datalist and refreshes the adapters.
                    handler.sendMessage(handler.obtainMessage(1, mWSSendResultBean));
                }
            }
        }



        /**
         * The closing, closed and failure callbacks only log. Nothing here opens a new connection,
         * and mSocket keeps its last value.
         */
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            LogUtil.i("ss", reason );
        }
        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);

        }
        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket,t, response);
            if (response != null){
                LogUtil.i("ss","connect failed："+response.message());
            }
            LogUtil.i("ss","connect failed throwable："+t.getMessage());
        }

    }
}
