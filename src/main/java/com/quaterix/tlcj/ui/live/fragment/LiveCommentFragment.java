/*
 * Shows a live chat room for one teacher. Arguments give the teacher and content ids, and a
 * request looks up the room id. Only when a room id is found does the code check mute status and
 * open a WebSocket. When the socket opens, it sends an appinit frame and loads page 1 of chat
 * records, and each pull-to-refresh puts a further page above the records already shown. Frames
 * containing "url" are parsed on the socket thread and passed through a main-thread handler, which
 * appends them below the records. Text comes from a popup input or a SendWebSocketMsgEvent, and
 * the share and pay buttons first send users with no stored id to UserCenterActivity and users
 * without a bound phone to BindPhoneActivity.
 */
package com.quaterix.tlcj.ui.live.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.event.SendWebSocketMsgEvent;
import com.quaterix.tlcj.ui.event.UserEvent;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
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
import com.quaterix.tlcj.utils.ShareView;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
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
 * The appinit and text frames are built from sessionkey, user_id, userName and userAvatar, which
 * only the sticky UserEvent subscriber sets, and from roomid, which only initdata sets. Any of
 * these still unset is passed as null.
 */
public class LiveCommentFragment extends BaseFragment {
    @BindView(R.id.iv_pay)
    ImageView iv_pay;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_weixin)
    ImageView iv_weixin;
    @BindView(R.id.recyclerview)
    RecyclerView recycler;
    @BindView(R.id.iv_gift)
    ImageView iv_gift;
    /**
     * Not bound by ButterKnife: it is looked up inside a header view that is inflated again on
     * each successful record load, and it shows GroupMsgList.
     */
    RecyclerView topRecycleView;
    RecyclerView bottomRecycleView;
    @BindView(R.id.relative_comment)
    RelativeLayout relative_comment;
    @BindView(R.id.bar_btn_send)
    Button bar_btn_send;
    //聊天记录返回的数据
    TeacherChatRoomNewAdapter mChatRoomAdapter;
    /**
     * Rebuilt on every successful record page over the shared GroupMsgList, so it shows every page
     * loaded so far, not only the newest.
     */
    TeacherChatRoomRecordAdapter mChatRoomRecordAdapter;
    //实际发送消息内容
    TeacherNewChatRoomAdapter mTeacherNewChatRoomAdapter;
    //实际发送消息实体类
    WSSendResultBean mWSSendResultBean;
    //头部并列
    HeaderViewAdapter adapter;
    //循环列表数据
    ArrayList<WSSendResultBean> datalist = new ArrayList<>();
    /**
     * Page number of chat records. It is 1 for the load started when the socket opens, is raised
     * by each pull-to-refresh, and is lowered again when that load fails, but never below 1.
     */
    int page = 1;
    /**
     * Records from all loaded pages, with the oldest page first; it is cleared only when page 1
     * arrives.
     */
    List<WSSendResultBean> GroupMsgList = new ArrayList<>();
    /**
     * Bound to the looper of the thread creating the fragment, so appendMessage runs there even
     * though socket frames arrive on an OkHttp thread. A message with what 1 carries a
     * WSSendResultBean in obj; other values are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    WSSendResultBean model = (WSSendResultBean) msg.obj;
                    appendMessage(model);
                    break;
            }
        }
    };

    @BindView(R.id.iv_del)
    ImageView iv_del;
    @BindView(R.id.linear_rightlayout)
    LinearLayout linear_rightlayout;
    List<String> list;
    String teacherid;
    String userName;
    String userAvatar;
    String type;
    int paytype;
    /**
     * Set only in onOpen. It is null until the connection opens, and every send is skipped while
     * it is null.
     */
    private WebSocket mSocket;
    OkHttpClient okhttp;
    Request request;
    EchoWebSocketListener socketlistener;
    AudioController audioControl;
    /**
     * Set true by initMute when gagtype is "open" and never reset to false in this class; while
     * true, it blocks sending from the popup.
     */
    boolean isMute;
    ShareView shareView;
    String moneypay;
    String roomid;
    SelectPay menuWindow;
    EditText etrmb;

    String sessionkey;
    String user_id;
    String contentid;
    @BindView(R.id.loadinglayout)
    LoadingLayout mLoadingLayout;

    /**
     * Sticky, so a UserEvent posted before registration in initView is delivered as soon as
     * registration happens. Fields are copied only if readUserId or readThreeUserId is stored, and
     * a null field in the event leaves the earlier value in place.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(UserEvent data) {
        if (data != null) {
            if (UserUtils.readUserId() != null || UserUtils.readThreeUserId() != null) {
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


    /**
     * Lets other code send text through this fragment's socket; WSSendMsg shows the empty-input
     * toast for null or empty text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWebSocketMsgEvent(SendWebSocketMsgEvent data) {
        if (data != null) {
            WSSendMsg(data.getSendWebSocketMsg());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout params from fragment_livecomment
        // are not applied here.
        View view = inflater.inflate(R.layout.fragment_livecomment, null, false);
        ButterKnife.bind(this, view);
        // initView must run after bind, because it uses the bound views and may start requests
        // whose callbacks touch mLoadingLayout.
        initView();
        initRefreshLayout();
        return view;
    }

    @Override
    public void lazyLoad() {
    }

    /**
     * Audio is paused whether the fragment becomes visible or hidden, and this method never
     * resumes it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser) {  //fragment不可见
            if (audioControl != null) {
                audioControl.onPause();
            }
        } else { //fragment可见
            if (audioControl != null) {
                audioControl.onPause();
            }
        }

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
     * Unregisters the subscribers registered in initView, releases the audio player and closes the
     * socket with code 1001. onDestroyView, which runs before this, performs the same release and
     * close steps.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (audioControl != null) {
            audioControl.release();
        }
        if (mSocket != null && okhttp != null) {
            mSocket.cancel();
            mSocket.close(1001, "主动关闭");
            okhttp.dispatcher().executorService().shutdown();
            okhttp.cache();
        }
    }

    /**
     * Cancels every pending call on this client, tears down audio and the socket as onDestroy
     * does, and empties datalist so a recreated view starts with no live messages.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (okhttp != null) {
            okhttp.dispatcher().cancelAll();
        }
        if (audioControl != null) {
            audioControl.release();
        }
        if (mSocket != null && okhttp != null) {
            mSocket.cancel();
            mSocket.close(1001, "主动关闭");
            okhttp.dispatcher().executorService().shutdown();
            okhttp.cache();
        }
        if (datalist.size() > 0) {
            datalist.clear();
        }
    }

    /**
     * Registers for events first, so the sticky UserEvent fills the user fields before anything
     * else. The loading state set next lasts until a record page succeeds or initdata finds no
     * room. Without arguments, no request is made and the loading state remains.
     */
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            teacherid = bundle.getString("teacherid");
            contentid = bundle.getString("contentId");
            initdata();
        }

        // Assigned in the same main-thread call that starts initdata, so it is set before any
        // record callback can build the record adapter that uses it.
        audioControl = new AudioController(getContext());

        View.inflate(getActivity(), R.layout.item_live_bottomcomment, null);

        list = new ArrayList<>();

        relative_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users with neither id stored go to UserCenterActivity with type 1, and the host
                // activity is finished; the share and pay paths keep it open.
                if(UserUtils.readUserId()==null&&UserUtils.readThreeUserId()==null){
                    Intent intent=new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                    getActivity().finish();
                }else{
                    // The popup is shown first, and the keyboard toggle is posted after it, so the
                    // popup's input can hold focus when the keyboard appears.
                    showPopWindowlayout(relative_comment);
                    showInputMethodForQuery(relative_comment);
                }
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    // A user with a stored id but no bound phone is sent to BindPhoneActivity
                    // instead of sharing.
                    if (!UserUtils.readMobilePhone()) {
                        Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                        startActivity(intent);
                    } else {
                        showShare(contentid, "标题", "录播视频内容:....", "http://cloud.app.example/");
                    }
                }
            }
        });
        iv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Only pull-down refresh is enabled, with load-more turned off in every form. A pull triggers
     * at half the header height, and finishRefresh(false) clears any refresh state before the
     * listener is attached.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Incremented before the request, so the first pull asks for page 2.
                page++;
                initChatRecordMsg();
            }
        });
    }

    /**
     * Builds an appsay text frame from the stored session, user and room fields plus the given
     * text, serialises it with fastjson and sends it. If the socket has not opened yet, the text
     * is dropped without notice. A sent message appears on screen only when the server sends back
     * a frame containing "url".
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
     * Fetches the teacher's interaction data to find the room id. Without network nothing happens,
     * and an error also leaves the loading state in place. If getRoom() is null, roomid stays
     * null, which TextUtils.isEmpty treats as empty, so the "no room" empty state shows.
     */
    private void initdata() {
        if (NetUtil.checkNetWork()) {
            ApiManager.getService().teacherhomegethudongdate(teacherid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<TeacherHomeHuDongBean>() {
                        @Override
                        protected void onSuccess(TeacherHomeHuDongBean teacherHomeHuDongBean) {
                            super.onSuccess(teacherHomeHuDongBean);
                            if (teacherHomeHuDongBean != null) {
                                if (teacherHomeHuDongBean.getData().getRoom() != null) {
                                    // The numeric id is turned into text; for example, 42 becomes
                                    // "42".
                                    roomid = String.valueOf(teacherHomeHuDongBean.getData().getRoom().getId());
                                }
                                if(TextUtils.isEmpty(roomid)){
                                    mLoadingLayout.setStatus(LoadingLayout.Empty);
                                    mLoadingLayout.setEmptyText("没有创建房间");
                                }else{
                                    // initMute runs in parallel with the connection, so isMute
                                    // stays false until its reply arrives.
                                    initMute();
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
    }

    //连接
    private void lianjie() {
        // Builds a client with 5 s read and write timeouts and a 10 s connect timeout, then opens
        // the socket; the WebSocket is kept only once onOpen stores it. shutdown stops the
        // dispatcher's executor from taking new tasks, while tasks already handed to it, including
        // the connect, still run.
        okhttp = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(5, TimeUnit.SECONDS)//设置写的超时时间
                .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                .build();
        //构造request对象
        request = new Request.Builder().url("wss://cloud.chat.example:7273").build();
        socketlistener = new EchoWebSocketListener();
        okhttp.newWebSocket(request, socketlistener);
        okhttp.dispatcher().executorService().shutdown();
    }

    /**
     * Requests one page of ten records for the room starting today, and adds sessionkey only when
     * readUserId is stored. It is first called from onOpen on an OkHttp thread; observeOn moves
     * the callbacks to the main thread, where views are touched. Without network the request is
     * skipped, so a pull's spinner is not finished here and page keeps its raised value.
     */
    private void initChatRecordMsg() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("room_id", roomid);
                map.put("page_num", String.valueOf(page));
                map.put("page_size", "10");
                map.put("starttime", DateUtils.getToday());
            } else {
                map.put("room_id", roomid);
                map.put("page_num", String.valueOf(page));
                map.put("page_size", "10");
                map.put("starttime", DateUtils.getToday());
            }
            ApiManager.getService().getchat_record(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<ChatRecordListBean>() {
                        @Override
                        protected void onSuccess(ChatRecordListBean chatRecordListBean) {
                            super.onSuccess(chatRecordListBean);
                            if (1 == chatRecordListBean.getCode()) {
                                if (chatRecordListBean.getData().getList().size() > 0) {

                                }
                                // Success shows the content even when the page holds no records.
                                mLoadingLayout.setStatus(LoadingLayout.Success);
                                refreshLayout.finishRefresh(true);
                                // Page 1, loaded when the socket opens, replaces the list. Any
                                // other page is put at the front so older records appear above
                                // newer ones.
                                if (page == 1) {
                                    GroupMsgList.clear();
                                    GroupMsgList.addAll(chatRecordListBean.getData().getList());

                                } else {
                                    // For example, after page 1 and then page 2 load, GroupMsgList
                                    // holds page 2's records followed by page 1's.
                                    GroupMsgList.addAll(0, chatRecordListBean.getData().getList());

                                }


                                /**
                                 * 头部再加其他
                                 * */
                                View topview = View.inflate(getContext(), R.layout.view_chatrecordmsg, null);
                                // New header views, layout managers and adapters are created on
                                // every successful page, so the record list always reflects the
                                // whole of GroupMsgList.
                                topRecycleView = (RecyclerView) topview.findViewById(R.id.recyclerview);
                                View bottomview = View.inflate(getContext(), R.layout.view_chattext, null);
                                //列表
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                                linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                                topRecycleView.setLayoutManager(linearLayoutManager);

                                mChatRoomRecordAdapter = new TeacherChatRoomRecordAdapter(GroupMsgList, audioControl, getActivity());
                                topRecycleView.setAdapter(mChatRoomRecordAdapter);
                                mChatRoomRecordAdapter.bindToRecyclerView(topRecycleView);
                                // With nested scrolling off, this inner list does not pass nested
                                // scroll events up to its parents.
                                topRecycleView.setNestedScrollingEnabled(false);

                                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
                                linearLayoutManager2.setOrientation(OrientationHelper.VERTICAL);
                                recycler.setLayoutManager(linearLayoutManager2);

                                // The live adapter is given the shared datalist, so messages that
                                // arrived before the first record page still show. The two headers
                                // place the record list and the bottom view above all live
                                // messages.
                                mTeacherNewChatRoomAdapter = new TeacherNewChatRoomAdapter(getActivity());
                                mTeacherNewChatRoomAdapter.setDate(datalist);
                                adapter = new HeaderViewAdapter(mTeacherNewChatRoomAdapter);
                                adapter.addHeaderView(topview);
                                adapter.addHeaderView(bottomview);
                                recycler.setAdapter(adapter);
                            } else {
                                // A code other than 1 ends the refresh as failed and undoes the
                                // page++ from the pull, keeping page at 1 or more; on the first
                                // load, the loading state also stays.
                                refreshLayout.finishRefresh(false);
                                if (page > 1) {
                                    page--;
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            refreshLayout.finishRefresh(false);
                            if (page > 1) {
                                page--;
                            }
                        }
                    });
        }
    }

    /**
     * 显示数据
     */
    private void appendMessage(WSSendResultBean message) {
        // Runs on the main thread through handler. The message is always added to datalist, but
        // the screen updates only once a record page has built the adapters; earlier messages show
        // at that point, because the new adapter receives the same datalist.
        datalist.add(message);
        if (mTeacherNewChatRoomAdapter != null) {
            mTeacherNewChatRoomAdapter.setDate(datalist);
            mTeacherNewChatRoomAdapter.notifyDataSetChanged();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                // Scrolls to the last position the wrapper reports, so the newest message comes
                // into view.
                recycler.smoothScrollToPosition(adapter.getItemCount() - 1);
            }

        }


    }

    /**
     * 分享
     *
     * @param id
     */
    private void showShare(String id, String shareTitle, String shareContent, String iconUrl) {
        // The shared address ends with the given id. The sheet is anchored at rl_isShow_pay, which
        // must be in the host activity's layout.
        String url = "https://app.example/course/details/key/" + id;
        shareView = new ShareView(getActivity(), null, shareTitle, shareContent, url, iconUrl, false);
        shareView.showAtLocation(getActivity().findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Uses the same gate as the share button: UserCenterActivity for users with neither id,
     * BindPhoneActivity when no phone is bound, and otherwise a new SelectPay popup wired to
     * itemsOnClick and anchored on relative_comment.
     */
    private void pay() {
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
            Intent intent = new Intent(getActivity(), UserCenterActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            if (!UserUtils.readMobilePhone()) {
                Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                startActivity(intent);
            } else {
                menuWindow = new SelectPay(getActivity(), itemsOnClick);
                //显示窗口
                menuWindow.showAtLocation(getActivity().findViewById(R.id.relative_comment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    /**
     * Used only as the AliPayUtil callback; the WXPay callback is empty, so no result toast
     * appears for that channel.
     */
    final void handleAliPayResult(boolean result) {
        if (result) {
            UIHelper.ToastUtil1("支付成功");

        } else {
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Handles ali_pay and tv_pay. Both read the trimmed amount from SelectPay's input, refuse
        // empty text with a toast, and pass teacherid, roomid, the amount and 8 to the pay
        // utility.
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.ali_pay:
                    // The amount is read from the input, as tv_pay does.
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                        break;
                    }
                    AliPayUtil.paynew(teacherid, roomid, null, moneypay, null, 8, null, null, getActivity(), params -> {
                        handleAliPayResult(params);
                    });
                    break;
                case R.id.tv_pay:
                    //条用支付
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    // paytype picks the channel: 0 uses AliPayUtil and 1 uses WXPay, and only the
                    // WXPay path sets type to "operation". Any other value does nothing and shows
                    // no toast.
                    paytype = menuWindow.getpaytype();
                    if (!moneypay.isEmpty()) {
                        switch (paytype) {
                            case 0:
                                AliPayUtil.paynew(teacherid, roomid, null, moneypay, null, 8, null, null, getActivity(), params -> {
                                    handleAliPayResult(params);
                                });
                                menuWindow.dismiss();
                                break;
                            case 1:
                                type = "operation";
                                WXPay.paynew(teacherid, roomid, null, moneypay, null, 8, null, null, getActivity(), params -> {
                                });
                                menuWindow.dismiss();
                                break;
                        }
                    } else {
                        UIHelper.ToastUtil1("请输入打赏金额");
                    }
                    break;
            }
        }
    };

    //弹出
    private void showPopWindowlayout(View parent) {
        // popWindow starts as null on each call, so a new popup and input are built on every tap
        // and no earlier text carries over.
        PopupWindow popWindow = null;
        EditText editmsg = null;
        Button btn_send = null;
        View view = null;
        LinearLayout poplayout_out = null;

        if (popWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.popwindow_playerkeyboard, null);
            editmsg = (EditText) view.findViewById(R.id.et_msg);
            btn_send = (Button) view.findViewById(R.id.btn_send);
            poplayout_out = (LinearLayout) view.findViewById(R.id.poplayout_out);
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);

            editmsg.setFocusable(true);
            editmsg.setFocusableInTouchMode(true);
            editmsg.requestFocus();
        }
        // Copies that are effectively final are needed so the anonymous listeners below can use
        // these locals.
        EditText finalEditmsg = editmsg;
        PopupWindow finalPopWindow = popWindow;
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = finalEditmsg.getText().toString().trim();
                // Send trims the text and rejects empty input. While isMute is set it refuses to
                // send, and the popup stays open in both of these cases; tapping the outer layout
                // closes it.
                if (!TextUtils.isEmpty(msg)) {
                    if (!isMute) {
                        WSSendMsg(finalEditmsg.getText().toString().trim());
                        finalPopWindow.dismiss();
                    } else {
                        UIHelper.ToastUtil1("禁言中");
                    }

                } else {
                    UIHelper.ToastUtil1("请说点什么...");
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
        popWindow.setOutsideTouchable(true);//加了这个，popWindow是点击外部才消失
        // Together with setOutsideTouchable, a non-null background lets touches outside the popup
        // dismiss it, and ADJUST_RESIZE keeps the input above the soft keyboard.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return false;
            }
        });

    }

    /**
     * 键盘弹起
     *
     * @param et
     */
    public static void showInputMethodForQuery(RelativeLayout et) {
        // The toggle is posted rather than called directly, so it runs after the current click is
        // handled. Because toggleSoftInput shows a hidden keyboard and hides a shown one, a tap
        // while the keyboard is open closes it.
        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) et.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput切换键盘开关
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    //websocket连接
    private final class EchoWebSocketListener extends WebSocketListener {
        /**
         * Callbacks run on OkHttp threads, not the main thread; only onMessage hands results to
         * the UI, through handler.
         */
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // Stores the socket for WSSendMsg and the ping reply, starts loading page 1 of
            // records, and sends an appinit frame with the session key and room id.
            super.onOpen(webSocket, response);
            initChatRecordMsg();
            LogUtil.i("ss", "连接成功");
            mSocket = webSocket;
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
            super.onMessage(webSocket, text);
            LogUtil.i("ss", text);
            if (text != null) {
                // Text containing "ping" but no "url" is treated as a heartbeat. A
                // new Timer answers "ping" after 2000 ms each time.
                if (text.contains("ping") && !text.contains("url")) {
                    // Each reply uses its own Timer thread, which is cancelled after its single
                    // send, so the threads do not pile up.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (mSocket != null) {
                                mSocket.send("ping");
                            }
                            timer.cancel();
                        }
                    }, 2000);
                } else if (text.contains("url")) {
                    // A frame containing both "ping" and "url" takes this branch, and a frame
                    // containing neither word is ignored.
                    mWSSendResultBean = JSONObject.parseObject(text, WSSendResultBean.class);
                    // mWSSendResultBean is overwritten by each frame, but the object itself
                    // travels in the Message, so appendMessage receives the matching one.
                    handler.sendMessage(handler.obtainMessage(1, mWSSendResultBean));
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
        public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
            // Only logs the failure; no reconnect is started and mSocket is not cleared.
            super.onFailure(webSocket, t, response);
            if (response != null) {
                LogUtil.i("ss", "connect failed：" + response.message());
            }
            LogUtil.i("ss", "connect failed throwable：" + t.getMessage());
        }
    }

    //禁言
    private void initMute() {
        // Asks whether the current user is muted in this room, passing readUserId even when it is
        // null. isMute becomes true only for code 1 with gagtype "open". There is no observeOn, so
        // the callback runs off the main thread and touches only isMute.
        if (NetUtil.checkNetWork()) {
            ApiManager.getService().chartroomnute(UserUtils.readUserId(), roomid)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new NetSubscriber<ChatRoomMuteBean>() {
                        @Override
                        protected void onSuccess(ChatRoomMuteBean chatRoomMuteBean) {
                            super.onSuccess(chatRoomMuteBean);
                            if (1 == chatRoomMuteBean.getCode()) {
                                if (!TextUtils.isEmpty(chatRoomMuteBean.getData().getGagtype())) {
                                    if (chatRoomMuteBean.getData().getGagtype().equals("open")) {
                                        isMute = true;
                                    }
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
}
