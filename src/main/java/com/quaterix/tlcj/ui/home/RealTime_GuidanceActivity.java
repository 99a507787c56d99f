/*
 * Runs a live guidance room screen with a group chat and a private chat fed by one WebSocket,
 * alongside a single fragment tab and a product or contract gate bar. initView reads the room from
 * the Intent, asks the server for product and mute status, and opens the socket through lianjie.
 * The listener's onOpen then loads both chat histories over HTTP and sends an "appinit" frame.
 * Incoming chat frames hop to the main thread through handler, and appendMessage adds them to the
 * live group or private list. Sending starts from a teacher picker answered under request code 5,
 * then a bottom popup: text containing "@" goes out as private chat, and other text goes out as
 * group chat unless muted. isGroupChat and isSingleChat are always set as a pair and decide which
 * list is visible, which send may go out and which history a pull-to-refresh loads.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.OKHttpWebSocketManager;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.event.SendWebSocketMsgEvent;
import com.quaterix.tlcj.ui.event.UserEvent;
import com.quaterix.tlcj.ui.home.adapter.RealTimeSingleChatMsgAdapter;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.ChatRecordListBean;
import com.quaterix.tlcj.ui.home.bean.ChatRoomMuteBean;
import com.quaterix.tlcj.ui.home.bean.SingleChatRecordListBean;
import com.quaterix.tlcj.ui.home.bean.UserProductBean;
import com.quaterix.tlcj.ui.home.bean.WSSendSingleChatMsgBean;
import com.quaterix.tlcj.ui.home.h5.DetailsActivity;
import com.quaterix.tlcj.ui.member.Bean.Bean.WSBean;
import com.quaterix.tlcj.ui.member.Bean.Bean.WSSendResultBean;
import com.quaterix.tlcj.ui.member.Bean.Bean.WSSendTextBean;
import com.quaterix.tlcj.ui.member.OpenServiceProductActivity;
import com.quaterix.tlcj.ui.member.TeacherNew.adapter.HeaderViewAdapter;
import com.quaterix.tlcj.ui.member.TeacherNew.adapter.TeacherChatRoomNewAdapter;
import com.quaterix.tlcj.ui.member.TeacherNew.adapter.TeacherChatRoomRecordAdapter;
import com.quaterix.tlcj.ui.member.TeacherNew.adapter.TeacherNewChatRoomAdapter;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.member.View.AudioController;
import com.quaterix.tlcj.ui.player.utils.ProductsbuyChargeDialog;
import com.quaterix.tlcj.utils.AlertIosDialog;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.SelectPay;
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
 * 实时直播指导
 */

