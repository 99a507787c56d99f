/*
 * Builds a home screen on one ListView. The list carries two header views: the first holds a paged
 * teacher grid with dot indicators and a looping carousel, and the second holds a three-tab bar.
 * The list's adapter is switched between a hot live list, a full live list and a followed-teacher
 * list with a login/empty footer. Each section is fetched through ApiManager with RxJava,
 * requested on the io scheduler and handled on the main thread, and the results fill lists the
 * adapters read. Pull-to-refresh resets the shared page counter and load-more advances it; a copy
 * of the tab bar in the fragment's own layout appears once the list scrolls past the first header,
 * and the two bars move each other's indicator. A Timer swipes the carousel, a popup stores a
 * font-size choice and reloads, and EventBus events show the empty-follow message or open that
 * popup.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lsjwzh.widget.recyclerviewpager.LoopRecyclerViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.event.UserEvent;
import com.quaterix.tlcj.ui.home.Utils.GestureTouchUtils;
import com.quaterix.tlcj.ui.home.View.LoopPagerAdapter;
import com.quaterix.tlcj.ui.home.bean.LivelistBean;
import com.quaterix.tlcj.ui.home.bean.SelectBean;
import com.quaterix.tlcj.ui.home.bean.TeacherSubsBean;
import com.quaterix.tlcj.ui.home.fragmentgroup.SelectFragment;
import com.quaterix.tlcj.ui.member.Bean.TeacherBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.NoDoubleClickUtils;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements AbsListView.OnScrollListener so the list itself reports scroll positions to onScroll,
 * which shows or hides the floating copy of the tab bar.
 */
public class HomeFragmentBase3 extends BaseFragment implements AbsListView.OnScrollListener {
    View view;
    FloatingActionButton floatingActionButton;
    ListView listView;
    private MyGridViewAdpter gridviewadapter;
    private LiveAdapter liveadapter;
    private LiveAdapter2 liveadapter2;
    private SelectViewPager selectadapter;
    private MySubAdapter mysubadapter;
    /**
     * Passed to liveadapter. inithotliveData appends to it and then notifies that adapter, and
     * clears it first when page is 1.
     */
    private List<LivelistBean.DataBean> livelist;
    /**
     * Passed to liveadapter2 and filled by initliveData in the same way as livelist.
     */
    private List<LivelistBean.DataBean> livelist2;
    /**
     * Followed-teacher rows for MySubAdapter, filled by initMySubData and cleared on page 1 or
     * before the follow tab reloads.
     */
    private List<TeacherSubsBean.DataBean> lists;
    /**
     * Teachers shown in the paged grid. initTeacherData replaces the contents on each successful
     * fetch and then rebuilds the pages from it.
     */
    private List<TeacherBean.DataBean> listDatas;
    private List<Fragment> fragmentlist;
    /**
     * One dot per grid page, rebuilt together with the pages, so index i always belongs to page i
     * of the current viewPager adapter.
     */
    private ImageView[] ivPoints;


