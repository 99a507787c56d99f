/*
 * Builds the app's home screen: a banner carousel, a channel grid, a news ticker, public and
 * private live-room cards, free and paid course slots, and a horizontal ranking list, all inside a
 * collapsing app bar with pull-to-refresh. initView registers for EventBus and wires the static
 * click handlers. initData then starts five independent requests: banner/channels/news, free
 * courses, paid courses, ranking and live rooms. Each callback runs on the main thread and fills
 * only its own section, so one section can fail while the rest still update. Every subscription
 * goes into mDisposables, which onDestroy clears. initData runs on each pull-to-refresh and on
 * every onResume.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.Application;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.AppBarStateChangeListener;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.event.PrivateLiveEvent;
import com.quaterix.tlcj.ui.event.UserEvent;
import com.quaterix.tlcj.ui.home.Utils.HomebannerDialog;
import com.quaterix.tlcj.ui.home.Utils.PagingScrollHelper;
import com.quaterix.tlcj.ui.home.View.MarqueeText;
import com.quaterix.tlcj.ui.home.adapter.HomeNewestRecycleViewAdapter;
import com.quaterix.tlcj.ui.home.adapter.HomegsliveAdapter;
import com.quaterix.tlcj.ui.home.adapter.HorizontalPageAdapter;
import com.quaterix.tlcj.ui.home.adapter.NewestHomeColumnAdapter;
import com.quaterix.tlcj.ui.home.bean.LiveWatchBean;
import com.quaterix.tlcj.ui.home.bean.NewestHomeBannerBean;
import com.quaterix.tlcj.ui.home.bean.NewestHomeLessonBean;
import com.quaterix.tlcj.ui.home.bean.NewestHomeLiveBean;
import com.quaterix.tlcj.ui.home.bean.NewestHomePlanBean;
import com.quaterix.tlcj.ui.home.bean.PrivateLiveMsgBean;
import com.quaterix.tlcj.ui.live.OpenLiveActivity;
import com.quaterix.tlcj.ui.live.PrivateLiveActivity;
import com.quaterix.tlcj.ui.member.NewPersonalCenterActivity;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.player.CoursesPlayerActivity;
import com.quaterix.tlcj.utils.AlertIosDialog;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.NotificationsUtils;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.squareup.picasso.Transformation;
import com.umeng.socialize.utils.ContextUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The interface's OnBannerClick is implemented with an empty body; the banner's real click
 * listener is a separate anonymous one installed in initData. Sections that need no login are
 * fetched as soon as there is a network connection. Actions that need a user (messages, private
 * live rooms, the avatar) check UserUtils again at click time rather than caching the login state.
 */
public class HomeFragmentNewest extends BaseFragment implements OnBannerListener {
    /**
     * Collects a Disposable for each request, including the per-room viewer-count and private-room
     * requests; doOnSubscribe wraps each Subscription with Disposables.fromSubscription. Clearing
     * it in onDestroy cancels requests still in flight, so their callbacks stop writing into views
     * of a destroyed fragment. The container keeps growing across refreshes until then, because
     * each initData adds about five entries and nothing removes them.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.linear_search)
    LinearLayout linear_search;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.image_user)
    ImageView image_user;
    @BindView(R.id.tv_editetext)
    TextView et_edittext;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //banner
    @BindView(R.id.banner)
    Banner banner;
    /**
     * The text ticker under the banner. Its items are the recom titles from the banner response,
     * flipping starts in onResume and stops in onPause.
     */
    @BindView(R.id.simpleMarqueeView)
    SimpleMarqueeView simplemarqueeview;
    //入口
    @BindView(R.id.tv_auditorium)
    TextView tv_auditorium;
    /**
     * linear_auditorium and linear_celebrityclass are two panels, and only one is visible at a
     * time. The tv_auditorium and tv_celebrityclass tab handlers in initView swap their visibility
     * and tint the active tab.
     */
    @BindView(R.id.linear_auditorium)
    LinearLayout linear_auditorium;
    @BindView(R.id.tv_celebrityclass)
    TextView tv_celebrityclass;
    /**
     * The same view is the private-room panel toggled by the tabs and the click target installed
     * by the live-room callback, which opens the private room.
     */
    @BindView(R.id.linear_celebrityclass)
    LinearLayout linear_celebrityclass;
    //直播
    @BindView(R.id.linear_freelivename)
    LinearLayout linear_freelivename;
    /**
     * Views of the public live-room card, filled from the publicX part of the live response.
     */
    @BindView(R.id.iv_freelive)
    ImageView iv_freelive;
    @BindView(R.id.linear_freename01)
    LinearLayout linear_freename01;
    @BindView(R.id.iv_freelivetype)
    ImageView iv_freelivetype;
    @BindView(R.id.linear_freelive)
    LinearLayout linear_freelive;
    @BindView(R.id.tv_freelivename)
    TextView tv_freelivename;
    @BindView(R.id.tv_freelivetag)
    TextView tv_freelivetag;
    @BindView(R.id.tv_freelivetime)
    TextView tv_freelivetime;
    @BindView(R.id.tv_freeliveviews)
    TextView tv_freeliveviews;
    @BindView(R.id.tv_freelivetitle)
    TextView tv_freelivetitle;
    /**
     * Views of the private live-room card, filled from the privateX part of the live response.
     */
    @BindView(R.id.linear_celebrityclasslivename)
    LinearLayout linear_celebrityclasslivename;
    @BindView(R.id.iv_celebrityclasslive)
    ImageView iv_celebrityclasslive;
    @BindView(R.id.iv_celebritylivetype)
    ImageView iv_celebritylivetype;
    @BindView(R.id.tv_celebrityclasslivename)
    TextView tv_celebrityclasslivename;
    @BindView(R.id.tv_celebrityclasslivetag)
    TextView tv_celebrityclasslivetag;
    @BindView(R.id.tv_celebritytime)
    TextView tv_celebritytime;
    @BindView(R.id.tv_celebrityviews)
    TextView tv_celebrityviews;
    @BindView(R.id.tv_celebrityclasslivetitle)
    TextView tv_celebrityclasslivetitle;
    @BindView(R.id.tv_liveall)
    TextView tv_liveall;

