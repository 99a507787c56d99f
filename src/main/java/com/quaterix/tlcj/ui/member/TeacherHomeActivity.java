/*
 * Shows one teacher's profile page for the "teacherId" intent extra: a header of teacher details,
 * a pager of announcement fragments, and a tab bar that swaps the live, operation and question
 * fragments into one frame. initView builds the fragments and tabs and starts the announcement
 * request. onResume reloads the teacher info each time, fills the header, posts a sticky
 * TeacherinfoEvent and fills the shared follow-request map. Follow and unfollow clicks reuse that
 * map, so they rely on an earlier successful info load. Pull-to-refresh and load-more are passed
 * on to the fragments as EventBus events.
 */
package com.quaterix.tlcj.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.ViewPoint.PayMonthActivity;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.content.NewContentBean;
import com.quaterix.tlcj.ui.event.TeacherinfoEvent;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.HomeInviteInterfaceActivity;
import com.quaterix.tlcj.ui.home.SelectViewPager;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.fragmentgroup.AnnouncementSelectFragment;
import com.quaterix.tlcj.ui.member.Bean.TeacherInfoBean;
import com.quaterix.tlcj.ui.member.Bean.TeacherzhanjiBean;
import com.quaterix.tlcj.ui.member.TeacherAdapter.TeacherInfoLiveAdapter;
import com.quaterix.tlcj.ui.question.TeacherQuestion2Fragment;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles its own clicks: initView registers this activity as the click listener on every header
 * button, and onClick dispatches on the view id.
 */