    private SelectFragment selectfragment1;
    private SelectFragment selectfragment2;
    private SelectFragment selectfragment3;
    private SelectFragment selectfragment4;
    private SelectFragment selectfragment5;
    private List<View> viewPagerList;//gridview数据集合
    private int totalPage;      //总的页数
    private int mPageSize = 8; //每页显示的最大的数量
    ViewPager viewPager;
    TextView textViewMore;
    LinearLayout group;
    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_three;
    private TextView tv_four;
    private TextView tv_five;
    private TextView tv_six;
    TabLayout tabLayout;
    TextView text;
    TextView content;
    TextView tv_all;
    TextView tv_teachermore;
    SmartRefreshLayout refreshLayout;
    /**
     * Page number shared by the hot, full and followed fetches. Refresh and any font choice set it
     * to 1, and load-more increments it, so all three lists request the same page number.
     */
    private int page = 1;
    /**
     * Font-size choice read from UserUtils in onStart: 1 small, 2 middle, 3 big, the same values
     * the popup stores.
     */
    private int pos;
    private TextView tv_cancle;
    private MyPopupWindowFontText popupWindowFontText;
    TextView content2;
    TextView tv_all2;
    LinearLayout lin_more_teacher;
    LinearLayout lin_setting;
    LinearLayout lin_setting2;
    TextView tv_login;
    ImageView img_yonghu;
    TextView tv_text;
    View footview;
    View firstLayout;
    View secondLaout;
    int position = 0;
    /**
     * Tabs of the header bar. Their tags 0, 1 and 2 are parsed back in the listener to pick the
     * list to show.
     */
    TabLayout.Tab tab1, tab2, tab3;
    TabLayout tabLayout2;
    /**
     * Same three tags on the floating copy of the bar, so both listeners branch on identical
     * values.
     */
    TabLayout.Tab tab11, tab22, tab33;
    LoadingLayout home_loading_layout;
    ImageView img_home_arrow;
    /**
     * Container in the fragment's own layout that holds tabLayout2. onScroll shows it once the
     * first header has scrolled away.
     */
    View hideView;
    TextView tv_apply_for_enter;
    GridView gridview;
    private List<SelectBean.DataBean> selectlist = new ArrayList<>();
    /**
     * Being static lets the static nested MyTimerTask reach the carousel without holding a
     * fragment reference. It is reassigned in initView each time the view is built.
     */
    static LoopRecyclerViewPager loopRecyclerViewPager;
    /**
     * Created once in onCreateView when null, and cancelled and nulled in onDestroy, which lets a
     * later onCreateView schedule a new one.
     */
    Timer timer;
    TimerTask task;
    /**
     * Last first-visible index passed to onScroll, kept so the next call can be compared with it.
     */
    private int firstVisibleItem = 0;
    /**
     * Most recent popup choice (1, 2 or 3), starting at 2 and written to UserUtils on every size
     * click.
     */
    private int states = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent and attachToRoot false; the returned view becomes the fragment's
        // content.
        view = inflater.inflate(getLayoutId(), null, false);
        ButterKnife.bind(this, view);
        // Registration is guarded because calling register twice for the same subscriber throws in
        // EventBus; it happens before any event could need delivering to openHotFragment or
        // openfont.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run first because initData and initrefresh use the views and the popup it
        // creates. initData then starts the fetches, and initrefresh attaches the refresh
        // listeners.
        initView();
        initData();
        initrefresh();
        if (timer == null) {
            timer = new Timer();
            // First run is immediate, then every 5000 ms on the Timer's own thread, each run
            // simulating a swipe on the carousel.
            timer.schedule(new MyTimerTask(), 0, 5000);
        }
        return view;
    }

    protected int getLayoutId() {
        return R.layout.home_three;
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reads back the font-size choice the popup saved, so the popup's labels match it when the
        // fragment becomes visible again.
        pos = UserUtils.getTag();
        // num selects a tab once: 1, 2 and 3 map to tabs 0, 1 and 2, and each case resets num to 0
        // so later onStart calls leave the current tab alone. Any other value, including 0,
        // changes nothing.
        switch (num) {
            case 1:
                num = 0;
                // setScrollPosition only moves the indicators, so no tab-selected listener fires;
                // the adapter is swapped by hand on the next line.
                tabLayout.setScrollPosition(0, 0, false);
                tabLayout2.setScrollPosition(0, 0, false);
                listView.setAdapter(liveadapter);
                break;
            case 2:
                num = 0;
                tabLayout.setScrollPosition(1, 0, false);
                tabLayout2.setScrollPosition(1, 0, false);
                listView.setAdapter(liveadapter2);
                break;
            case 3:
                num = 0;
                tabLayout.setScrollPosition(2, 0, false);
                tabLayout2.setScrollPosition(2, 0, false);
                // Removing before adding keeps at most one footer on the list when this case runs
                // more than once.
                listView.removeFooterView(footview);
                listView.addFooterView(footview);
                // The list is cleared and a fetch for the current page starts before the new
                // adapter is built; rows appear when the callback notifies it.
                lists.clear();
                initMySubData();
                mysubadapter = new MySubAdapter(getContext(), lists);
                listView.setAdapter(mysubadapter);
                mysubadapter.notifyDataSetChanged();
                break;
        }
        // Highlights the pair of labels for the stored size and greys the other four, matching
        // what the popup's onClick does. A value outside 1 to 3 leaves the colours as they were.
        switch (pos) {
            case 1:
                tv_one.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                tv_two.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                tv_three.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                tv_four.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                tv_five.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                tv_six.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                break;
            case 2:
                tv_one.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                tv_two.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                tv_three.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                tv_four.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                tv_five.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                tv_six.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                break;
            case 3:
                tv_one.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                tv_two.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                tv_three.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                tv_four.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                tv_five.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                tv_six.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads followed teachers on every resume, but only while the list is on its first page,
        // so a load-more position is not reset.
        if (page == 1) {
            initMySubData();
        }
        // With no stored user id the footer switches to the login prompt, whatever the followed
        // fetch later returns.
        if (UserUtils.readUserId() == null) {
            tv_login.setVisibility(View.VISIBLE);
            tv_text.setVisibility(View.VISIBLE);
            img_yonghu.setVisibility(View.VISIBLE);
            tv_text.setText("请登录后查看我的关注");
            tv_teachermore.setVisibility(View.GONE);
        }
    }

    private void initSelectData() {
        // With no network the request is skipped and the refresh header and any load-more in
        // progress are finished as failed. The other fetch methods finish only the refresh
        // header.
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            return;
        }
        // Loads the carousel items. The result does not depend on page or on the logged-in user,
        // which is why both refresh and load-more call it again.
        ApiManager.getService().getselectdata()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SelectBean>() {

                    @Override
                    protected void onSuccess(SelectBean selectBean) {
                        // Code 1 is the success code; any other code leaves the carousel and the
                        // loading layout untouched.
                        if (1 == selectBean.getCode()) {
                            // Switches the loading layout out of the Loading state set in
                            // initView.
                            home_loading_layout.setStatus(LoadingLayout.Success);
                            if (selectlist != null) {
                                selectlist.clear();
                            }
                            // The list was cleared above, so a null data field leaves the carousel
                            // with an empty list and no new adapter.
                            if (selectBean.getData() != null) {
                                selectlist.addAll(selectBean.getData());
                                if (selectlist.size() > 0) {
                                    // Layout manager and adapter are built only when there is at
                                    // least one item; the listeners below are attached even when
                                    // the list is empty.
                                    final LinearLayoutManager layout = new LinearLayoutManager(getContext().getApplicationContext(),
                                            LinearLayoutManager.HORIZONTAL, false);
                                    // Trigger offset and fling factor tune how far a drag must
                                    // move and how far a fling travels before the pager snaps to
                                    // the next item.
                                    loopRecyclerViewPager.setTriggerOffset(0.15f);
                                    loopRecyclerViewPager.setFlingFactor(0.25f);//一页滚屏幕距离的大小,越大值滚动的就越多
                                    loopRecyclerViewPager.setLayoutManager(layout);
                                    loopRecyclerViewPager.setAdapter(new LoopPagerAdapter(getContext(), loopRecyclerViewPager, selectlist));
                                    loopRecyclerViewPager.setHasFixedSize(true);
                                    loopRecyclerViewPager.setLongClickable(true);
                                }
                                // Scales every visible child vertically by its distance from the
                                // centre slot, so the centred card is full height and its
                                // neighbours shrink toward 0.9.
                                loopRecyclerViewPager.setOnScrollListener(new RecyclerView.OnScrollListener() {
                                    @Override
                                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                                    }

                                    @Override
                                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                                        int childCount = loopRecyclerViewPager.getChildCount();
                                        // Uses the first child's width as the card width for all
                                        // children and centres one card, so padding is the gap on
                                        // each side. Example: a width of 1000 and a card of 800
                                        // give a padding of 100.
                                        int width = loopRecyclerViewPager.getChildAt(0).getWidth();
                                        int padding = (loopRecyclerViewPager.getWidth() - width) / 2;
                                        for (int j = 0; j < childCount; j++) {
                                            View v = recyclerView.getChildAt(j);
                                            float rate = 0;
                                            // A child at or left of the centre slot shrinks as it
                                            // moves left. With padding 100 and card 800, left 100
                                            // gives rate 0 and scale 1, and left -700 gives rate 1
                                            // and scale 0.9; anything further left stays at 0.9.
                                            if (v.getLeft() <= padding) {
                                                if (v.getLeft() >= padding - v.getWidth()) {
                                                    rate = (padding - v.getLeft()) * 1f / v.getWidth();
                                                } else {
                                                    rate = 1;
                                                }
                                                v.setScaleY(1 - rate * 0.1f);
                                            } else {
                                                // A child right of the centre slot grows as it
                                                // approaches it. With padding 100 and card 800, left
                                                // 900 gives rate 0 and scale 0.9, and left 500 gives
                                                // (900 - 500) / 800 = 0.5 and scale 0.95.
                                                if (v.getLeft() <= recyclerView.getWidth() - padding) {
                                                    rate = (recyclerView.getWidth() - padding - v.getLeft()) * 1f / v.getWidth();
                                                }
                                                v.setScaleY(0.9f + rate * 0.1f);
                                            }
                                        }
                                    }
                                });
                                // Applies the side scale on every layout pass, before any scroll
                                // has run the listener above, so the first frame already shows the
                                // side cards shrunk.
                                loopRecyclerViewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                    @Override
                                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                                               int oldRight, int oldBottom) {
                                        // With fewer than three children, index 1 is taken as the
                                        // side card; with three or more, indices 0 and 2 are
                                        // shrunk and the middle one stays full height.
                                        if (loopRecyclerViewPager.getChildCount() < 3) {
                                            if (loopRecyclerViewPager.getChildAt(1) != null) {
                                                loopRecyclerViewPager.getChildAt(1).setScaleY(0.9f);
                                            }
                                        } else {
                                            if (loopRecyclerViewPager.getChildAt(0) != null) {
                                                loopRecyclerViewPager.getChildAt(0).setScaleY(0.9f);
                                            }
                                            if (loopRecyclerViewPager.getChildAt(2) != null) {
                                                loopRecyclerViewPager.getChildAt(2).setScaleY(0.9f);
                                            }
                                        }

                                    }
                                });
                            }

                        }
                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        // Errors only raise a toast; selectlist keeps its old items because it is
                        // cleared only inside onSuccess.
                        UIHelper.ToastUtil1(e.getMessage());
                    }

                });
    }

    /**
     * Tab request read by onStart. initView loads it from UserUtils.getNumTag, and setShow can
     * change it before the next onStart.
     */
    private static int num;

    /**
     * Static, so it can be called without a fragment instance; it takes effect at the next
     * onStart.
     */
    public static void setShow(int position) {
        num = position;
    }

    private void initrefresh() {
        // Load-more is not offered while the list does not fill the screen, and is not triggered
        // automatically on reaching the bottom.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);//触发刷新距离 与 HeaderHeight 的比率
        // Closes any refresh header state before the listeners are attached.
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page is reset before the fetches read it, so every paged request asks for page 1
                // and the callbacks clear their lists before appending.
                page = 1;
                initSelectData();
                initTeacherData();
                inithotliveData();
                initliveData();
                initMySubData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances the shared page, so hot, full and followed lists all request the next
                // page together whichever tab is shown. Example: from page 1, one load-more
                // requests page 2 for all three. The teacher grid is not refetched here.
                page++;
                initSelectData();
                inithotliveData();
                initliveData();
                initMySubData();
            }
        });
    }

    private void initView() {
        floatingActionButton = view.findViewById(R.id.fab);
        // The floating button is wired with an empty click handler.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Built here because its init assigns tv_one to tv_six and tv_cancle, which onStart
        // colours; it must exist before onStart runs.
        popupWindowFontText = new MyPopupWindowFontText(getContext());
        // Footer with the login button and the empty-follow message. It is attached only while the
        // follow tab is shown.
        footview = LayoutInflater.from(getContext()).inflate(R.layout.home_listview_footview, null);
        tv_login = (TextView) footview.findViewById(R.id.tv_login);
        img_yonghu = footview.findViewById(R.id.img_yonghu);
        tv_teachermore = footview.findViewById(R.id.tv_teachermore);
        tv_text = footview.findViewById(R.id.tv_text);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        // Both headers are inflated with no parent and added to the list in initData; their views
        // are found here before that.
        firstLayout = LayoutInflater.from(getContext()).inflate(R.layout.home_first, null);
        secondLaout = LayoutInflater.from(getContext()).inflate(R.layout.home_second, null);
        hideView = view.findViewById(R.id.secondLayout);
        viewPager = firstLayout.findViewById(R.id.viewpager);
        group = firstLayout.findViewById(R.id.points);
        loopRecyclerViewPager = firstLayout.findViewById(R.id.loopViewPager);
        listView = view.findViewById(R.id.rc_home_three);
        home_loading_layout = view.findViewById(R.id.home_loading_layout);
        // Two different bars share the id tabLayout: one in the second header scrolls with the
        // list, and one in the fragment's own layout stays fixed. The same holds for lin_setting.
        tabLayout = secondLaout.findViewById(R.id.tabLayout);
        tabLayout2 = view.findViewById(R.id.tabLayout);
        lin_setting = secondLaout.findViewById(R.id.lin_setting);
        lin_setting2 = view.findViewById(R.id.lin_setting);
        textViewMore = firstLayout.findViewById(R.id._image_index_more);
        img_home_arrow = firstLayout.findViewById(R.id.img_home_arrow);
        lin_more_teacher = firstLayout.findViewById(R.id.lin_more_teacher);
        tv_apply_for_enter = firstLayout.findViewById(R.id.tv_apply_for_enter);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout2.setTabGravity(TabLayout.GRAVITY_FILL);
        // Tags are ints; the listeners read them back with Integer.parseInt(tag.toString()).
        tab1 = tabLayout.newTab().setText("精选").setTag(0);
        tab2 = tabLayout.newTab().setText("全部").setTag(1);
        tab3 = tabLayout.newTab().setText("关注").setTag(2);
        tabLayout.addTab(tab1);
        tabLayout.addTab(tab2);
        tabLayout.addTab(tab3);
        tab11 = tabLayout2.newTab().setText("精选").setTag(0);
        tab22 = tabLayout2.newTab().setText("全部").setTag(1);
        tab33 = tabLayout2.newTab().setText("关注").setTag(2);
        tabLayout2.addTab(tab11);
        tabLayout2.addTab(tab22);
        tabLayout2.addTab(tab33);
        // The grid pages are replaced with a new adapter once initTeacherData succeeds.
        viewPager.setAdapter(new MyViewPagerAdapter(viewPagerList));
        // Overwrites num with the stored tag, so the tab chosen here is what onStart applies.
        num = UserUtils.getNumTag();
        // Loading stays visible until the carousel fetch reports success or the hot fetch finds no
        // rows.
        home_loading_layout.setStatus(LoadingLayout.Loading);
    }

    private void initData() {
        // The lists must exist before the fetches start, because their callbacks clear and append
        // to them.
        livelist = new ArrayList<>();
        livelist2 = new ArrayList<>();
        lists = new ArrayList<>();
        fragmentlist = new ArrayList<>();
        listDatas = new ArrayList<>();
        // The requests complete later on the main thread, so the adapters created below already
        // exist when the callbacks notify them.
        initSelectData();
        initTeacherData();
        inithotliveData();
        initliveData();
        initMySubData();

        // Logged before any fetch has returned, so the teacher list is still empty at this point.
        LogUtil.i("sss", listDatas.size());
        liveadapter = new LiveAdapter(getContext(), livelist, getActivity());
        liveadapter2 = new LiveAdapter2(getContext(), livelist2, getActivity());
        mysubadapter = new MySubAdapter(getContext(), lists);
        // Headers are added before setAdapter, which older ListView versions require. They stay in
        // this order, so list index 0 is the first header and index 1 the tab-bar header.
        listView.addHeaderView(firstLayout);
        listView.addHeaderView(secondLaout);
        listView.setAdapter(liveadapter);
        listView.setDividerHeight(0);
        // Makes onScroll below receive this list's scroll callbacks.
        listView.setOnScrollListener(this);
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), UserCenterActivity.class);
                // Opens the user centre with a type extra of 1.
                intent.putExtra("type", 1);
                getContext().startActivity(intent);
            }
        });
        tv_teachermore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NoDoubleClickUtils.isDoubleClick returning true drops the click, so a rapid
                // second tap does not start a second screen; the listeners below use the same
                // guard.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(getActivity(), TeacherDetails.class);
                    startActivity(intent);
                }
            }
        });
        lin_more_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(getActivity(), TeacherDetails.class);
                    startActivity(intent);
                }
            }
        });
        lin_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(getActivity(), HomeSettingActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
        lin_setting2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(getActivity(), HomeSettingActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
        textViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(getActivity(), TeacherDetails.class);
                    startActivity(intent);
                }
            }
        });
        img_home_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(getActivity(), TeacherDetails.class);
                    startActivity(intent);
                }
            }
        });
        tv_apply_for_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // This entry only shows a toast.
                    UIHelper.ToastUtil1("正在开发中");

                }
            }
        });
        // Header bar: tag 0 shows the hot list and fetches only if it is empty, tag 1 does the
        // same for the full list, and tag 2 shows followed teachers with the footer, refetching
        // only on page 1.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (Integer.parseInt(tab.getTag().toString()) == 0) {
                    // Moving the other bar's indicator keeps both bars showing the same tab;
                    // setScrollPosition does not select a tab, so the two listeners do not trigger
                    // each other.
                    tabLayout2.setScrollPosition(0, 0, false);
                    // The footer is removed before a live list is shown, so it appears only under
                    // the follow tab.
                    listView.removeFooterView(footview);
                    if (livelist.size() == 0) {
                        inithotliveData();
                    }
                    liveadapter = new LiveAdapter(getContext(), livelist, getActivity());
                    listView.setAdapter(liveadapter);
                    liveadapter.notifyDataSetChanged();
                }
                if (1 == Integer.parseInt(tab.getTag().toString())) {
                    tabLayout2.setScrollPosition(1, 0, false);
                    listView.removeFooterView(footview);
                    if (livelist2.size() == 0) {
                        initliveData();
                    }
                    liveadapter2 = new LiveAdapter2(getContext(), livelist2, getActivity());
                    listView.setAdapter(liveadapter2);
                    liveadapter.notifyDataSetChanged();
                }
                if (2 == Integer.parseInt(tab.getTag().toString())) {
                    tabLayout2.setScrollPosition(2, 0, false);
                    listView.removeFooterView(footview);
                    // Remove then add guarantees a single footer when the follow tab is selected
                    // repeatedly.
                    listView.addFooterView(footview);
                    if (page == 1) {
                        lists.clear();
                        initMySubData();
                    }
                    mysubadapter = new MySubAdapter(getContext(), lists);
                    listView.setAdapter(mysubadapter);
                    mysubadapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting runs the same branch, so tapping the current tab rebuilds its
                // adapter.
                onTabSelected(tab);
            }
        });
        // Floating bar: tapping it first hides the floating copy. Unlike the header bar, it clears
        // the live lists and refetches them on every selection.
        tabLayout2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Hidden until the next onScroll call with an index of 1 or more shows it again.
                hideView.setVisibility(View.GONE);
                if (Integer.parseInt(tab.getTag().toString()) == 0) {
                    tabLayout.setScrollPosition(0, 0, false);
                    listView.removeFooterView(footview);
                    livelist.clear();
                    inithotliveData();
                    liveadapter = new LiveAdapter(getContext(), livelist, getActivity());
                    listView.setAdapter(liveadapter);
                    liveadapter.notifyDataSetChanged();
                    livelist.clear();
                }
                if (1 == Integer.parseInt(tab.getTag().toString())) {
                    tabLayout.setScrollPosition(1, 0, false);
                    listView.removeFooterView(footview);
                    livelist2.clear();
                    initliveData();
                    liveadapter2 = new LiveAdapter2(getContext(), livelist2, getActivity());
                    listView.setAdapter(liveadapter2);
                    liveadapter.notifyDataSetChanged();
                    livelist2.clear();
                }
                if (2 == Integer.parseInt(tab.getTag().toString())) {
                    tabLayout.setScrollPosition(2, 0, false);
                    listView.removeFooterView(footview);
                    listView.addFooterView(footview);
                    if (page == 1) {
                        lists.clear();
                        initMySubData();
                    }
                    mysubadapter = new MySubAdapter(getContext(), lists);
                    listView.setAdapter(mysubadapter);
                    mysubadapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection runs the same branch as selection.
                onTabSelected(tab);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });

    }

    private void showfab() {
        // The null check covers calls made before initView has found the button.
        if (floatingActionButton != null) {
            floatingActionButton.show();
        }
    }

    private void hideFab() {
        if (floatingActionButton != null) {
            floatingActionButton.hide();
        }
    }

    public void initTeacherData() {
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
            return;
        }
        // The grid fetch ignores the shared page and always asks for page 1 with up to 100
        // teachers, passing the stored user ids and a null third argument.
        ApiManager.getService().getTeacherRemarkhome(UserUtils.readUserId(), UserUtils.readThreeUserId(), null,
                1, 100)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<TeacherBean>() {
                    @Override
                    public void onSuccess(TeacherBean teacherBean) {
                        // Code 1 is success; other codes toast the server message and leave the
                        // grid as it was.
                        if (1 == teacherBean.getCode()) {
                            listDatas.clear();
                            if (teacherBean.getData().size() > 0) {
                                listDatas.addAll(teacherBean.getData());
                            }
                            // Page count rounds up. Example: 17 teachers with mPageSize 8 gives
                            // ceil(17 / 8.0) = 3 pages, and 0 teachers gives 0 pages, an empty
                            // pager and no dots.
                            totalPage = (int) Math.ceil(listDatas.size() * 1.0 / mPageSize);
                            viewPagerList = new ArrayList<View>();
                            // Each page is a freshly inflated GridView whose adapter gets the
                            // whole list plus the page index i and mPageSize.
                            for (int i = 0; i < totalPage; i++) {
                                //每个页面都是inflate出一个新实例
                                gridview = (GridView) View.inflate(getContext(), R.layout.fragment_home_gridview, null);
                                gridviewadapter = new MyGridViewAdpter(getContext(), listDatas, i, mPageSize);
                                gridview.setAdapter(gridviewadapter);
                                viewPagerList.add(gridview);
                            }
                            viewPager.setAdapter(new MyViewPagerAdapter(viewPagerList));
                            // Old dots are removed so repeated refreshes do not stack indicators.
                            group.removeAllViews();
                            ivPoints = new ImageView[totalPage];
                            for (int i = 0; i < totalPage; i++) {
                                ivPoints[i] = new ImageView(getContext());
                                // Dot 0 starts selected, matching the pager's initial page.
                                if (i == 0) {
                                    ivPoints[i].setImageResource(R.mipmap.dot_selected);
                                } else {
                                    ivPoints[i].setImageResource(R.mipmap.dot_normal);
                                }
                                // Padding is in pixels, so the spacing between dots varies with
                                // screen density.
                                ivPoints[i].setPadding(8, 8, 8, 8);
                                group.addView(ivPoints[i]);
                            }
                            // Setting the listener replaces the one from the previous fetch; it
                            // repaints all dots so only the one for the selected page is marked.
                            viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                                public void onPageSelected(int position) {
                                    for (int i = 0; i < totalPage; i++) {
                                        if (i == position) {
                                            ivPoints[i].setImageResource(R.mipmap.dot_selected);
                                        } else {
                                            ivPoints[i].setImageResource(R.mipmap.dot_normal);
                                        }
                                    }
                                }
                            });
                        } else {
                            UIHelper.ToastUtil(teacherBean.getMsg());
                        }

                    }

                });
    }

    /**
     * 热门
     */
    private void inithotliveData() {
        // The no-network path finishes only the refresh header.
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
            return;
        }
        // Type "1" requests the hot list and type "0" the full list; the page is sent as a string
        // with a page size of "10".
        ApiManager.getService().getlivedata(
                "1", "" + page, "10", UserUtils.readUserId(), UserUtils.readThreeUserId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<LivelistBean>() {
                    @Override
                    public void onSuccess(LivelistBean livelistBean) {
                        // The list is cleared on page 1 before the code is checked, so a
                        // non-success page-1 response leaves it empty without notifying the
                        // adapter.
                        if (page == 1) {
                            livelist.clear();
                        }
                        if (livelistBean.getCode() == 1) {
                            livelist.addAll(livelistBean.getData());
                            // An empty first page puts the loading layout into its Empty state.
                            // This path does not finish the refresh header or notify the adapter.
                            if (livelist.size() == 0) {
                                home_loading_layout.setEmptyText("没有数据");
                                home_loading_layout.setStatus(LoadingLayout.Empty);
                            } else {
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                liveadapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The superclass handler runs first, then the message is toasted.
                        super.onError(e);
                        UIHelper.ToastUtil(e.getMessage());
                    }
                });

    }

    /**
     * 全部
     */
    private void initliveData() {
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
            return;
        }
        Map<String, String> map = new HashMap<>();
        ApiManager.getService().getlivedata("0",
                "" + page, "10", UserUtils.readUserId(), UserUtils.readThreeUserId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<LivelistBean>() {

                    @Override
                    public void onSuccess(LivelistBean livelistbean) {
                        // Same rule as the hot list: page 1 replaces the rows, and later pages
                        // append.
                        if (page == 1) {
                            livelist2.clear();
                        }
                        // On success the refresh and load-more indicators close before the rows
                        // are added and the adapter notified.
                        if (livelistbean.getCode() == 1) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            livelist2.addAll(livelistbean.getData());
                            liveadapter2.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        super.onError(e);
                        // A failure finishes both indicators as failed so the header does not stay
                        // open.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadmore(false);
                        UIHelper.ToastUtil(e.getMessage());
                    }
                });
    }

    private void initMySubData() {
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
            return;
        }
        // Requests followed teachers for the stored user ids at the current page, 10 per page.
        ApiManager.getService().myteacherlist(UserUtils.readUserId(),
                UserUtils.readThreeUserId(), String.valueOf(page), "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<TeacherSubsBean>() {
                    @Override
                    public void onSuccess(TeacherSubsBean teacherBean) {
                        if (page == 1) {
                            lists.clear();
                        }
                        // The logged-out check comes before the response code, so with no user id
                        // the footer shows the login prompt whatever the server returned.
                        if (TextUtils.isEmpty(UserUtils.readUserId())) {
                            tv_login.setVisibility(View.VISIBLE);
                            tv_text.setVisibility(View.VISIBLE);
                            img_yonghu.setVisibility(View.VISIBLE);
                            tv_text.setText("请登录后查看我的关注");
                            tv_teachermore.setVisibility(View.GONE);
                        } else if (teacherBean.getCode() == 1) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            lists.addAll(teacherBean.getData());
                            mysubadapter.notifyDataSetChanged();
                            tv_login.setVisibility(View.GONE);
                            if (lists == null || lists.size() == 0) {
                                tv_text.setVisibility(View.VISIBLE);
                                img_yonghu.setVisibility(View.VISIBLE);
                                tv_teachermore.setVisibility(View.VISIBLE);
                                tv_text.setText("你还没有关注老师");
                            } else {
                                tv_text.setVisibility(View.GONE);
                                img_yonghu.setVisibility(View.GONE);
                                tv_teachermore.setVisibility(View.GONE);
                            }
                        } else if (teacherBean.getCode() == 2) {
                            UserUtils.setUserId(null);
                            EventBus.getDefault().postSticky(new UserEvent(null, null, null, null, null, null));
                            tv_login.setVisibility(View.VISIBLE);
                            tv_text.setVisibility(View.VISIBLE);
                            img_yonghu.setVisibility(View.VISIBLE);
                            tv_text.setText("请登录后查看我的关注");
                            tv_teachermore.setVisibility(View.GONE);
                        } else if (teacherBean.getCode() == 3) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            tv_login.setVisibility(View.GONE);
                            tv_text.setVisibility(View.VISIBLE);
                            img_yonghu.setVisibility(View.VISIBLE);
                            tv_teachermore.setVisibility(View.VISIBLE);
                            tv_text.setText("你还没有关注老师");
                        } else {
                            UIHelper.ToastUtil(teacherBean.getMsg());
                        }

                    }

                });
    }


    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem counts the headers: 0 is the first header and 1 is the header holding
        // the tab bar.
        LogUtil.i("onScrollStateChanged", "" + firstVisibleItem);
        // Once the first header has scrolled off, the floating bar is shown, so a tab bar stays
        // reachable while the in-list one moves up.
        if (firstVisibleItem >= 1) {
            hideView.setVisibility(View.VISIBLE);
        } else {
            hideView.setVisibility(View.INVISIBLE);
        }
        if (this.firstVisibleItem == firstVisibleItem) {
        } else if (this.firstVisibleItem > firstVisibleItem) {
        } else {
        }
        // Stored for comparison on the next callback.
        this.firstVisibleItem = firstVisibleItem;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openHotFragment(AnyEventType eventType) {
        // Both subscribers take AnyEventType, so every such event reaches both methods and each
        // one checks its own field. This one reacts only to the result "MySubAdapter" by showing
        // the empty-follow message.
        if ("MySubAdapter".equals(eventType.getResult())) {
            tv_text.setVisibility(View.VISIBLE);
            img_yonghu.setVisibility(View.VISIBLE);
            tv_teachermore.setVisibility(View.VISIBLE);
            tv_text.setText("你还没有关注老师");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openfont(AnyEventType eventType) {
        // A status of 1 opens the font popup anchored at the bottom of the home list view.
        if (1 == eventType.getStatse() && popupWindowFontText != null) {
            popupWindowFontText.showAtLocation(view.findViewById(R.id.rc_home_three), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to a destroyed fragment.
        EventBus.getDefault().unregister(HomeFragmentBase3.this);
        if (timer != null) {
            // Cancelling the timer stops the carousel swipes; nulling it lets a later onCreateView
            // schedule a new one.
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }

    }

    /**
     * Runs on the Timer thread every 5000 ms and drives the static carousel through
     * GestureTouchUtils.simulateScroll with fixed start and end points, duration and mode.
     */
    static class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            //x轴滑动距离
            GestureTouchUtils.simulateScroll(loopRecyclerViewPager, 0, 50, -300, 50, 2000, GestureTouchUtils.NORMAL);
        }

    }

    /**
     * Inner, not static, so it can assign the fragment's label fields, call its fetch methods and
     * read its adapters.
     */
    public class MyPopupWindowFontText extends PopupWindow implements View.OnClickListener {
        private View view;
        private Context context;
        private LinearLayout lin_small;
        private LinearLayout lin_middle;
        private LinearLayout lin_big;

        public MyPopupWindowFontText(Context context) {
            super(context);
            this.context = context;
            init();
        }

        private void init() {
            view = LayoutInflater.from(context).inflate(R.layout.activity_popupwindow_fontsize, null);
            tv_one = (TextView) view.findViewById(R.id.tv_small_A);
            tv_two = (TextView) view.findViewById(R.id.tv_small_text);
            tv_three = (TextView) view.findViewById(R.id.tv_middle_A);
            tv_four = (TextView) view.findViewById(R.id.tv_middle_text);
            tv_five = (TextView) view.findViewById(R.id.tv_big_A);
            tv_six = (TextView) view.findViewById(R.id.tv_big_text);
            tv_cancle = (TextView) view.findViewById(R.id.tv_cancel);
            lin_small = (LinearLayout) view.findViewById(R.id.lin_small);
            lin_middle = (LinearLayout) view.findViewById(R.id.lin_middle);
            lin_big = (LinearLayout) view.findViewById(R.id.lin_big);
            lin_small.setOnClickListener(this);
            lin_middle.setOnClickListener(this);
            lin_big.setOnClickListener(this);
            tv_cancle.setOnClickListener(this);
            // Outside touches may dismiss the window; taps on its own translucent area are handled
            // by the touch listener below.
            setOutsideTouchable(true);
            // 触摸位置在选择框上方时关闭弹出框
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Compares the touch's y with the top of lin_layout. Example: with a top of
                    // 1200, releasing at y 800 dismisses and releasing at y 1300 keeps the popup.
                    // Returning true consumes every touch on the root view.
                    int height = MyPopupWindowFontText.this.view.findViewById(R.id.lin_layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            MyPopupWindowFontText.this.dismiss();
                        }

                    }
                    return true;
                }
            });

            // 设置弹出窗体的View
            setContentView(view);
            // 设置弹出窗体的宽高

            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Full width and height let the background cover the whole screen, so taps above the
            // choice panel land on the root view and reach the touch listener.
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体可点击
            setFocusable(true);
            // 实例化一个ColorDrawable颜色为半透明
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            // 设置弹出窗体的背景
            setBackgroundDrawable(dw);
            // 设置弹出窗体动画效果
            setAnimationStyle(R.style.mypopwindow_anim_style);

        }

        @Override
        public void onClick(View view) {
            if (tv_all != null) {
                tv_all = liveadapter.getall();
            }
            // Each size row stores its value and reloads the lists; cancel only dismisses.
            switch (view.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.lin_small:
                    // The chosen size is stored with UserUtils.setTag, and onStart reads it back
                    // as pos and applies the same colour pairs. Paging restarts at 1 and every
                    // paged list is reloaded, and the popup stays open until cancel.
                    states = 1;
                    // Saved before reloading so onStart restores the same highlight next time.
                    UserUtils.setTag(states);
                    page = 1;
                    // Reloads the grid and the three paged lists from page 1; the carousel is not
                    // refetched here.
                    initTeacherData();
                    inithotliveData();
                    initliveData();
                    initMySubData();
                    tv_one.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                    tv_two.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                    tv_three.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    tv_four.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    tv_five.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    tv_six.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    break;
                // Middle size: value 2, with the third and fourth labels highlighted.
                case R.id.lin_middle:
                    states = 2;
                    UserUtils.setTag(states);
                    page = 1;
                    initTeacherData();
                    inithotliveData();
                    initliveData();
                    initMySubData();
                    tv_one.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    tv_two.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    tv_three.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                    tv_four.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                    tv_five.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    tv_six.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    break;
                // Big size: value 3, with the fifth and sixth labels highlighted.
                case R.id.lin_big:
                    states = 3;
                    UserUtils.setTag(states);
                    page = 1;
                    initTeacherData();
                    inithotliveData();
                    initliveData();
                    initMySubData();
                    tv_one.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    tv_two.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    tv_three.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    tv_four.setTextColor(getResources().getColor(R.color.actionSheet_gray));
                    tv_five.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                    tv_six.setTextColor(getResources().getColor(R.color.ai_qiehuan));
                    break;
            }
        }
    }
}