    /**
     * Containers and text of free course slots 2 and 3. Slot 1's fields appear further down. All
     * three slots are written only when the free-course response has at least three items.
     */
    @BindView(R.id.linear_freename02)
    LinearLayout linear_freename02;
    @BindView(R.id.linear_freename03)
    LinearLayout linear_freename03;
    @BindView(R.id.iv_free02)
    ImageView iv_free02;
    @BindView(R.id.tv_freetitle02)
    MarqueeText tv_freetitle02;
    @BindView(R.id.tv_freeteachername02)
    TextView tv_freeteachername02;
    @BindView(R.id.tv_freeteachertitle02)
    TextView tv_freeteachertitle02;
    @BindView(R.id.iv_free03)
    ImageView iv_free03;
    @BindView(R.id.tv_freetitle03)
    MarqueeText tv_freetitle03;
    @BindView(R.id.tv_freeteachername03)
    TextView tv_freeteachername03;
    @BindView(R.id.tv_freeteachertitle03)
    TextView tv_freeteachertitle03;
    /**
     * Containers of the three paid course slots, filled by the isfee=1 course request under the
     * same at-least-three rule.
     */
    @BindView(R.id.linear_payname01)
    LinearLayout linear_payname01;
    @BindView(R.id.linear_payname02)
    LinearLayout linear_payname02;
    @BindView(R.id.linear_payname03)
    LinearLayout linear_payname03;
    @BindView(R.id.tv_kingwasall)
    TextView tv_kingwasall;
    @BindView(R.id.tv_freeclassesall)
    TextView tv_freeclassesall;
    @BindView(R.id.tv_vipclassesall)
    TextView tv_vipclassesall;
    @BindView(R.id.tv_recommendations)
    TextView tv_recommendations;
    /**
     * Horizontal ranking list; its layout manager and adapter are replaced on each successful
     * ranking response.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_free01)
    ImageView iv_free01;
    @BindView(R.id.tv_freetitle01)
    MarqueeText tv_freetitle01;
    @BindView(R.id.tv_freeteachername01)
    TextView tv_freeteachername01;
    @BindView(R.id.tv_freeteachertitle01)
    TextView tv_freeteachertitle01;
    @BindView(R.id.iv_pay01)
    ImageView iv_pay01;
    @BindView(R.id.tv_paytitle01)
    MarqueeText tv_paytitle01;
    @BindView(R.id.tv_payteachername01)
    TextView tv_payteachername01;
    @BindView(R.id.tv_payteachertitle01)
    TextView tv_payteachertitle01;
    @BindView(R.id.iv_pay02)
    ImageView iv_pay02;
    @BindView(R.id.tv_paytitle02)
    MarqueeText tv_paytitle02;
    @BindView(R.id.tv_payteachername02)
    TextView tv_payteachername02;
    @BindView(R.id.tv_payteachertitle02)
    TextView tv_payteachertitle02;
    @BindView(R.id.iv_pay03)
    ImageView iv_pay03;
    @BindView(R.id.tv_paytitle03)
    MarqueeText tv_paytitle03;
    @BindView(R.id.tv_payteachername03)
    TextView tv_payteachername03;
    @BindView(R.id.tv_payteachertitle03)
    TextView tv_payteachertitle03;
    /**
     * Date labels of the course slots, set with DateUtils.FormatlongtoStringTime from each item's
     * createtime.
     */
    @BindView(R.id.tv_payvideo01time)
    MarqueeText tv_payvideo01time;
    @BindView(R.id.tv_payvideo02time)
    MarqueeText tv_payvideo02time;
    @BindView(R.id.tv_payvideo03time)
    MarqueeText tv_payvideo03time;
    @BindView(R.id.tv_freevideo01time)
    TextView tv_freevideo01time;
    @BindView(R.id.tv_freevideo02time)
    MarqueeText tv_freevideo02time;
    @BindView(R.id.tv_freevideo03time)
    MarqueeText tv_freevideo03time;

    @BindView(R.id.linear_freevideo02)
    RelativeLayout linear_freevideo02;
    @BindView(R.id.linear_freevideo03)
    RelativeLayout linear_freevideo03;
    @BindView(R.id.linear_freevideo01)
    LinearLayout linear_freevideo01;
    @BindView(R.id.linear_vipvideo01)
    RelativeLayout linear_vipvideo01;
    @BindView(R.id.linear_vipvideo02)
    RelativeLayout linear_vipvideo02;
    @BindView(R.id.linear_vipvideo03)
    RelativeLayout linear_vipvideo03;
    /**
     * Full banner image URLs, rebuilt from bannerlist on every successful banner response. It is
     * cleared first, so repeated refreshes don't pile up duplicate images.
     */
    List<String> imagelist = new ArrayList<>();
    /**
     * Parallel to marqueeviewidlist: index i holds the title and the id of the same recom item.
     * The ticker click handler uses the clicked position to read the id, so both lists must be
     * cleared and filled together.
     */
    List<String> marqueeviewlist = new ArrayList<>();
    List<String> marqueeviewidlist = new ArrayList<>();
    /**
     * Raw lists from the most recent successful banner response. They are reassigned on each
     * response rather than merged.
     */
    List<NewestHomeBannerBean.DataBean.BannerBean> bannerlist;
    /**
     * Ranking items. A new list is created per successful response and handed to a new
     * HomeNewestRecycleViewAdapter.
     */
    List<NewestHomePlanBean.DataBean.ListBean> planlist;
    List<NewestHomeBannerBean.DataBean.ChannelBean> channellist;
    List<NewestHomeBannerBean.DataBean.RecomBean> recomlist;

    /**
     * mNewestHomeColumAdapter is rebuilt with channellist on each banner response, and
     * newestAdapter with planlist on each ranking response.
     */
    NewestHomeColumnAdapter mNewestHomeColumAdapter;
    HomegsliveAdapter mHomegsliveAdapter;
    HorizontalPageAdapter mHorizontalPageAdapter;
    HomeNewestRecycleViewAdapter newestAdapter;
    PagingScrollHelper scrollHelper = new PagingScrollHelper();
    /**
     * Created once in initView and reused by openAlertIosDialog each time the notification prompt
     * is needed.
     */
    AlertIosDialog alertIosDialog;
    /**
     * The first-launch dialog, kept in a field so that its negative button's listener can dismiss
     * it.
     */
    HomebannerDialog mDialog;

    /**
     * Plain factory; the fragment takes no arguments, so callers get a fresh instance with default
     * field values.
     */
    public static HomeFragmentNewest newInstance() {
        return new HomeFragmentNewest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homefragment_newest;
    }