public class TeacherHomeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.image_teacher_icon)
    ImageView icon;
    @BindView(R.id.username)
    TextView teacherName;
    @BindView(R.id.tv_teacher_name)
    TextView teacherRealName;
    @BindView(R.id.text_teacher_certificateCode)
    TextView certNum;
    @BindView(R.id.subscribe)
    TextView subscribe;
    @BindView(R.id.iv_teacher_open_vip)
    LinearLayout iv_teacher_open_vip;
    @BindView(R.id.iv_teacher_open_online)
    TextView iv_teacher_open_online;
    @BindView(R.id.introduction)
    TextView introduction;
    @BindView(R.id.tv_teacher_subscribe_number)
    TextView subscribe_number;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager gongGaoViewPager;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.ll_top)
    RelativeLayout ll_top;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.sub)
    TextView tv_sub;
    /**
     * Holds the most recent fragment transaction; every tab change begins and commits a new one,
     * so it is never reused after commit.
     */
    private FragmentTransaction transaction;
    /**
     * The container that each tab's fragment replaces into; only one content fragment is attached
     * at a time.
     */
    private FrameLayout frameLayout;
    private AnnouncementSelectFragment announcementselectFragment1;
    private AnnouncementSelectFragment announcementselectFragment2;
    private AnnouncementSelectFragment announcementselectFragment3;
    private AnnouncementSelectFragment announcementselectFragment4;
    /**
     * Pages for the announcement pager, built in the announcement callback; it is assigned at the
     * end of initView, after the announcement request has started.
     */
    private List<Fragment> fragmentlist;
    /**
     * Read from the "teacherId" intent extra in initView and passed to every fragment and request
     * on this page.
     */
    private String teacherId;
    /**
     * Read from the "ask" intent extra; the value "question" opens the page on the question tab
     * instead of the live tab.
     */
    private String askType;
    TeacherBActinFragment teacherBActinFragment;
    TeacherLiveFragment teacherlivefragment;
    TeacherFAQsFragment teacherFAQsFragment;
    TeacherQuestion2Fragment ask;
    TeacherInfoLiveAdapter adapter;
    List<NewContentBean.RowsBean> list = new ArrayList<>();
    TabLayout.Tab tab1, tab2, tab3;
    Activity activity;
    /**
     * Teacher details from the latest successful info response; it stays null until the first
     * success, and the getters below and the VIP click read it.
     */
    TeacherInfoBean.DataBean bean;
    /**
     * Follower count shown in the header. Each reload resets it from the server, and a successful
     * follow or unfollow changes it locally by one.
     */
    private int subNumber;

    /**
     * Tab tags: each tab stores one of these ints, and the tab listener parses it back to pick the
     * fragment.
     */
    private static final int LIVE = 0;
    private static final int OPERATION = 1;
    private static final int QUESTION = 2;
    private static final int TOPIC = 3;
    int page = 0;

    List<Fragment> fg = new ArrayList<>();
    /**
     * Parameters for the follow and unfollow requests. It stays empty until initDataWithId
     * succeeds and fills sessionkey, thirdkey and teacherid.
     */
    HashMap<String, String> map = new HashMap<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_home2;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initDataWithId();
    }

    @Override
    protected void initView() {
        // The page stays in this loading status until the teacher info request succeeds and
        // switches it to Success.
        loadinglayout.setStatus(LoadingLayout.Loading);
        activity = this;
        teacherId = getIntent().getStringExtra("teacherId");
        askType = getIntent().getStringExtra("ask");
        // The refresh listeners must be set before any fragment can post or consume the refresh
        // events.
        initrefresh();
        // Starts the announcement request now. Its callback runs asynchronously on the main
        // thread, after the rest of initView has finished.
        initSelectData();
        introduction.setSelected(true);
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        // The live fragment gets its own bundle, read straight from the intent; the operation and
        // question fragments share the next bundle, which adds flag "teacher".
        teacherlivefragment = new TeacherLiveFragment();
        Bundle bundleLive = new Bundle();
        bundleLive.putString("teacherId", getIntent().getStringExtra("teacherId"));
        teacherlivefragment.setArguments(bundleLive);

        Bundle bundle = new Bundle();
        bundle.putString("teacherId", teacherId);
        bundle.putString("flag", "teacher");
        teacherBActinFragment = new TeacherBActinFragment();
        teacherFAQsFragment = new TeacherFAQsFragment();
        bundle.putString("teacherId", teacherId);
        bundle.putString("flag", "teacher");
        teacherFAQsFragment.setArguments(bundle);
        teacherBActinFragment.setArguments(bundle);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Three tabs are added in order, so tab index 2 is the question tab that the "question"
        // branch selects.
        tabLayout.addTab(tabLayout.newTab().setText("直播").setTag(LIVE));
        tabLayout.addTab(tabLayout.newTab().setText("内参").setTag(OPERATION));
        tabLayout.addTab(tabLayout.newTab().setText("问答").setTag(QUESTION));
        transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is committed before the tab listener is registered, so selecting tab 2 here
        // changes only the tab highlight and starts no second transaction.
        if ("question".equals(askType)) {
            transaction.replace(R.id.frameLayout, teacherFAQsFragment);
            transaction.commit();
            // Selects the third tab to match the FAQs fragment shown.
            tabLayout.getTabAt(2).select();
        } else {
            transaction.replace(R.id.frameLayout, teacherlivefragment);
            transaction.commit();
        }
        // Shows or hides the top bar ll_top from the scroll direction. The checks run in order and
        // later ones win. For example, a scroll from 0 to 40 hides the bar if back is visible,
        // then shows it because 40 > 0; a scroll back to 0 hides it again.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (back.getVisibility() == View.VISIBLE) {
                    ll_top.setVisibility(View.GONE);
                }
                if (scrollY > oldScrollY) {
                    LogUtil.i("onScrollChange", "向下滑动");
                    ll_top.setVisibility(View.VISIBLE);
                }
                if (scrollY < oldScrollY) {
                    LogUtil.i("onScrollChange", "向上滑动");
                }
                if (scrollY == 0) {
                    LogUtil.i("onScrollChange", "顶部");
                    ll_top.setVisibility(View.GONE);
                }
                // The bottom is reached when scrollY equals child height minus viewport height.
                // For example, a 2000 px child in a 1200 px view is at the bottom at scrollY 800.
                // This branch only logs.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    LogUtil.i("onScrollChange", "底部");
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tags are stored as Integer objects, so toString and parseInt turn them back into
                // the LIVE, OPERATION or QUESTION values; each branch replaces the frame's
                // fragment in a fresh transaction.
                if (Integer.parseInt(tab.getTag().toString()) == LIVE) {
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frameLayout, teacherlivefragment);
                    transaction.commit();
                }
                if (OPERATION == Integer.parseInt(tab.getTag().toString())) {
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frameLayout, teacherBActinFragment);
                    transaction.commit();
                }
                if (QUESTION == Integer.parseInt(tab.getTag().toString())) {
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frameLayout, teacherFAQsFragment);
                    transaction.commit();
                }
            }

            // Unselect and reselect need no action: tapping the current tab keeps its fragment.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        back.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        subscribe.setOnClickListener(this);
        iv_teacher_open_vip.setOnClickListener(this);
        iv_teacher_open_online.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // Alpha 100 out of 255 makes the tab bar background partly transparent over the content
        // behind it.
        tabLayout.getBackground().setAlpha(100);
        tv_back.setOnClickListener(this);
        tv_sub.setOnClickListener(this);
        fragmentlist = new ArrayList<>();
    }

    /**
     * Configures the SmartRefreshLayout and turns its gestures into EventBus events that the
     * content fragments can handle.
     */
    private void initrefresh() {
        // Load-more is disabled when the content does not fill the screen and never triggers
        // automatically, so it only runs after the user pulls up.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        // A trigger rate of 0.5 starts a refresh once the pull reaches half the header height.
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh animation ends at once if any of the three fragments reports its
                // data as initialised; otherwise it keeps spinning. The "top" event is posted in
                // either case.
                if (TeacherLiveFragment.getIsinitData() || TeacherBActinFragment.getIsinitData() || TeacherFAQsFragment.getIsinitData()) {
                    refreshLayout.finishRefresh(true);
                }
                // Posts an AnyEventType with result "top" for any EventBus subscriber.
                EventBus.getDefault().post(new AnyEventType().setResult("top"));
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Same rule as refresh: the footer closes here only if a fragment reports its data
                // as initialised, and "pageAdd" is posted either way.
                if (TeacherLiveFragment.getIsinitData() || TeacherBActinFragment.getIsinitData() || TeacherFAQsFragment.getIsinitData()) {
                    refreshLayout.finishLoadmore(true);
                }
                EventBus.getDefault().post(new AnyEventType().setResult("pageAdd"));
            }
        });
    }


    /**
     * Loads the teacher info and fills the header. It runs on every onResume, so returning from
     * login, payment or binding refreshes the follow state and VIP data.
     */
    private void initDataWithId() {
        // This local map shadows the field of the same name; the field is filled separately in the
        // success callback.
        HashMap<String, String> map = new HashMap<>();
        // A logged-out user sends only teacher_id; a logged-in user also sends sessionkey, so the
        // server can report that user's follow and VIP status.
        if (UserUtils.readUserId() == null) {
            map.put("teacher_id", teacherId);
        } else {
            map.put("sessionkey", UserUtils.readUserId());
            map.put("teacher_id", teacherId);
        }
        ApiManager.getService().teacherinfomsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<TeacherInfoBean>() {
                    @Override
                    public void onSuccess(TeacherInfoBean teacherInfoBean) {
                        // Code 1 means success; any other code shows the server message as a
                        // toast, and the page stays in the loading status.
                        if (1 == teacherInfoBean.getCode()) {
                            bean = teacherInfoBean.getData();
                            // parameters for the follow / unfollow requests
                            TeacherHomeActivity.this.map.put("sessionkey", UserUtils.readUserId());
                            TeacherHomeActivity.this.map.put("thirdkey", UserUtils.readThreeUserId());
                            TeacherHomeActivity.this.map.put("teacherid", String.valueOf(teacherInfoBean.getData().getId()));
                            loadinglayout.setStatus(LoadingLayout.Success);
                            teacherName.setText(bean.getNickname());
                            certNum.setText("执业编号:" + bean.getCert_number());
                            teacherRealName.setText("姓名:" + bean.getNickname());
                            subNumber = bean.getSubs();
                            subscribe_number.setText(subNumber + " 关注");
                            introduction.setText(bean.getIntroduce());
                            // The avatar URL is the CDN prefix joined with the image path returned
                            // by the server.
                            GlideUtils.loadImage(TeacherHomeActivity.this, "http://cdn.example/" + bean.getTeaimage(), icon);
                            // Posted sticky, so subscribers that register after this event still
                            // receive the latest teacher info. With no VIP data, the three flags
                            // are 0,0,0; with VIP data, the first flag is 1 and the next two carry
                            // the free-question value and the question count.
                            if (null == bean.getIsvip()) {
                                EventBus.getDefault().postSticky(new TeacherinfoEvent(bean.getNickname(), String.valueOf(bean.getId()), bean.getAsk_price(), bean.getAskstatus(), 0,0,0));
                            } else {
                                EventBus.getDefault().postSticky(new TeacherinfoEvent(bean.getNickname(), String.valueOf(bean.getId()), bean.getAsk_price(), bean.getAskstatus(), 1,bean.getIsvip().getFree_question(),bean.getIsvip().getQuestions_num()));
                            }
                            // A logged-out user always sees "+关注". A logged-in user sees "取消关注"
                            // only when getIssubs() equals 1.
                            if (UserUtils.readUserId() == null) {
                                subscribe.setText("+关注");
                                tv_sub.setText("+关注");
                            } else {
                                if (1 == bean.getIssubs()) {
                                    subscribe.setText("取消关注");
                                    tv_sub.setText("取消关注");
                                } else {
                                    subscribe.setText("+关注");
                                    tv_sub.setText("+关注");
                                }
                            }
                        } else {
                            UIHelper.ToastUtil(teacherInfoBean.getMsg());

                        }
                    }
                });
    }

    /**
     * Announcement entries, appended by initSelectData. initView is the only caller shown, so it
     * is filled once per activity.
     */
    private List<TeacherzhanjiBean.DataBean> selectList = new ArrayList<>();

    /**
     * Requests the teacher's announcement list and builds one AnnouncementSelectFragment per
     * entry, up to four, for the pager. It passes the user ids as read, even when the user is
     * logged out.
     */
    private void initSelectData() {
        ApiManager.getService().teacherzhanjilist(UserUtils.readUserId(), UserUtils.readThreeUserId(), teacherId)
                // 把请求订阅到 IO 线程
                .subscribeOn(Schedulers.io())
                // 观察结果返回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                // 执行网络请求
                .subscribe(new NetSubscriber<TeacherzhanjiBean>() {
                    @Override
                    protected void onSuccess(TeacherzhanjiBean selectBean) {
                        if (1 == selectBean.getCode()) {
                            if (null != selectBean.getData()) {
                                selectList.addAll(selectBean.getData());
                                // An empty list hides the pager and sets no adapter.
                                if (selectList.size() == 0) {
                                    gongGaoViewPager.setVisibility(View.GONE);
                                } else {
                                    gongGaoViewPager.setVisibility(View.VISIBLE);
                                }
                                // The list size picks how many pages are built, each tagged "one",
                                // "two", "three" or "four" in order. For example, a size of 3
                                // gives three fragments with types one, two and three, all
                                // carrying the same teacherId.
                                if (selectList.size() == 1) {
                                    announcementselectFragment1 = new AnnouncementSelectFragment();
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("type", "one");
                                    bundle1.putString("teacherId", teacherId);
                                    announcementselectFragment1.setArguments(bundle1);
                                    fragmentlist.add(announcementselectFragment1);
                                }
                                if (selectList.size() == 2) {
                                    fragmentlist = new ArrayList<>();
                                    announcementselectFragment1 = new AnnouncementSelectFragment();
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("type", "one");
                                    bundle1.putString("teacherId", teacherId);
                                    announcementselectFragment1.setArguments(bundle1);
                                    fragmentlist.add(announcementselectFragment1);
                                    announcementselectFragment2 = new AnnouncementSelectFragment();
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("type", "two");
                                    bundle2.putString("teacherId", teacherId);
                                    announcementselectFragment2.setArguments(bundle2);
                                    fragmentlist.add(announcementselectFragment2);
                                }
                                if (selectList.size() == 3) {
                                    fragmentlist = new ArrayList<>();
                                    announcementselectFragment1 = new AnnouncementSelectFragment();
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("type", "one");
                                    bundle1.putString("teacherId", teacherId);
                                    announcementselectFragment1.setArguments(bundle1);
                                    fragmentlist.add(announcementselectFragment1);
                                    announcementselectFragment2 = new AnnouncementSelectFragment();
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("type", "two");
                                    bundle2.putString("teacherId", teacherId);
                                    announcementselectFragment2.setArguments(bundle2);
                                    fragmentlist.add(announcementselectFragment2);
                                    announcementselectFragment3 = new AnnouncementSelectFragment();
                                    Bundle bundle3 = new Bundle();
                                    bundle3.putString("type", "three");
                                    bundle3.putString("teacherId", teacherId);
                                    announcementselectFragment3.setArguments(bundle3);
                                    fragmentlist.add(announcementselectFragment3);
                                }
                                if (selectList.size() == 4) {
                                    fragmentlist = new ArrayList<>();
                                    announcementselectFragment1 = new AnnouncementSelectFragment();
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("type", "one");
                                    bundle1.putString("teacherId", teacherId);
                                    announcementselectFragment1.setArguments(bundle1);
                                    fragmentlist.add(announcementselectFragment1);
                                    announcementselectFragment2 = new AnnouncementSelectFragment();
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("type", "two");
                                    bundle2.putString("teacherId", teacherId);
                                    announcementselectFragment2.setArguments(bundle2);
                                    fragmentlist.add(announcementselectFragment2);
                                    announcementselectFragment3 = new AnnouncementSelectFragment();
                                    Bundle bundle3 = new Bundle();
                                    bundle3.putString("type", "three");
                                    bundle3.putString("teacherId", teacherId);
                                    announcementselectFragment3.setArguments(bundle3);
                                    fragmentlist.add(announcementselectFragment3);
                                    announcementselectFragment4 = new AnnouncementSelectFragment();
                                    Bundle bundle4 = new Bundle();
                                    bundle4.putString("type", "four");
                                    bundle4.putString("teacherId", teacherId);
                                    announcementselectFragment4.setArguments(bundle4);
                                    fragmentlist.add(announcementselectFragment4);
                                }
                                // An adapter is attached only when there is at least one entry,
                                // wrapping whatever fragmentlist the branches above built.
                                if (selectList.size() > 0) {
                                    selectViewPageradapter = new SelectViewPager(getSupportFragmentManager(), fragmentlist);
                                    gongGaoViewPager.setAdapter(selectViewPageradapter);
                                }
                            }
                        }
                    }
                });
    }

    SelectViewPager selectViewPageradapter;

    /**
     * Sends the unfollow request with the shared map. On code 1 it switches both follow buttons to
     * "+关注" and lowers the local count by one; the server value returns on the next reload.
     */
    private void RemoveSubscribe() {
        ApiManager.getService().unguanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            subscribe.setText("+关注");
                            tv_sub.setText("+关注");
                            subNumber = subNumber - 1;
                            // After a follow change, the count is shown with the "粉丝数:" prefix
                            // instead of the " 关注" suffix that initDataWithId uses.
                            subscribe_number.setText("粉丝数:" + (subNumber));
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Mirror of RemoveSubscribe: on code 1 it sets both buttons to "取消关注" and raises the local
     * count by one. For example, 10 followers become 11.
     */
    private void AddSubscribe() {
        ApiManager.getService().guanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            subscribe.setText("取消关注");
                            tv_sub.setText("取消关注");
                            subNumber = subNumber + 1;
                            subscribe_number.setText("粉丝数:" + (subNumber));
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Both back buttons and both back texts only finish the activity.
        switch (v.getId()) {
            case R.id.back:
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.subscribe:
            case R.id.sub:
                // Login gate used by the follow, VIP and online branches. With no user id and no
                // third-party id, it opens UserCenterActivity with type 1; with only a third-party
                // id, it opens BindPhoneActivity; the action itself runs only with a user id.
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(this, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() != null) {
                    Intent intent = new Intent(this, BindPhoneActivity.class);
                    startActivity(intent);
                } else {
                    // The follow direction comes from the current text of the subscribe button,
                    // which initDataWithId and the two request callbacks keep in step with tv_sub.
                    if (subscribe.getText().toString().equals("取消关注")) {
                        RemoveSubscribe();
                    } else {
                        AddSubscribe();
                    }
                }
                break;
            case R.id.bt_question_plaza:
                Intent intent1 = new Intent(this, HomeInviteInterfaceActivity.class);
                startActivity(intent1);
                break;
            case R.id.iv_teacher_open_vip: //老师包月
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(this, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() != null) {
                    Intent intent = new Intent(TeacherHomeActivity.this, BindPhoneActivity.class);
                    startActivity(intent);
                } else {
                    // Even with a user id, the monthly purchase needs a bound phone number;
                    // otherwise it opens BindPhoneActivity.
                    if(!UserUtils.readMobilePhone()){
                        Intent intent3 = new Intent(TeacherHomeActivity.this, BindPhoneActivity.class);
                        startActivity(intent3);
                    }else {
                        Intent intent = new Intent(this, PayMonthActivity.class);
                        // Builds the purchase page URL from bean's id, so this path needs a
                        // successful info load first.
                        intent.putExtra("url", "http://cdn.example/index/baimo/show/paymonth?teacherid=" + bean.getId());
                        intent.putExtra("title", "老师包月");
                        intent.putExtra("teacherId", bean.getId());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_teacher_open_online: //在线客服
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(this, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() != null) {
                    Intent intent = new Intent(this, BindPhoneActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, OnlineSerVerActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Returns the teacher's nickname, or an empty string when the server sent none. bean must
     * already be loaded.
     */
    public String getTeacherName() {
        return null != bean.getNickname() ? bean.getNickname() : "";
    }

    /**
     * Returns the raw image path from the response, without the CDN prefix that is added for
     * display.
     */
    public String getTeacherIcon() {
        return bean.getTeaimage();
    }

    /**
     * Reads the ask status from the loaded bean; like the other bean getters, it needs a
     * successful info load first.
     */
    public Integer getAskStatus() {
        return bean.getAskstatus();
    }

    public Integer getAskPrice() {
        return bean.getAsk_price();
    }

    /**
     * Unlike the bean getters, this is available from initView on, since it comes from the intent
     * extra.
     */
    public String getTeacherId() {
        return teacherId;
    }
}