public class RealTime_GuidanceActivity extends BaseActivity {


    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.slidingtabLayout)
    SlidingTabLayout slidingtabLayout;//滑动选项卡
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_groupchat)
    TextView tv_groupchat;
    @BindView(R.id.linear_groupchat)
    LinearLayout linear_groupchat;
    @BindView(R.id.linear_singlechat)
    LinearLayout linear_singlechat;
    @BindView(R.id.tv_singlechat)
    TextView tv_singlechat;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.line_groupchat)
    View line_groupchat;
    @BindView(R.id.line_singlechat)
    View line_singlechat;
    @BindView(R.id.relative_comment)
    RelativeLayout relative_comment;
    @BindView(R.id.relative_recycler)
    RelativeLayout relative_recycler;
    @BindView(R.id.relative_recyclersinglechat)
    RelativeLayout relative_recyclersinglechat;
    @BindView(R.id.lin_comment)
    LinearLayout lin_comment;
    @BindView(R.id.loadinglayout)
    LoadingLayout mLoadingLayout;
    /**
     * Gate bar that initView shows for every room. Its click handler chooses between the purchase
     * dialog, phone binding, the signing dialog and login, and several of those paths hide it
     * again.
     */
    @BindView(R.id.linear_layout)
    LinearLayout linear_layout;
    @BindView(R.id.iv_pay)
    ImageView iv_pay;
    /**
     * Created in initView and handed to the ViewPager together with mTitles and mFragments.
     */
    private ViewPagerAdapter viewpageradapter;
    /**
     * mFragments and mTitles are passed together to ViewPagerAdapter and SlidingTabLayout, so they
     * must keep the same length; here each holds one entry.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "通用直播间"
    };
    @BindView(R.id.recycler_singlechat)
    RecyclerView recycler_singlechat;
    /**
     * Filled from the sticky UserEvent in getEvent. sessionkey goes into the appinit and group
     * frames, and user_id goes into both send frames.
     */
    String sessionkey;
    String user_id;
    String id;
    /**
     * Taken from the Intent extra "roomid" and sent with the mute query, the group history
     * request, the group frames and the fragment's arguments.
     */
    String roomid;
    RealTimeSingleChatMsgAdapter mChatRoomRecordAdapter;
    /**
     * Reassigned to the HeaderViewAdapter that initGroupChatMsg or initSingleChatRecordMsg has
     * just built; the group branch of appendMessage notifies and scrolls through this field.
     */
    HeaderViewAdapter adapter;
    TeacherChatRoomNewAdapter mChatRoomAdapter;
    TeacherChatRoomRecordAdapter mGroupChatRoomRecordAdapter;
    /**
     * Pages of private history from the server. Page 1 replaces the contents, and later pages are
     * inserted at index 0, above what is already there.
     */
    List<WSSendSingleChatMsgBean> SingleMsgList = new ArrayList<>();
    /**
     * Pages of group history, following the same page 1 replace and later-page insert rules as
     * SingleMsgList.
     */
    List<WSSendResultBean> GroupMsgList = new ArrayList<>();
    Request request;
    OkHttpClient okhttp;
    /**
     * Assigned only in onOpen, so it is null until the first connection opens, and every send
     * guarded by it is dropped until then. After a close it keeps pointing at the old socket until
     * the next onOpen.
     */
    private WebSocket mSocket;
    EchoWebSocketListener socketlistener;
    /**
     * Inner list of the header view, replaced by each successful history load.
     */
    RecyclerView topRecycleView;
    Timer timer;
    /**
     * Starts at 1, is incremented by pull-to-refresh and is reset to 1 when the socket opens.
     */
    int page = 1;
    /**
     * Last chat frame parsed in onMessage, written on the OkHttp reader thread; the same object is
     * handed to the handler for display.
     */
    WSSendResultBean mWSSendResultBean;
    /**
     * tolistId and nickname come back from the teacher picker. WSSendMsg fills its frame only when
     * both are non-empty, and onActivityResult prefixes the input with the nickname.
     */
    String tolistId;
    /**
     * The popup and its views are created on the first showPopWindowlayout call and reused after
     * that, so the same EditText keeps any unsent text.
     */
    PopupWindow popWindow = null;
    View view = null;
    EditText editmsg = null;
    Button btn_send = null;
    LinearLayout poplayout_out = null;
    String nickname;
    SelectPay menuWindow;
    TeacherNewChatRoomAdapter mTeacherNewGroupChatRoomAdapter;
    TeacherNewChatRoomAdapter mTeacherNewSingleChatRoomAdapter;
    /**
     * Live messages received over the socket, appended only by appendMessage. History reloads
     * build new adapters but hand them these same lists, so received messages survive a reload or
     * reconnect.
     */
    List<WSSendResultBean> datagrouplist = new ArrayList<>();
    List<WSSendResultBean> datasinglelist = new ArrayList<>();
    EditText etrmb;
    String roomname;
    String teacherId;
    /**
     * Exactly one of these is true at a time. The initial state matches the group list that
     * initView makes visible.
     */
    boolean isGroupChat = true;
    boolean isSingleChat = false;
    String userName;
    String userAvatar;
    OKHttpWebSocketManager okhttpManager;
    ProductsbuyChargeDialog mProductsbuyPayDialog;
    String product_id;
    /**
     * Both stay 0 until initIsProductPrice gets a code 1 response, so a tap on the gate bar before
     * that takes the isContract == 0 path.
     */
    int isUserProduct;
    int isContract;
    AlertIosDialog alertIosDialog;
    AudioController audioControl;
    /**
     * Set to true only when the mute query answers code 1 with gagtype "open"; nothing here sets
     * it back to false.
     */
    boolean isMute;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_time__guidance;
    }

    /**
     * Sticky, so the last UserEvent posted before register is delivered during the register call
     * in initView. Fields are copied only while a normal or third-party user id is stored, and a
     * null field in the event keeps the earlier value.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(UserEvent data) {
        if (data != null) {
            if (UserUtils.readUserId() != null || UserUtils.readThreeUserId() != null) {
                if (data.getNickname() != null) {
                    this.userName = data.getNickname();
                }
                if (data.getAvatar() != null) {
                    this.userAvatar = data.getAvatar();
                }
                if (data.getSessionkey() != null) {
                    this.sessionkey = data.getSessionkey();
                }
                if (data.getUser_id() != null) {
                    this.user_id = data.getUser_id();
                }
            }
        }
    }

    /**
     * Text posted from elsewhere goes straight to WSSendMsg, so it is sent only as a private
     * message and only while the private tab is active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWebSocketMsgEvent(SendWebSocketMsgEvent data) {
        if (data != null) {
            WSSendMsg(data.getSendWebSocketMsg());
        }
    }

    /**
     * Appends an incoming socket message to the private list when the frame's type is
     * "singleChat", else to the group list, whichever tab is visible. If that list's adapter has
     * not been built yet, the item is only stored.
     */
    private void appendMessage(WSSendResultBean mWSSendResultBean, boolean single) {
        if (single) {
            datasinglelist.add(mWSSendResultBean);
            if (mTeacherNewSingleChatRoomAdapter != null) {
                // The private list's own HeaderViewAdapter is taken from recycler_singlechat.
                mTeacherNewSingleChatRoomAdapter.setDate(datasinglelist);
                mTeacherNewSingleChatRoomAdapter.notifyDataSetChanged();//刷新列表
                // recycler_singlechat holds the HeaderViewAdapter that wraps the private adapter,
                // so notifying it refreshes the header and the rows together before scrolling to
                // its last position.
                if (recycler_singlechat.getAdapter() != null) {
                    recycler_singlechat.getAdapter().notifyDataSetChanged();
                    recycler_singlechat.smoothScrollToPosition(recycler_singlechat.getAdapter().getItemCount() - 1);
                }
            }
        } else {
            datagrouplist.add(mWSSendResultBean);
            if (mTeacherNewGroupChatRoomAdapter != null) {
                mTeacherNewGroupChatRoomAdapter.setDate(datagrouplist);
                mTeacherNewGroupChatRoomAdapter.notifyDataSetChanged();//刷新列表
                // The group branch goes through the shared adapter field, which holds whatever the
                // most recent successful history load built.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    recycler.smoothScrollToPosition(adapter.getItemCount() - 1);
                }
            }
        }
    }

    @Override
    protected void initView() {
        // The loading view stays until a history load answers code 1; a failed load leaves it
        // showing.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // Registering here delivers the sticky UserEvent at once on the main thread, so sessionkey
        // and user_id are set before the socket can open and send appinit.
        EventBus.getDefault().register(this);
        audioControl = new AudioController(getApplicationContext());
        Intent intent = getIntent();
        if (intent != null) {
            String name = intent.getStringExtra("name");
            if (!TextUtils.isEmpty(name)) {
                tv_title.setText(name);
            }
            roomid = intent.getStringExtra("roomid");
            product_id = intent.getStringExtra("product_id");
            roomname = intent.getStringExtra("roomname");
            if (!TextUtils.isEmpty(roomname)) {
                tv_groupchat.setText(roomname);
            }
            // Runs asynchronously. The gate bar's click handler reads isUserProduct, isContract
            // and the dialogs this call creates, and those keep their defaults until the answer
            // arrives.
            initIsProductPrice(product_id);
            linear_layout.setVisibility(View.VISIBLE);
            linear_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user product value of 1 shows the purchase dialog. Cancel always finishes
                    // this screen. Pay finishes it only for a signed-in user, after pay() opens
                    // the purchase screen.
                    if (1 == isUserProduct) {
                        mProductsbuyPayDialog.builder().setNegativeButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A user who is not signed in is only sent to the login screen
                                // with type 1; the dialog and this screen stay open.
                                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                                    Intent intent = new Intent(RealTime_GuidanceActivity.this, UserCenterActivity.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                } else {
                                    pay();
                                    mProductsbuyPayDialog.dismiss();
                                    linear_layout.setVisibility(View.GONE);
                                    finish();
                                }

                            }
                        }).setCancleButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mProductsbuyPayDialog.dismiss();
                                linear_layout.setVisibility(View.GONE);
                                finish();
                            }
                        }).show();
                    } else {
                        // With isContract 0, a user signed in through readUserId but with no
                        // stored phone goes to phone binding, one with a phone gets the signing
                        // dialog, and anyone without readUserId goes to login. Any other
                        // isContract value just hides the bar.
                        if (isContract == 0) {
                            if (UserUtils.readUserId() != null) {
                                if (!UserUtils.readMobilePhone()) {
                                    Intent intent = new Intent(RealTime_GuidanceActivity.this, BindPhoneActivity.class);
                                    startActivity(intent);
                                } else {
                                    showDialog();
                                }
                            } else {
                                Intent intent = new Intent(RealTime_GuidanceActivity.this, UserCenterActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }
                        } else {
                            linear_layout.setVisibility(View.GONE);
                        }
                    }
                }
            });
            // Histories are not requested here. onOpen loads them once the socket connects, so
            // they arrive only after a successful connection.
            lianjie();
            initRefresh();
            initMute();
            // The group list is shown first, matching the initial true value of isGroupChat.
            relative_recycler.setVisibility(View.VISIBLE);
            relative_recyclersinglechat.setVisibility(View.GONE);
            RealTimeGuiDancePublicLiveFragment fragment = new RealTimeGuiDancePublicLiveFragment();
            final Bundle bundle = new Bundle();
            // The fragment receives the room through its arguments under "roomid".
            bundle.putString("roomid", roomid);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
            viewpageradapter = new ViewPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
            viewpager.setAdapter(viewpageradapter);
            slidingtabLayout.setViewPager(viewpager, mTitles, this, mFragments);
            linear_groupchat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setGroupchattype();
                }
            });
            linear_singlechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setsinlechattype();
                }
            });
            // Request code 5 is the one onActivityResult handles. tv_teacher opens the picker
            // without a login check, while relative_comment below asks for login first.
            tv_teacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RealTime_GuidanceActivity.this, RealTimeGuiDanceSelectTeacherActivity.class);
                    intent.putExtra("roomid", roomid);
                    startActivityForResult(intent, 5);
                }
            });
            relative_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Either stored user id, normal or third-party, counts as signed in here.
                    if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                        Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else {

                        Intent intent = new Intent(RealTime_GuidanceActivity.this, RealTimeGuiDanceSelectTeacherActivity.class);
                        intent.putExtra("roomid", roomid);
                        startActivityForResult(intent, 5);
                    }
                }
            });
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * The response has no observeOn here, so onSuccess runs on the thread that delivers it and
     * only writes isMute. Send taps made before it arrives see isMute as false.
     */
    private void initMute() {
        if (NetUtil.checkNetWork()) {
            // Sends readUserId as it is, which may be null when no one is signed in.
            ApiManager.getService().chartroomnute(UserUtils.readUserId(), roomid).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<ChatRoomMuteBean>() {
                @Override
                protected void onSuccess(ChatRoomMuteBean chatRoomMuteBean) {
                    super.onSuccess(chatRoomMuteBean);
                    if (1 == chatRoomMuteBean.getCode()) {
                        // gagtype must be exactly "open"; an empty or any other value leaves
                        // isMute unchanged.
                        if (!TextUtils.isEmpty(chatRoomMuteBean.getData().getGagtype()) && chatRoomMuteBean.getData().getGagtype().equals("open")) {
                            isMute = true;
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
     * Sends product_id always and sessionkey only when a user id is stored. A code 1 answer fills
     * the gate flags, builds the purchase dialog from the returned image and button text, and
     * creates the signing dialog.
     */
    private void initIsProductPrice(String product_id) {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("product_id", product_id);
            } else {
                map.put("product_id", product_id);
            }
            ApiManager.getService().userproductmsg(map).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<UserProductBean>() {
                @Override
                protected void onSuccess(UserProductBean userProductBean) {
                    super.onSuccess(userProductBean);
                    if (1 == userProductBean.getCode()) {
                        isUserProduct = userProductBean.getData().getUser_product();
                        isContract = userProductBean.getData().getContract();
                        String image = userProductBean.getData().getDescript_image();
                        String btn = userProductBean.getData().getBtn();
                        mProductsbuyPayDialog = new ProductsbuyChargeDialog(RealTime_GuidanceActivity.this, image, btn);
                        alertIosDialog = new AlertIosDialog(RealTime_GuidanceActivity.this);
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
     * 签约弹框
     */
    private void showDialog() {
        // Shows nothing while the product query has not answered with code 1, because
        // alertIosDialog is only created in that answer.
        if (alertIosDialog == null) {
            return;
        }
        // Both buttons dismiss the dialog, hide the gate bar and finish this screen. Confirm first
        // opens the signing page, passing the stored user id as its key parameter.
        alertIosDialog.builder().setTitle("提示").setMsg("还没签约，请去签约").setCancelable(true).setPositiveButton("确定", v -> {
            Intent intent = new Intent(RealTime_GuidanceActivity.this, DetailsActivity.class);
            intent.putExtra("url", "https://hy.app.example//authent/index?key=" + UserUtils.readUserId());
            intent.putExtra("title", "签约");
            startActivity(intent);
            alertIosDialog.dismiss();
            linear_layout.setVisibility(View.GONE);
            finish();
        }).setNegativeButton("取消", v -> {
            alertIosDialog.dismiss();
            linear_layout.setVisibility(View.GONE);
            finish();
        }).show();
    }

    /**
     * Switches the flags and the visible list to private chat. showPopWindowlayout calls it before
     * WSSendMsg so that the isSingleChat check there passes.
     */
    private void setsinlechattype() {
        isGroupChat = false;
        isSingleChat = true;
        line_groupchat.setVisibility(View.GONE);
        line_singlechat.setVisibility(View.VISIBLE);
        relative_recycler.setVisibility(View.GONE);
        relative_recyclersinglechat.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of setsinlechattype for group chat, called before WSGroupSendMsg so that its
     * isGroupChat check passes.
     */
    private void setGroupchattype() {
        isGroupChat = true;
        isSingleChat = false;
        line_groupchat.setVisibility(View.VISIBLE);
        line_singlechat.setVisibility(View.GONE);
        relative_recycler.setVisibility(View.VISIBLE);
        relative_recyclersinglechat.setVisibility(View.GONE);
    }

    /**
     * Opens the purchase screen with type "product" for this room's product_id.
     */
    private void pay() {
        linear_layout.setVisibility(View.GONE);
        Intent intent = new Intent(RealTime_GuidanceActivity.this, OpenServiceProductActivity.class);
        intent.putExtra("type", "product");
        intent.putExtra("product_id", product_id);
        startActivity(intent);
    }

    /**
     * Only pull-down refresh is active here, and it pages back through older history; load-more is
     * turned off.
     */
    private void initRefresh() {
        //给Refresh设置属性以及监听事件
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);//内容不满一页时是否可以上拉加载
        refreshLayout.setEnableNestedScroll(true);//是否启用嵌套滚动
        refreshLayout.setEnableAutoLoadmore(false);//是否启用自动加载
        refreshLayout.setEnableLoadmore(false);//是否启用上拉加载更多
        refreshLayout.setHeaderTriggerRate(0.5f);//触发刷新距离 与 HeaderHeight 的比率
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // page rises before the request and is not lowered on failure, so after a failed
                // page 2 the next pull asks for page 3. After onOpen page is 1, so the first pull
                // sends page_num 2, and its rows are inserted above the first page.
                page++;
                // Only one of the two branches runs, because the flags are always opposite.
                if (isGroupChat == true) {
                    initGroupChatMsg();
                }
                if (isSingleChat == true) {
                    initSingleChatRecordMsg();
                }
            }
        });
    }

    /**
     * Opens the chat socket with 3-second read, write and connect timeouts. The returned WebSocket
     * is not kept here; it is captured in the listener's onOpen. A destroyed screen, whose socket
     * onDestroy closed, does not connect again.
     */
    private void lianjie() {
        if (isDestroyed()) {
            return;
        }
        // One client is built and reused by every reconnect; onDestroy shuts down its dispatcher
        // executor.
        if (okhttp == null) {
            okhttp = new OkHttpClient.Builder()
                    .readTimeout(3, TimeUnit.SECONDS)
                    .writeTimeout(3, TimeUnit.SECONDS)
                    .connectTimeout(3, TimeUnit.SECONDS)
                    .build();
        }

        request = new Request.Builder()
                .url("wss://cloud.chat.example:7273")
                .build();
        // Each connection gets a fresh listener, and all of them share the activity fields,
        // including mSocket and page.
        socketlistener = new EchoWebSocketListener();
        // The connection runs on OkHttp's own threads, and every listener callback arrives there
        // too.
        okhttp.newWebSocket(request, socketlistener);
    }


    /**
     * Loads one page of private history. Without a stored user id the map stays empty and the
     * request is still sent. Only a code 1 answer is handled, and onError adds nothing to the base
     * class, so on error the loading view and refresh header are not finished here.
     */
    private void initSingleChatRecordMsg() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("page_num", String.valueOf(page));
                map.put("page_size", "10");
                map.put("starttime", DateUtils.getToday());
            }
            ApiManager.getService().getsinglechat_record(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<SingleChatRecordListBean>() {
                @Override
                protected void onSuccess(SingleChatRecordListBean chatRecordListBean) {
                    super.onSuccess(chatRecordListBean);
                    if (1 == chatRecordListBean.getCode()) {
                        mLoadingLayout.setStatus(LoadingLayout.Success);
                        refreshLayout.finishRefresh(true);
                        // Read marking runs only when the page has rows, which also guarantees
                        // that messagelist ends with a comma for initReadType to strip.
                        if (chatRecordListBean.getData().getList().size() > 0) {
                            String messagelist = "";
                            if (page == 1) {
                                SingleMsgList.clear();
                                SingleMsgList.addAll(chatRecordListBean.getData().getList());
                            } else {
                                SingleMsgList.addAll(0, chatRecordListBean.getData().getList());
                            }
                            // Joins the ids of every message now in SingleMsgList, older pages
                            // included, not just the new page; ids 12 and 15 give "12,15,".
                            for (int i = 0; i < SingleMsgList.size(); i++) {
                                messagelist = messagelist + SingleMsgList.get(i).getMessage_id() + ",";
                            }
                            //发送已读消息
                            initReadType(messagelist);
                        }
                        // Each successful load inflates new header views and builds new adapters
                        // that replace the list's adapter. The header's inner list shows
                        // SingleMsgList, and the rows below it show the live datasinglelist.
                        View topview = LayoutInflater.from(RealTime_GuidanceActivity.this).inflate(R.layout.view_chatrecordmsg, null);
                        topRecycleView = topview.findViewById(R.id.recyclerview);
                        View bottomview = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_chattext, null);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RealTime_GuidanceActivity.this);
                        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        topRecycleView.setLayoutManager(linearLayoutManager);
                        mChatRoomRecordAdapter = new RealTimeSingleChatMsgAdapter(RealTime_GuidanceActivity.this);
                        mChatRoomRecordAdapter.setData(SingleMsgList);
                        topRecycleView.setAdapter(mChatRoomRecordAdapter);
                        topRecycleView.setNestedScrollingEnabled(false);
                        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(RealTime_GuidanceActivity.this);
                        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
                        recycler_singlechat.setLayoutManager(linearLayoutManager2);
                        mTeacherNewSingleChatRoomAdapter = new TeacherNewChatRoomAdapter(RealTime_GuidanceActivity.this);
                        mTeacherNewSingleChatRoomAdapter.setDate(datasinglelist);
                        // Stored in the shared adapter field, which the group branch of
                        // appendMessage also uses.
                        adapter = new HeaderViewAdapter(mTeacherNewSingleChatRoomAdapter);
                        adapter.addHeaderView(topview);
                        adapter.addHeaderView(bottomview);
                        recycler_singlechat.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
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
     * Loads one page of group history for roomid. It follows the same empty-map and code 1 rules
     * as the private loader, but it has no read marking and no empty-page check.
     */
    private void initGroupChatMsg() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("room_id", roomid);
                map.put("page_num", String.valueOf(page));
                map.put("page_size", "10");
                map.put("starttime", DateUtils.getToday());
            }
            ApiManager.getService().getchat_record(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<ChatRecordListBean>() {
                @Override
                protected void onSuccess(ChatRecordListBean chatRecordListBean) {
                    super.onSuccess(chatRecordListBean);
                    if (1 == chatRecordListBean.getCode()) {
                        mLoadingLayout.setStatus(LoadingLayout.Success);
                        refreshLayout.finishRefresh(true);
                        // Page 1 replaces the list, so a reconnect, which resets page to 1, drops
                        // the older pages loaded earlier.
                        if (page == 1) {
                            GroupMsgList.clear();
                            GroupMsgList.addAll(chatRecordListBean.getData().getList());
                        } else {
                            GroupMsgList.addAll(0, chatRecordListBean.getData().getList());
                        }

                        View topview = View.inflate(RealTime_GuidanceActivity.this, R.layout.view_chatrecordmsg, null);
                        topRecycleView = topview.findViewById(R.id.recyclerview);
                        View bottomview = View.inflate(RealTime_GuidanceActivity.this, R.layout.view_chattext, null);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RealTime_GuidanceActivity.this);
                        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        topRecycleView.setLayoutManager(linearLayoutManager);
                        // The adapter receives GroupMsgList itself and the AudioController made in
                        // initView.
                        mGroupChatRoomRecordAdapter = new TeacherChatRoomRecordAdapter(GroupMsgList, audioControl, RealTime_GuidanceActivity.this);
                        topRecycleView.setAdapter(mChatRoomRecordAdapter);
                        mGroupChatRoomRecordAdapter.bindToRecyclerView(topRecycleView);
                        topRecycleView.setNestedScrollingEnabled(false);
                        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(RealTime_GuidanceActivity.this);
                        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
                        recycler.setLayoutManager(linearLayoutManager2);
                        mTeacherNewGroupChatRoomAdapter = new TeacherNewChatRoomAdapter(RealTime_GuidanceActivity.this);
                        mTeacherNewGroupChatRoomAdapter.setDate(datagrouplist);
                        // Rebuilt on each load and stored in the shared adapter field that the
                        // group branch of appendMessage notifies.
                        adapter = new HeaderViewAdapter(mTeacherNewGroupChatRoomAdapter);
                        adapter.addHeaderView(topview);
                        adapter.addHeaderView(bottomview);
                        recycler.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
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
     * Marks private messages as read. It removes the last character, expecting the trailing comma
     * that initSingleChatRecordMsg leaves, so "12,15," becomes "12,15". An empty argument would
     * make substring throw, which the caller's non-empty check prevents. The response is ignored.
     */
    private void initReadType(String messagelist) {
        if (NetUtil.checkNetWork()) {
            String str = messagelist.substring(0, messagelist.length() - 1).trim();
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("message_id", str);
            }
            ApiManager.getService().setsinglechatreadtype(map).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<BaseBean>() {
                @Override
                protected void onSuccess(BaseBean baseBean) {
                    super.onSuccess(baseBean);
                }

                @Override
                protected void onError(ApiException.ResponseThrowable e) {
                    super.onError(e);
                }
            });
        }
    }

    /**
     * Sends private chat. Every "@ " is removed, so "@ X hi" goes out as "X hi"; null or empty
     * input only shows a toast.
     */
    private void WSSendMsg(String editstr) {
        if (editstr != null && !TextUtils.isEmpty(editstr)) {
            String msg = editstr.replace("@ ", "");
            WSSendSingleChatMsgBean textBean = new WSSendSingleChatMsgBean();
            // Recipient, sender, content and type are filled only once the picker has supplied
            // both nickname and tolistId.
            if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(tolistId)) {
                textBean.setMsg_type("text");
                textBean.setUser_id(user_id);
                textBean.setTolist(tolistId);
                textBean.setNickname(userName);
                textBean.setAvatar(userAvatar);
                textBean.setContent(msg);
                textBean.setType("singleChat");
            }
            String str = JSONObject.toJSONString(textBean);
            // The frame goes out only while the private tab is active and a socket has opened;
            // otherwise it is dropped without notice.
            if (isSingleChat == true) {
                if (mSocket != null) {
                    mSocket.send(str);
                }
            }
        } else {
            UIHelper.ToastUtil1("输入不能为空");
        }
    }

    /**
     * Sends group chat as an "appsay" frame for roomid with an empty url. The text is sent exactly
     * as typed, and only while the group tab is active and a socket has opened.
     */
    private void WSGroupSendMsg(String editstr) {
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
            if (isGroupChat == true) {
                if (mSocket != null) {
                    mSocket.send(str);
                }
            }
        } else {
            UIHelper.ToastUtil1("输入不能为空");
        }
    }

    /**
     * Shows the bottom compose popup over the parent's window; the send and outside-tap listeners
     * are set again on every call.
     */
    private void showPopWindowlayout(View parent) {
        if (popWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) RealTime_GuidanceActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.popwindow_playerkeyboard, null);
            editmsg = view.findViewById(R.id.et_msg);
            btn_send = view.findViewById(R.id.btn_send);
            poplayout_out = view.findViewById(R.id.poplayout_out);
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        }
        final EditText finalEditmsg = editmsg;
        final PopupWindow finalPopWindow = popWindow;
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so whitespace-only input gets the empty toast. Any
                // "@" anywhere routes it to private chat; otherwise it goes to group chat unless
                // muted.
                String msg = finalEditmsg.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    if (msg.contains("@")) {
                        // The tab switch must come before the send, because each send method
                        // checks its own flag.
                        setsinlechattype();
                        WSSendMsg(msg);
                        finalPopWindow.dismiss();
                        finalEditmsg.setText(null);
                    } else if (!isMute) {
                        setGroupchattype();
                        WSGroupSendMsg(msg);
                        finalPopWindow.dismiss();
                        finalEditmsg.setText(null);
                    } else {
                        // While muted, the popup stays open and keeps the typed text.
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
        popWindow.setOutsideTouchable(true);// 设置允许在外点击消失
        // A non-null background lets outside touches dismiss the popup on older Android versions,
        // which otherwise ignore setOutsideTouchable.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchored to the bottom of the window with no offset.
        popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning false lets every touch reach the popup as usual.
                return false;
            }
        });
    }

    /**
     * 弹出输入框
     */
    public static void showInputMethodForQuery(final RelativeLayout et) {
        // Posts with zero delay to a Handler on the calling thread's looper, so the toggle runs
        // after the current work, such as showing the popup. toggleSoftInput flips the keyboard
        // state, so an already open keyboard gets hidden.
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
     * This is created during field initialisation on the main thread, so handleMessage runs on the
     * main looper. what = 1 carries a WSSendResultBean from the socket, with arg1 1 for a private
     * one; any other what is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    WSSendResultBean model = (WSSendResultBean) msg.obj;
                    // arg1 of 1 marks a private message; anything else goes to the group list.
                    appendMessage(model, msg.arg1 == 1);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and ends the socket. The close or failure callbacks that
        // follow call lianjie, which returns at once because the activity is destroyed.
        EventBus.getDefault().unregister(this);
        if (mSocket != null) {
            mSocket.cancel();
            mSocket.close(1001, "主动关闭");
        }
        if (okhttp != null) {
            // Shutting down the dispatcher executor stops the client from running new calls.
            okhttp.dispatcher().executorService().shutdown();
            okhttp.cache();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5 with result code 1 is handled; data and its extras are read without
        // null checks.
        if (requestCode == 5) {
            if (resultCode == 1) {
                Bundle bundle = data.getExtras();
                tolistId = bundle.getString("tolistId");
                nickname = bundle.getString("nickname");
                // The popup is shown first because it creates editmsg, which the prefill below
                // writes to.
                showPopWindowlayout(relative_comment);
                showInputMethodForQuery(relative_comment);
                if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(tolistId)) {
                    // With nickname X the input becomes "@ X " with the cursor at the end. Typing
                    // "hi" gives "@ X hi", whose "@" routes it to private chat, and WSSendMsg then
                    // sends "X hi".
                    editmsg.setText("@ " + nickname + " ");
                    Editable editable = editmsg.getText();
                    editmsg.setSelection(editable.length());
                }
            }
        }
    }

    /**
     * Listener for the chat socket. After opening, it loads both histories and sends the "appinit"
     * frame. On closing, closed or failure, it calls lianjie() again, which reuses the client and
     * opens a new connection.
     */
    private final class EchoWebSocketListener extends WebSocketListener {
        /**
         * Runs on OkHttp's thread for each new connection. It resets page to 1, requests both
         * histories, stores the socket and sends "appinit" with sessionkey and roomid. The history
         * answers are observed on the main thread, so their view work does not run here.
         */
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            page = 1;
            initSingleChatRecordMsg();
            initGroupChatMsg();
            LogUtil.i("ss", "连接成功");
            // Stored after the history requests start but before the appinit send.
            mSocket = webSocket;
            WSBean bean = new WSBean();
            bean.setType("appinit");
            bean.setSession_key(sessionkey);
            bean.setRooms(roomid);
            String str = JSONObject.toJSONString(bean);
            LogUtil.i("jsonstring: type=appinit, rooms=" + roomid);
            if (mSocket != null) {
                mSocket.send(str);
            }
        }


        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            LogUtil.i("ss", "text=" + text);
            if (text != null) {
                // A frame that contains "ping" but no "msg_type" is treated as a heartbeat and
                // never reaches the chat list. The reply "ping" goes out 2000 ms later on a
                // one-shot Timer, and a new Timer is created for every heartbeat.
                if (text.contains("ping") && !text.contains("msg_type")) {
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
                } else {
                    if (text.contains("msg_type")) {
                        // Frames containing "msg_type" are parsed twice: once into the bean and
                        // once generically to read "type". Type "singleChat" gives arg1 1, and any
                        // other or missing type goes to the group list.
                        mWSSendResultBean = JSONObject.parseObject(text, WSSendResultBean.class);
                        //把消息显示到窗体控件中去
                        boolean single = "singleChat".equals(JSONObject.parseObject(text).getString("type"));
                        handler.sendMessage(handler.obtainMessage(1, single ? 1 : 0, 0, mWSSendResultBean));

                    }
                }
            }
        }

        /**
         * Reconnects on every close, including server-initiated ones. Each reconnect triggers
         * onOpen again, which resets page to 1 and reloads both histories.
         */
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            LogUtil.i("ss", reason);
            lianjie();
        }


        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            lianjie();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            lianjie();
            if (response != null) {
                LogUtil.i("ss", "connect failed：" + response.message());
            }
            LogUtil.i("ss", "connect failed throwable：" + t.getMessage());
        }
    }
}