    /**
     * Sticky subscriber on the main thread. Registering in initView delivers the last posted
     * UserEvent at once, so the avatar is restored without a new post. The event is applied only
     * while a user id is stored: an avatar containing "http" is loaded as is, anything else gets
     * the media base URL in front (avatar "a/1.png" becomes base + "a/1.png"). A non-null session
     * key replaces the stored user id. With no stored id, the whole event is ignored and the
     * default icon is shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent (UserEvent data) {
        if (UserUtils.readUserId() != null) {
            if (data != null) {
                if (data.getAvatar() != null) {
                    if (data.getAvatar().contains("http")) {
                        GlideUtils.loadImage(Application.getInstance().getBaseContext(), data.getAvatar(), image_user);
                    } else {
                        GlideUtils.loadImage(Application.getInstance().getBaseContext(), "http://media.example/" + data.getAvatar(), image_user);
                    }
                }
                // This runs only inside the logged-in branch, so a session key in the event can't
                // log in a user who has no stored id.
                if (data.getSessionkey() != null) {
                    UserUtils.setUserId(data.getSessionkey());
                }
            }
        }else {
            image_user.setImageResource(R.drawable.ico_home_userdown);
        }
    }

    /**
     * Runs once per view creation. EventBus.register must come before any sticky UserEvent can
     * reach getEvent, and it pairs with unregister in onDestroy; registering the same instance
     * twice makes EventBus throw. initRefresh is called before any listener setup, and the data
     * load itself is driven by the refresh listener and onResume.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        //注册
        EventBus.getDefault().register(this);
        //刷新
        initRefresh();
        //系统通知提示框
        alertIosDialog = new AlertIosDialog(getActivity());
        //第一次启动表示
        if (UserUtils.getStartSize() == 0 ){
            // The first-launch dialog is shown only while the stored start size is 0. Writing 1
            // right after showing it keeps it from appearing on later launches, whether or not the
            // user dismissed it.
            mDialog = new HomebannerDialog(getContext());
            mDialog.builder().setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            }).show();
            UserUtils.setStartSize(1);
        }


        // Avatar tap. With no stored user id it opens UserCenterActivity with type=1. With a user
        // id it opens NewPersonalCenterActivity only when readteachertype() is above 0; a
        // logged-in user whose teacher type is 0 or less gets no response.
        image_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.readUserId() == null ){
                    Intent intent1 = new Intent(getContext(), UserCenterActivity.class);
                    intent1.putExtra("type", 1);
                    startActivity(intent1);
                }else{
                    if (UserUtils.readteachertype() > 0) {
                        Intent intent = new Intent(getActivity(), NewPersonalCenterActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        // Opens search; the search field on the home screen is a TextView that only acts as a
        // button.
        linear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext() , SearchActivity.class);
                startActivity(intent);
            }
        });

        // Shows the auditorium panel, hides the other panel and sets the tab colours. Its sibling
        // handler below does the reverse, so exactly one panel is visible after either tap.
        tv_auditorium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linear_auditorium.setVisibility(View.VISIBLE);
                linear_celebrityclass.setVisibility(View.GONE);
                tv_celebrityclass.setTextColor(getResources().getColor(R.color.home_texthei));
                tv_auditorium.setTextColor(getResources().getColor(R.color.home_textbule));

            }
        });

        tv_celebrityclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linear_auditorium.setVisibility(View.GONE);
                linear_celebrityclass.setVisibility(View.VISIBLE);
                tv_celebrityclass.setTextColor(getResources().getColor(R.color.home_textbule));
                tv_auditorium.setTextColor(getResources().getColor(R.color.home_texthei));

            }
        });

        // Opens the full live-room list.
        tv_liveall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext() , HomeLiveFreeOrVIPListActivity.class);
                startActivity(intent);
            }
        });

        // Placeholder action: shows a toast and navigates nowhere.
        tv_kingwasall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.ToastUtil1("正在开发中");
            }
        });

        // Posts two sticky AnyEventType events: a jump flag, then state 11 (12 for the VIP button
        // below). Subscribers registered now receive both in order. EventBus keeps only the latest
        // sticky event per class, though, so a subscriber registering later receives only the
        // state event.
        tv_freeclassesall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().postSticky(new AnyEventType().setIsJump(true));
                EventBus.getDefault().postSticky(new AnyEventType().setStatse(11));
            }
        });

        tv_vipclassesall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().postSticky(new AnyEventType().setIsJump(true));
                EventBus.getDefault().postSticky(new AnyEventType().setStatse(12));
            }
        });

        // Opens the full recommendation list.
        tv_recommendations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext() , AllRecommendationsActivity.class);
                startActivity(intent);
            }
        });

        // Restyles the top bar as the app bar collapses. EXPANDED and the intermediate state use
        // identical styling (transparent bar, white text, "down" icons); only COLLAPSED switches
        // to a white bar with dark text and "up" icons. The avatar icon is replaced only when
        // logged out, so a Glide-loaded user avatar is never overwritten by these states.
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    //展开状态
                    if (UserUtils.readUserId() == null ){
                        image_user.setImageResource(R.drawable.ico_home_userdown);
                    }
                    linear_search.setBackgroundResource(R.drawable.shape_home_searchbg);
                    iv_search.setImageResource(R.drawable.ico_stockdetails_serch);

                    iv_msg.setImageResource(R.drawable.ico_home_chatdown);
                    et_edittext.setTextColor(getResources().getColor(R.color.white));

                    linear.setBackgroundColor(Color.TRANSPARENT);

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    if (UserUtils.readUserId() == null ){
                        image_user.setImageResource(R.drawable.ico_home_userup);
                    }
                    linear_search.setBackgroundResource(R.drawable.shape_home_searchupbg);
                    iv_search.setImageResource(R.drawable.ico_home_search);

                    iv_msg.setImageResource(R.drawable.ico_home_chatup);
                    et_edittext.setTextColor(getResources().getColor(R.color.colorTextG2));

                    linear.setBackgroundColor(Color.WHITE);
                } else {
                    //中间状态
                    if (UserUtils.readUserId() == null ){
                        image_user.setImageResource(R.drawable.ico_home_userdown);
                    }
                    linear_search.setBackgroundResource(R.drawable.shape_home_searchbg);
                    iv_search.setImageResource(R.drawable.ico_stockdetails_serch);

                    iv_msg.setImageResource(R.drawable.ico_home_chatdown);
                    et_edittext.setTextColor(getResources().getColor(R.color.white));

                    linear.setBackgroundColor(Color.TRANSPARENT);

                }
            }
        });

        // Message icon. If neither a user id nor a third-party user id is stored, it opens
        // UserCenterActivity with type=1. Otherwise it checks the app's notification permission:
        // enabled opens the message centre, disabled shows the prompt that can lead to the system
        // settings.
        iv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null){
                    Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                }else {
                    if (NotificationsUtils.isNotificationEnabled(getActivity())){
                        Intent intent = new Intent(getActivity() , MsgCentreActivity.class);
                        startActivity(intent);
                    }else {
                        //未开启
                        openAlertIosDialog();
                    }
                }


            }
        });
    }

    /**
     * Configures the pull-to-refresh container. Every refresh runs initData, which reloads all
     * five home sections at once. Only the free-course callback (or the no-network branch) ends
     * the refresh animation.
     */
    private void initRefresh() {

        refreshLayout.autoRefresh();//第一次进入触发自动刷新
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false); //是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false); //是否启用列表惯性滑动到底部时自动加载更多
        // For example, a 100 px header triggers a refresh after a 50 px pull.
        refreshLayout.setHeaderTriggerRate(0.5f);   //设置 Header 触发刷新距离 与 HeaderHeight 的比率
        refreshLayout.finishRefresh(false);
        // The refresh listener is the only caller of initData apart from onResume.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
    }

    //提示开启系统通知
    private void openAlertIosDialog() {
        // The cancel button only dismisses the dialog. The confirm button dismisses it and then
        // opens the app's system settings through toSetting, in that order, so the dialog isn't
        // left over the settings screen on return.
        alertIosDialog.builder().setTitle("提示").setMsg("经检测手机系统未开启通知权限，是否开启？").setCancelable(true).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertIosDialog.dismiss();
            }
        }).setPositiveButton("去开启", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertIosDialog.dismiss();
                toSetting();
            }
        }).show();
    }

    /**
     * Builds an intent to the app's settings page. FLAG_ACTIVITY_NEW_TASK lets it start outside
     * the current task. The SDK_INT tests are integer comparisons, so exactly one branch fills the
     * intent: API 9 and above use the application-details action with a "package:" URI of this
     * app; older versions address the settings component by class name.
     */
    private void toSetting() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", ContextUtil.getPackageName());
        }
        startActivity(localIntent);
    }


    /**
     * 加载首页数据
     */

    private void initData() {
        //首页banner
        if (NetUtil.checkNetWork()){
            // Banner request. On code 1 it stores the banner, channel and recom lists and rebuilds
            // the carousel, the ticker and the channel grid in one pass. Any other code leaves all
            // three as they were. Errors are only logged and do not end the refresh header.
            ApiManager.getService().getnewestbannerdate()
                    .subscribeOn(Schedulers.io())//子线程中运行
                    .observeOn(AndroidSchedulers.mainThread())//回到主线程
                    .doOnSubscribe(s -> mDisposables.add(Disposables.fromSubscription(s)))
                    .subscribe(new NetSubscriber<NewestHomeBannerBean>() {
                        @Override
                        protected void onSuccess(NewestHomeBannerBean bannerBean) {
                            super.onSuccess(bannerBean);
                            // The code test covers the banner, grid and ticker together; on any
                            // other code none of them is touched.
                            if (1 == bannerBean.getCode()) {
                                bannerlist = bannerBean.getData().getBanner();
                                channellist = bannerBean.getData().getChannel();
                                recomlist = bannerBean.getData().getRecom();
                                imagelist.clear();
                                // Each image name from the server is prefixed with the media base
                                // URL; the banner loads these full URLs.
                                for (int i = 0; i < bannerlist.size(); i++) {
                                    imagelist.add("http://media.example/" + bannerlist.get(i).getImg());
                                }
                                //设置 Banner 样式
                                banner.setBannerStyle(0);
                                //设置图片加载器
                                banner.setImageLoader(new ImageLoader() {
                                    // FIT_XY stretches each image to the banner's bounds, ignoring
                                    // its aspect ratio. Glide is given the application context, so
                                    // these loads are not tied to the fragment's lifecycle.
                                    @Override
                                    public void displayImage(Context context, Object path, ImageView imageView) {
                                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                        Glide.with(context.getApplicationContext())
                                                .load(path)
                                                .into(imageView);
                                    }
                                });
                                //设置图片集合
                                banner.setImages(imagelist);
                                //设置动画效果
                                banner.setBannerAnimation(Transformer.Accordion);
                                //设置轮播时间
                                banner.setDelayTime(3000);
                                //设置事件
                                banner.setOnBannerListener(new OnBannerListener() {
                                    // Left empty, so tapping a banner image does nothing.
                                    @Override
                                    public void OnBannerClick(int position) {
                                    }
                                });
                                //开始轮播
                                banner.start();
                                //跑马灯
                                marqueeviewlist.clear();
                                // Cleared together with marqueeviewlist so that positions in the
                                // two lists stay aligned.
                                marqueeviewidlist.clear();
                                // One title and one id are appended per recom item, keeping index
                                // i the same in both lists.
                                for (int i = 0 ; i<recomlist.size(); i++){
                                    marqueeviewlist.add(recomlist.get(i).getTitle());
                                    marqueeviewidlist.add(String.valueOf(recomlist.get(i).getId()));
                                }
                                // A new factory with the fresh titles replaces the previous one on
                                // each response.
                                SimpleMF<String> marqueeFacctory = new SimpleMF<>(getContext());
                                marqueeFacctory.setData(marqueeviewlist);
                                simplemarqueeview.setMarqueeFactory(marqueeFacctory);
                                // mPosition indexes marqueeviewidlist, the list filled in step
                                // with the titles. The page URL is the news-content path with the
                                // id appended, and the id is also passed on its own as the "id"
                                // extra.
                                simplemarqueeview.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClickListener(View mView, Object mData, int mPosition) {
                                        Intent intent = new Intent(getActivity(), LiveBAction_h5Activity.class);
                                        intent.putExtra("url","http://media.example//index/news/content?id="+marqueeviewidlist.get(mPosition));
                                        intent.putExtra("id", String.valueOf(marqueeviewidlist.get(mPosition)));
                                        intent.putExtra("title","图文详情");
                                        startActivity(intent);
                                    }
                                });
                                // Sizes the channel grid as one row with a column per channel. The
                                // total width is size × 74 dp and each column is 70 dp, with
                                // NO_STRETCH so columns keep that width. For example, 5 channels
                                // at density 3 give a 1110 px wide grid with 210 px columns; 5 ×
                                // 210 plus 4 gaps of 5 px is 1070 px, which fits.
                                int size = channellist.size();
                                int length = 70;
                                DisplayMetrics dm = new DisplayMetrics();
                                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                                float density = dm.density;
                                int gridviewWidth = (int) (size * (74) * density);
                                int itemWidth = (int) (length * density);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                                gridview.setLayoutParams(params); // 重点
                                gridview.setColumnWidth(itemWidth); // 重点
                                // setHorizontalSpacing takes pixels, so this gap is 5 px on every
                                // screen, while column width and total width scale with density.
                                gridview.setHorizontalSpacing(5); // 间距
                                gridview.setStretchMode(GridView.NO_STRETCH);
                                // The app bar is set visible only here, when a banner response
                                // with code 1 arrives.
                                appbarlayout.setVisibility(View.VISIBLE);
                                // With one column per channel, all channels stay on a single row.
                                gridview.setNumColumns(size); // 重点
                                mNewestHomeColumAdapter = new NewestHomeColumnAdapter(getContext() , channellist);
                                gridview.setAdapter(mNewestHomeColumAdapter);
                            }
                        }

                        // Failures are only logged; the carousel, ticker and grid keep their
                        // previous contents.
                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            LogUtil.i("log", e.getMessage());
                        }
                    });
            //首页精课
            HashMap<String, String> feemap = new HashMap<>();
            // Free-course request: isfee 0, first page, ten items. Only items 0 to 2 are shown.
            feemap.put("isfee" , "0");
            feemap.put("weigh" , "");
            feemap.put("page_number", String.valueOf(1));
            feemap.put("page_size", "10");
            ApiManager.getService().getnewestcoursedate(feemap)
                    .subscribeOn(Schedulers.io())//子线程中运行
                    .observeOn(AndroidSchedulers.mainThread())//回到主线程
                    .doOnSubscribe(s -> mDisposables.add(Disposables.fromSubscription(s)))
                    .subscribe(new NetSubscriber<NewestHomeLessonBean>() {
                        @Override
                        protected void onSuccess(NewestHomeLessonBean model) {
                            super.onSuccess(model);
                            if (model.getCode() == (1)){
                                // Only the free-course request ends the pull-to-refresh header:
                                // here on code 1, and as failed on another code, an error or no
                                // network. The other four requests never end it.
                                refreshLayout.finishRefresh(true);
                                List<NewestHomeLessonBean.DataBean.ListBean> free = model.getData().getList();
                                // With fewer than three items, the free slots are not touched, so
                                // they keep the previous refresh's content and click targets.
                                if (free.size() >= 3){
                                    // Each slot uses centerCrop and its own fallback drawable for
                                    // failed loads; the image name is prefixed with the media base
                                    // URL.
                                    Glide.with(getContext())
                                            .load("http://media.example/"+free.get(0).getImages())
                                            .error(R.drawable.video_newest_bg)
                                            .centerCrop()
                                            .into(iv_free01);
                                    tv_freetitle01.setText(free.get(0).getTitle());
                                    tv_freeteachername01.setText(free.get(0).getNickname());
                                    tv_freeteachertitle01.setText(free.get(0).getTag());
                                    tv_freevideo01time.setText(DateUtils.FormatlongtoStringTime(free.get(0).getCreatetime()));
                                    // The click handlers capture this response's list, so each tap
                                    // opens the item shown at the time of that refresh; a later
                                    // refresh installs new handlers. Slot 1 wires only its
                                    // container and teacher name, while slots 2 and 3 also wire
                                    // their titles.
                                    linear_freevideo01.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // CoursesPlayerActivity receives the content id and
                                            // the teacher id as strings.
                                            Intent intent = new Intent(getContext(), CoursesPlayerActivity.class);
                                            intent.putExtra("contentid", String.valueOf(free.get(0).getId()));
                                            intent.putExtra("teacherId",String.valueOf(free.get(0).getTeacher_id()));
                                            startActivity(intent);
                                        }
                                    });
                                    // A tap on the teacher's name opens that teacher's page
                                    // instead of the course.
                                    tv_freeteachername01.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext() , TeacherHomeNewActivity.class);
                                            intent.putExtra("teacherId", String.valueOf(free.get(0).getTeacher_id()));
                                            startActivity(intent);
                                        }
                                    });
                                    Glide.with(getContext())
                                            .load("http://media.example/"+free.get(1).getImages())
                                            .error(R.drawable.ico_home_tu01)
                                            .centerCrop()
                                            .into(iv_free02);
                                    tv_freetitle02.setText(free.get(1).getTitle());
                                    tv_freeteachername02.setText(free.get(1).getNickname());
                                    tv_freeteachertitle02.setText(free.get(1).getTag());
                                    tv_freevideo02time.setText(DateUtils.FormatlongtoStringTime(free.get(1).getCreatetime()));
                                    // The container and the title of slot 2 both open the same
                                    // course with identical extras.
                                    linear_freevideo02.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext(), CoursesPlayerActivity.class);
                                            intent.putExtra("contentid", String.valueOf(free.get(1).getId()));
                                            intent.putExtra("teacherId",String.valueOf(free.get(1).getTeacher_id()));
                                            startActivity(intent);
                                        }
                                    });
                                    tv_freetitle02.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext(), CoursesPlayerActivity.class);
                                            intent.putExtra("contentid", String.valueOf(free.get(1).getId()));
                                            intent.putExtra("teacherId",String.valueOf(free.get(1).getTeacher_id()));
                                            startActivity(intent);
                                        }
                                    });
                                    tv_freeteachername02.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext() , TeacherHomeNewActivity.class);
                                            intent.putExtra("teacherId", String.valueOf(free.get(1).getTeacher_id()));
                                            startActivity(intent);
                                        }
                                    });
                                    Glide.with(getContext())
                                            .load("http://media.example/"+free.get(2).getImages())
                                            .error(R.drawable.ico_home_tu02)
                                            .centerCrop()
                                            .into(iv_free03);
                                    tv_freetitle03.setText(free.get(2).getTitle());
                                    tv_freeteachername03.setText(free.get(2).getNickname());
                                    tv_freeteachertitle03.setText(free.get(2).getTag());
                                    tv_freevideo03time.setText(DateUtils.FormatlongtoStringTime(free.get(2).getCreatetime()));
                                    // Slot 3 follows the same pattern as slot 2: the container and
                                    // the title open the course, the name opens the teacher's
                                    // page.
                                    linear_freevideo03.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext(), CoursesPlayerActivity.class);
                                            intent.putExtra("contentid", String.valueOf(free.get(2).getId()));
                                            intent.putExtra("teacherId",String.valueOf(free.get(2).getTeacher_id()));
                                            startActivity(intent);
                                        }
                                    });
                                    tv_freetitle03.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext(), CoursesPlayerActivity.class);
                                            intent.putExtra("contentid", String.valueOf(free.get(2).getId()));
                                            intent.putExtra("teacherId",String.valueOf(free.get(2).getTeacher_id()));
                                            startActivity(intent);
                                        }
                                    });
                                    tv_freeteachername03.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext() , TeacherHomeNewActivity.class);
                                            intent.putExtra("teacherId", String.valueOf(free.get(2).getTeacher_id()));
                                            startActivity(intent);
                                        }
                                    });
                                }
                            } else {
                                refreshLayout.finishRefresh(false);
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            refreshLayout.finishRefresh(false);
                        }
                    });

            //首页精课
            HashMap<String, String> paymap = new HashMap<>();
            // Paid-course request: the same parameters as the free request except isfee 1. The
            // result fills the three VIP slots under the same at-least-three rule. This callback
            // never touches the refresh header.
            paymap.put("isfee" , "1");
            paymap.put("weigh" , "");
            paymap.put("page_number", String.valueOf(1));
            paymap.put("page_size", "10");
            ApiManager.getService().getnewestcoursedate(paymap)
                    .subscribeOn(Schedulers.io())//子线程中运行
                    .observeOn(AndroidSchedulers.mainThread())//回到主线程
                    .doOnSubscribe(s -> mDisposables.add(Disposables.fromSubscription(s)))
                    .subscribe(new NetSubscriber<NewestHomeLessonBean>() {
                        @Override
                        protected void onSuccess(NewestHomeLessonBean model) {
                            super.onSuccess(model);
                            if (model.getCode() == (1)){
                                List<NewestHomeLessonBean.DataBean.ListBean> fee = model.getData().getList();
                                if (fee.size() >= 3){
                                    // As with the free slots, each paid slot gets the prefixed
                                    // image URL, centerCrop and its own fallback drawable.
                                    Glide.with(getContext())
                                            .load("http://media.example/"+fee.get(0).getImages())
                                            .error(R.drawable.ico_home_tu03)
                                            .centerCrop()
                                            .into(iv_pay01);
                                    tv_paytitle01.setText(fee.get(0).getTitle());
                                    tv_payteachername01.setText(fee.get(0).getNickname());
                                    tv_payteachertitle01.setText(fee.get(0).getTag());
                                    tv_payvideo01time.setText(DateUtils.FormatlongtoStringTime(fee.get(0).getCreatetime()));
                                    // In every paid slot, the container and the title open
                                    // CoursesPlayerActivity with the item's id and teacher id; the
                                    // teacher name opens TeacherHomeNewActivity.
                                    linear_vipvideo01.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext(), CoursesPlayerActivity.class);
                                            intent.putExtra("contentid", String.valueOf(fee.get(0).getId()));
                                            intent.putExtra("teacherId",String.valueOf(fee.get(0).getTeacher_id()));
                                            startActivity(intent);
                                        }
                                    });
                                    tv_paytitle01.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext(), CoursesPlayerActivity.class);
                                            intent.putExtra("contentid", String.valueOf(fee.get(0).getId()));
                                            intent.putExtra("teacherId",String.valueOf(fee.get(0).getTeacher_id()));
                                            startActivity(intent);
                                        }
                                    });
                                    tv_payteachername01.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext() , TeacherHomeNewActivity.class);
                                            intent.putExtra("teacherId", String.valueOf(fee.get(0).getTeacher_id()));
                                            startActivity(intent);
                                        }
                                    });

                                    Glide.with(getContext())
                                            .load("http://media.example/"+fee.get(1).getImages())
                                            .error(R.drawable.ico_home_tu01)
                                            .centerCrop()
                                            .into(iv_pay02);
                                    tv_paytitle02.setText(fee.get(1).getTitle());
                                    tv_payteachername02.setText(fee.get(1).getNickname());
                                    tv_payteachertitle02.setText(fee.get(1).getTag());
                                    tv_payvideo02time.setText(DateUtils.FormatlongtoStringTime(fee.get(1).getCreatetime()));
                                    linear_vipvideo02.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext(), CoursesPlayerActivity.class);
                                            intent.putExtra("contentid", String.valueOf(fee.get(1).getId()));
                                            intent.putExtra("teacherId",String.valueOf(fee.get(1).getTeacher_id()));
                                            startActivity(intent);
                                        }
                                    });
                                    tv_paytitle02.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext(), CoursesPlayerActivity.class);
                                            intent.putExtra("contentid", String.valueOf(fee.get(1).getId()));
                                            intent.putExtra("teacherId",String.valueOf(fee.get(1).getTeacher_id()));
                                            startActivity(intent);
                                        }
                                    });
                                    tv_payteachername02.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext() , TeacherHomeNewActivity.class);
                                            intent.putExtra("teacherId", String.valueOf(fee.get(1).getTeacher_id()));
                                            startActivity(intent);
                                        }
                                    });

                                    Glide.with(getContext())
                                            .load("http://media.example/"+fee.get(2).getImages())
                                            .error(R.drawable.ico_home_tu02)
                                            .centerCrop()
                                            .into(iv_pay03);
                                    tv_paytitle03.setText(fee.get(2).getTitle());
                                    tv_payteachername03.setText(fee.get(2).getNickname());
                                    tv_payteachertitle03.setText(fee.get(2).getTag());
                                    tv_payvideo03time.setText(DateUtils.FormatlongtoStringTime(fee.get(2).getCreatetime()));
                                    linear_vipvideo03.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext(), CoursesPlayerActivity.class);
                                            intent.putExtra("contentid", String.valueOf(fee.get(2).getId()));
                                            intent.putExtra("teacherId",String.valueOf(fee.get(2).getTeacher_id()));
                                            startActivity(intent);
                                        }
                                    });
                                    tv_paytitle03.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext(), CoursesPlayerActivity.class);
                                            intent.putExtra("contentid", String.valueOf(fee.get(2).getId()));
                                            intent.putExtra("teacherId",String.valueOf(fee.get(2).getTeacher_id()));
                                            startActivity(intent);
                                        }
                                    });
                                    tv_payteachername03.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext() , TeacherHomeNewActivity.class);
                                            intent.putExtra("teacherId", String.valueOf(fee.get(2).getTeacher_id()));
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }
                        }
                        // Errors leave the paid slots unchanged.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });

            //        首页风云排行榜
            ApiManager.getService().getnewestplandate()
                    .subscribeOn(Schedulers.io())//子线程中运行
                    .observeOn(AndroidSchedulers.mainThread())//回到主线程
                    .doOnSubscribe(s -> mDisposables.add(Disposables.fromSubscription(s)))
                    .subscribe(new NetSubscriber<NewestHomePlanBean>() {
                        // Ranking request. On code 1 it copies the items into a new planlist and
                        // installs a new horizontal LinearLayoutManager and adapter on every
                        // success, so the list is fully replaced rather than appended. Other codes
                        // and errors leave the current list showing.
                        @Override
                        protected void onSuccess(NewestHomePlanBean model) {
                            super.onSuccess(model);
                            if (model.getCode() == (1)) {
                                planlist = new ArrayList<>();
                                planlist.addAll(model.getData().getList());
                                //进行横向滑动
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                                recyclerview.setLayoutManager(layoutManager);
                                newestAdapter = new HomeNewestRecycleViewAdapter(getContext(),planlist);
                                recyclerview.setAdapter(newestAdapter);
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
            //首页直播
            ApiManager.getService().getnewestlivedate()
                    .subscribeOn(Schedulers.io())//子线程中运行
                    .observeOn(AndroidSchedulers.mainThread())//回到主线程
                    .doOnSubscribe(s -> mDisposables.add(Disposables.fromSubscription(s)))
                    .subscribe(new NetSubscriber<NewestHomeLiveBean>() {
                        @Override
                        protected void onSuccess(NewestHomeLiveBean model) {
                            super.onSuccess(model);
                            if (model.getCode() == (1)){
                                // Either part can be null; each card is filled only when its part
                                // is present, and a missing part leaves that card as it was.
                                NewestHomeLiveBean.DataBean.PublicBean publicBean = model.getData().getPublicX();
                                NewestHomeLiveBean.DataBean.PrivateBean privateBean = model.getData().getPrivateX();
                                if (publicBean != null) {
                                    String images = publicBean.getImages();
                                    // The image value is handled in three cases. Non-empty and
                                    // containing "http": loaded as is. Non-empty otherwise:
                                    // prefixed with the media base URL. Empty or null: the value
                                    // is passed to Glide unchanged, and the error drawable is
                                    // configured for that load.
                                    if (!TextUtils.isEmpty(images)){
                                        if (images.contains("http")){
                                            Glide.with(getActivity())
                                                    .load(images)
                                                    .error(R.drawable.ico_home_zhiboimg_1)
                                                    .centerCrop()
                                                    .into(iv_freelive);
                                        }else{
                                            Glide.with(getActivity())
                                                    .load("http://media.example/" + images)
                                                    .error(R.drawable.ico_home_zhiboimg_1)
                                                    .centerCrop()
                                                    .into(iv_freelive);
                                        }
                                    }else {
                                        Glide.with(getActivity())
                                                .load(images)
                                                .error(R.drawable.ico_home_zhiboimg_1)
                                                .centerCrop()
                                                .into(iv_freelive);
                                    }

                                    tv_freelivename.setText(publicBean.getNickname());
                                    tv_freelivetitle.setText(publicBean.getTitle());
                                    tv_freelivetag.setText(publicBean.getRoom_name());
                                    tv_freelivetime.setText(DateUtils.FormatlongtoStringTime(publicBean.getStarttime()));
                                    // Starts a separate viewer-count request for this room; its
                                    // result is written into tv_freeliveviews when it arrives.
                                    initwatch(String.valueOf(publicBean.getRoom_id()),tv_freeliveviews);
                                    // Only "ing" and "free" change the status icon; any other
                                    // non-empty value leaves the previous icon.
                                    if (!TextUtils.isEmpty(publicBean.getTypes())) {
                                        if ("ing".equals(publicBean.getTypes())) {
                                            iv_freelivetype.setImageResource(R.drawable.ico_homeliveing);
                                        } else if ("free".equals(publicBean.getTypes())) {
                                            iv_freelivetype.setImageResource(R.drawable.ico_homelivetime);
                                        }
                                    }

                                    tv_freelivename.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext(), TeacherHomeNewActivity.class);
                                            intent.putExtra("teacherId", publicBean.getTeacher_id());
                                            startActivity(intent);
                                        }
                                    });
                                }

                                // The private card follows the same rules as the public one: the
                                // three-way image choice, a viewer-count request into
                                // tv_celebrityviews, and the status icon set only for "ing" or
                                // "free".
                                if (privateBean != null){
                                    String path = privateBean.getImages();
                                    if (!TextUtils.isEmpty(path)){
                                        if (!path.contains("http")) {
                                            Glide.with(getActivity())
                                                    .load("http://media.example/" + path)
                                                    .error(R.drawable.ico_home_zhiboimg_1)
                                                    .centerCrop()
                                                    .into(iv_celebrityclasslive);
                                        }else {
                                            Glide.with(getActivity())
                                                    .load(path)
                                                    .error(R.drawable.ico_home_zhiboimg_1)
                                                    .centerCrop()
                                                    .into(iv_celebrityclasslive);
                                        }
                                    }else {
                                        Glide.with(getActivity())
                                                .load(path)
                                                .error(R.drawable.ico_home_zhiboimg_1)
                                                .centerCrop()
                                                .into(iv_celebrityclasslive);
                                    }

                                    tv_celebrityclasslivename.setText(privateBean.getNickname());
                                    tv_celebrityclasslivetitle.setText(privateBean.getTitle());
                                    tv_celebrityclasslivetag.setText(privateBean.getRoom_name());
                                    tv_celebritytime.setText(DateUtils.FormatlongtoStringTime(privateBean.getStarttime()));
                                    initwatch(String.valueOf(privateBean.getRoom_id()), tv_celebrityviews);
                                    if (!TextUtils.isEmpty(privateBean.getTypes())) {
                                        if ("ing".equals(privateBean.getTypes())) {
                                            iv_celebritylivetype.setImageResource(R.drawable.ico_homeliveing);
                                        } else if ("free".equals(privateBean.getTypes())) {
                                            iv_celebritylivetype.setImageResource(R.drawable.ico_homelivetime);
                                        }
                                    }
                                    tv_celebrityclasslivename.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext(), TeacherHomeNewActivity.class);
                                            intent.putExtra("teacherId", privateBean.getTeacher_id());
                                            startActivity(intent);
                                        }
                                    });
                                }

                                // This handler is installed even when publicBean is null, in which
                                // case it does nothing. It re-reads the type at tap time: "ing"
                                // opens the room with only the room id, "free" adds livetype=free.
                                // Any other type does nothing. The status icon is also reset to
                                // match.
                                linear_freelive.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (publicBean != null && !TextUtils.isEmpty(publicBean.getTypes())) {
                                            if ("ing".equals(publicBean.getTypes())) {
                                                iv_freelivetype.setImageResource(R.drawable.ico_homeliveing);
                                                Intent intent = new Intent(getContext(), OpenLiveActivity.class);
                                                intent.putExtra("roomId",String.valueOf(publicBean.getRoom_id()));
                                                startActivity(intent);
                                            } else if ("free".equals(publicBean.getTypes())) {
                                                iv_freelivetype.setImageResource(R.drawable.ico_homelivetime);
                                                Intent intent = new Intent(getContext(), OpenLiveActivity.class);
                                                intent.putExtra("roomId",String.valueOf(publicBean.getRoom_id()));
                                                intent.putExtra("livetype","free");
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                });
                                // Installed on the private panel itself, so a tap anywhere on the
                                // visible panel acts on the room. "ing" starts the access check in
                                // getprivateLivemsg; "free" shows a toast that the room has not
                                // started broadcasting. Other values do nothing.
                                linear_celebrityclass.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (privateBean != null && !TextUtils.isEmpty(privateBean.getTypes())) {
                                            if ("ing".equals(privateBean.getTypes())) {
                                                iv_celebritylivetype.setImageResource(R.drawable.ico_homeliveing);
                                                getprivateLivemsg(privateBean);
                                            } else if ("free".equals(privateBean.getTypes())) {
                                                iv_celebritylivetype.setImageResource(R.drawable.ico_homelivetime);
                                                UIHelper.ToastUtil1("直播间未开播");
                                            }
                                        }
                                    }
                                });
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } else {
            // Without a network, no request is sent, so the refresh header is ended here as
            // failed; otherwise it would stay in its refreshing state.
            refreshLayout.finishRefresh(false);
        }
    }

    /**
     * Entry check for a private room. With neither a user id nor a third-party id stored, it opens
     * UserCenterActivity. Otherwise it asks the server about the room. Without a network it does
     * nothing. When only a third-party id exists, only roomId is sent; with a user id, sessionkey,
     * thirdkey and roomId are all sent.
     */
    private void getprivateLivemsg(NewestHomeLiveBean.DataBean.PrivateBean privateBean) {
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null){
            Intent intent = new Intent(getActivity(), UserCenterActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
        }else {
            if (NetUtil.checkNetWork()){
                HashMap<String, String> map = new HashMap<>();
                if (UserUtils.readUserId() == null){
                    map.put("roomId",String.valueOf(privateBean.getRoom_id()));
                }else {
                    map.put("sessionkey",UserUtils.readUserId());
                    // thirdkey may be null here; HashMap accepts a null value, so the entry is
                    // still put.
                    map.put("thirdkey",UserUtils.readThreeUserId());
                    map.put("roomId",String.valueOf(privateBean.getRoom_id()));
                }

                ApiManager.getService().privatelivemsg(map)
                        .subscribeOn(Schedulers.io())//子线程中运行
                        .observeOn(AndroidSchedulers.mainThread())//回到主线程
                        .doOnSubscribe(s -> mDisposables.add(Disposables.fromSubscription(s)))
                        .subscribe(new NetSubscriber<PrivateLiveMsgBean>() {
                            @Override
                            protected void onSuccess(PrivateLiveMsgBean privateLiveMsgBean) {
                                super.onSuccess(privateLiveMsgBean);
                                // Only code 1 leads anywhere. Other codes and errors leave the
                                // user on the home screen without a message.
                                if (1 == privateLiveMsgBean.getCode()){
                                    // isfee 1 routes to the invitation screen with the room's
                                    // prices; any other value enters the private room directly
                                    // with pass_type=free.
                                    if (privateLiveMsgBean.getData().getIsfee() == 1) {
                                        Intent intent = new Intent(getContext(), HomeInviteInterfaceActivity.class);
                                        intent.putExtra("roomId", String.valueOf(privateBean.getRoom_id()));
                                        // Posted sticky and before startActivity, so the
                                        // invitation screen still receives the VIP price, free
                                        // count and price after it registers. The three values are
                                        // passed as strings in that order.
                                        EventBus.getDefault().postSticky(new PrivateLiveEvent(String.valueOf(privateLiveMsgBean.getData().getVip_price()), String.valueOf(privateLiveMsgBean.getData().getFree_num()), String.valueOf(privateLiveMsgBean.getData().getPrice())));
                                        startActivity(intent);
                                    }else {

                                        Intent intent = new Intent(getContext(), PrivateLiveActivity.class);
                                        intent.putExtra("roomId", String.valueOf(privateBean.getRoom_id()));
                                        intent.putExtra("pass_type","free");
                                        startActivity(intent);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
            }
        }

    }

    //直播间在线观看人数
    private void initwatch(String roomId, TextView tv_views) {
        // Fetches the room's online viewer count and writes it into the TextView the caller
        // passed. Without a network no request is sent and the label keeps its previous text. The
        // session key is added only when a user id is stored; roomId is always sent.
        if (NetUtil.checkNetWork()){
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() == null){
                map.put("roomId" , roomId);
            }else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("roomId" , roomId);
            }
            ApiManager.getService().livewatch(map)
                    .subscribeOn(Schedulers.io())//子线程中运行
                    .observeOn(AndroidSchedulers.mainThread())//回到主线程
                    .doOnSubscribe(s -> mDisposables.add(Disposables.fromSubscription(s)))
                    .subscribe(new NetSubscriber<LiveWatchBean>() {
                        @Override
                        protected void onSuccess(LiveWatchBean liveWatchBean) {
                            super.onSuccess(liveWatchBean);
                            // On code 1 the label becomes the count followed by the "watching
                            // online" suffix, e.g. a count of 25 shows "25人在线观看". Other codes
                            // leave the label unchanged.
                            if (1 == liveWatchBean.getCode()){
                                    if (liveWatchBean !=null) {
                                        tv_views.setText(String.valueOf(liveWatchBean.getData().getCount_group()) + "人在线观看");
                                    }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * Required by OnBannerListener. The banner is given its own listener in initData, so taps
     * don't come here.
     */
    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * Stops the carousel and the ticker while the fragment is not visible; onResume starts both
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
        simplemarqueeview.stopFlipping();
    }

    /**
     * Clearing the container cancels all pending requests and disposes each one. Unregistering
     * balances the register call in initView, so this instance no longer receives UserEvent after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mDisposables.clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Restarts the animations stopped in onPause and resets the avatar icon when logged out. It
     * then reloads all sections, so returning from another screen always fetches fresh data. The
     * refresh header is not shown for this reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        simplemarqueeview.startFlipping();
        banner.startAutoPlay();
        if (UserUtils.readUserId() == null ){
            image_user.setImageResource(R.drawable.ico_home_userdown);
        }
        initData();
    }

    /**
     * A Picasso Transformation that scales a bitmap to the target ImageView's current width while
     * keeping the source's aspect ratio. For example, a 400 × 300 source for a 200 px wide view
     * has a ratio of 0.75 and becomes 200 × 150.
     */
    public static class ImageTransformation {
        static Transformation getTransformation(final ImageView imageView) {
            return new Transformation() {

                @Override public Bitmap transform(Bitmap source) {
                    // The view's width is read when the transformation runs, so the view must
                    // already be laid out; Bitmap.createScaledBitmap rejects a width of 0.
                    int targetWidth = imageView.getWidth();

                    double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                    // The height is truncated to an int after multiplying by the ratio, so
                    // fractional pixels are dropped.
                    int targetHeight = (int) (targetWidth * aspectRatio);
                    Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                    // Picasso expects the source to be recycled when a different bitmap is
                    // returned. It is left alone when createScaledBitmap returns the same object,
                    // as happens when the size already matches.
                    if (result != source) {
                        source.recycle();
                    }
                    return result;
                }

                // Picasso uses this key as part of its cache key; it is a fixed string, so it does
                // not vary with the view's width.
                @Override public String key() {
                    return "transformation" + " desiredWidth";
                }
            };
        }
    }
}
