/*
 * Shows a teacher's profile page with a collapsing header filled from a profile request, a looping
 * carousel of up to three resources, three optional floating icons, and a four-tab pager of
 * fragments that each get the teacher id from the launching intent. initView registers with
 * EventBus, builds the tabs and wires the click, scroll and app-bar listeners. onResume then runs
 * the profile, carousel and icon-switch requests, and the loading layout's reload action runs the
 * same three. The profile response fills the bean, roomid and subscriber count that the subscribe,
 * live and reward actions read later, and posts a sticky event with the teacher's question
 * settings. Login state is read from UserUtils on each tap and leads to login, phone binding or
 * the target screen.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lsjwzh.widget.recyclerviewpager.LoopRecyclerViewPager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.AppBarStateChangeListener;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.ViewPoint.PayMonthActivity;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.event.HomeTeacherExpandedEvent;
import com.quaterix.tlcj.ui.event.PrivateLiveEvent;
import com.quaterix.tlcj.ui.event.TeacherinfoEvent;
import com.quaterix.tlcj.ui.event.UserEvent;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.HomeInviteInterfaceActivity;
import com.quaterix.tlcj.ui.home.View.MarqueeText;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.PrivateLiveMsgBean;
import com.quaterix.tlcj.ui.home.bean.ResourcesListBean;
import com.quaterix.tlcj.ui.live.PrivateLiveActivity;
import com.quaterix.tlcj.ui.member.Bean.Bean.XuanfuIsOpenBean;
import com.quaterix.tlcj.ui.member.Bean.TeacherInfoBean;
import com.quaterix.tlcj.ui.member.TeacherNew.TeacherAudioFragment;
import com.quaterix.tlcj.ui.member.TeacherNew.TeacherDynamicConditionFragment;
import com.quaterix.tlcj.ui.member.TeacherNew.TeacherInteractFragment;
import com.quaterix.tlcj.ui.member.TeacherNew.TeacherPeriodVideoFragment;
import com.quaterix.tlcj.ui.member.View.TeacherHomeLoopPagerAdapter;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Page state such as bean, map, teacherId, roomid and subNumber lives in fields, because request
 * callbacks and click listeners run at different times and read what earlier ones stored.
 */
public class TeacherHomeNewActivity extends BaseActivity {
    @BindView(R.id.usernames)
    TextView teacehrNames;
    @BindView(R.id.image_teacher_icons)
    ImageView img_teachers;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.loopViewPager)
    LoopRecyclerViewPager loopRecyclerViewPager;
    @BindView(R.id.introduction)
    TextView introduction;
    @BindView(R.id.username)
    TextView teacherName;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.slidingtabLayout)
    SlidingTabLayout slidingtabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Indexed by pager position in getPageTitle. The order must match the order in which initView
     * adds fragments: interact, dynamic, audio, then period video.
     */
    private String[] titles = {"互动", "动态", "音频", "往期"};

    private boolean isExpanded;

    /**
     * Sticky subscription, so EventBus also delivers the last posted HomeTeacherExpandedEvent when
     * this activity registers. The flag is inverted: true collapses the app bar and false expands
     * it, both animated.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getexpanded(HomeTeacherExpandedEvent event) {
        if (event != null) {
            if (event.getExpanded()) {
                appbarlayout.setExpanded(false, true);
            } else {
                appbarlayout.setExpanded(true, true);
            }
        }
    }

    /**
     * Keeps the key from the last sticky UserEvent only while a user id or third-party id is
     * stored. A null key leaves the previous value in place.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(UserEvent data) {
        if (data != null) {
            if (UserUtils.readUserId() != null || UserUtils.readThreeUserId() != null) {
                if (data.getSessionkey() != null) {
                    sessionkey = data.getSessionkey();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_home_new;
    }

    /**
     * Filled once in initView and read by both adapters. Its size must equal titles.length,
     * because getPageTitle indexes titles by the same position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        // Unregistered in onDestroy. Registering here delivers any pending sticky expand or user
        // events right away on the main thread.
        EventBus.getDefault().register(this);
        // Stays in Loading until initDate's response switches it to Success, Empty or Error. If
        // the network check fails, no request is sent and the status does not change.
        loadinglayout.setStatus(LoadingLayout.Loading);
        // The retry action reruns the same three requests as onResume.
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initDate();
                initZhanJiDate();
                initIsShow();
            }
        });
        if (getIntent() != null) {
            // Each fragment gets the id under the lowercase key "teacherid", while the intent
            // extra is read under "teacherId".
            teacherId = getIntent().getStringExtra("teacherId");
            TeacherInteractFragment interactFragment = new TeacherInteractFragment();
            Bundle interactbundle = new Bundle();
            interactbundle.putString("teacherid", teacherId);
            interactFragment.setArguments(interactbundle);
            fragments.add(interactFragment);
            TeacherDynamicConditionFragment dynamicfragment = new TeacherDynamicConditionFragment();
            Bundle bundle = new Bundle();
            bundle.putString("teacherid", teacherId);
            dynamicfragment.setArguments(bundle);
            fragments.add(dynamicfragment);
            TeacherAudioFragment audiofragment = new TeacherAudioFragment();
            Bundle audiobundle = new Bundle();
            audiobundle.putString("teacherid", teacherId);
            audiofragment.setArguments(audiobundle);
            fragments.add(audiofragment);
            TeacherPeriodVideoFragment videoFragment = new TeacherPeriodVideoFragment();
            Bundle videobundle = new Bundle();
            videobundle.putString("teacherid", teacherId);
            videoFragment.setArguments(videobundle);
            fragments.add(videoFragment);
        }
        mMyPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // Pages come straight from the fragments list. This destroyItem override only defers to
        // the superclass.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // With four pages, a limit of four keeps every tab's fragment alive, so switching tabs
        // does not rebuild them.
        mViewPager.setOffscreenPageLimit(4);
        // Must come after setAdapter, because the tab layout takes its titles and page count from
        // the pager's adapter.
        slidingtabLayout.setViewPager(mViewPager);
        tv_teacher_open_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either a regular user id or a third-party id counts as logged in. Otherwise the
                // user center opens with type 1.
                if (UserUtils.readUserId() != null || UserUtils.readThreeUserId() != null) {
                    Intent intent = new Intent(TeacherHomeNewActivity.this, OnlineSerVerActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(TeacherHomeNewActivity.this, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }
        });
        tv_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three cases. No id of either kind opens login. Only a third-party id
                // opens phone binding. A regular user id toggles the subscription.
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() != null) {
                    Intent intent = new Intent(getApplicationContext(), BindPhoneActivity.class);
                    startActivity(intent);
                } else {
                    // The button's own label holds the subscription state. "取消关注" means currently
                    // subscribed, so a tap unsubscribes, and any other label subscribes. initDate
                    // and the two subscribe callbacks keep that label current.
                    if (tv_subscribe.getText().toString().equals("取消关注")) {
                        RemoveSubscribe();
                    } else {
                        AddSubscribe();
                    }
                }
            }
        });
        // Styles the header by app-bar state. Collapsed shows the compact linear bar and the
        // white-on-blue subscribe button. Expanded and every intermediate state hide that bar and
        // use the blue-on-gray style.
        AppBarStateChangeListener listener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    linear.setVisibility(View.INVISIBLE);
                    iv_back.setImageResource(R.drawable.icon_teacher_rightarrow);
                    tv_subscribe.setTextColor(getResources().getColor(R.color.teacher_blue));
                    tv_subscribe.setBackgroundResource(R.drawable.shape_gray);
                } else if (state == State.COLLAPSED) {
                    linear.setVisibility(View.VISIBLE);
                    iv_back.setImageResource(R.drawable.icon_teacher_arrow);
                    tv_subscribe.setTextColor(getResources().getColor(R.color.white));
                    tv_subscribe.setBackgroundResource(R.drawable.shape_teacher_bluebg);
                } else {
                    linear.setVisibility(View.INVISIBLE);
                    iv_back.setImageResource(R.drawable.icon_teacher_rightarrow);
                    tv_subscribe.setTextColor(getResources().getColor(R.color.teacher_blue));
                    tv_subscribe.setBackgroundResource(R.drawable.shape_gray);
                }
            }
        };
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // roomid is set only after initDate has loaded a profile that includes a room.
                getprivateLivemsg(roomid);
            }
        });
        iv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        iv_prize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reward ranking with the avatar and name of the loaded profile.
                Intent intent = new Intent(TeacherHomeNewActivity.this, RewardRanklistAll.class);
                intent.putExtra("teacherId", teacherId);
                // getTeacherIcon and getTeacherName both read bean, so this tap needs a finished
                // initDate; bean is null before that.
                intent.putExtra("teacherIcon", getTeacherIcon());
                intent.putExtra("teachername", getTeacherName());
                startActivity(intent);
            }
        });
        appbarlayout.addOnOffsetChangedListener(listener);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        slidingtabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        lin_teacher_open_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.readUserId() != null || UserUtils.readThreeUserId() != null) {
                    // Logged in with a stored phone number, the tap opens the monthly plan page,
                    // whose URL ends with this teacher's id. Logged in without a phone, it opens
                    // phone binding. Not logged in, it opens the user center with type 1.
                    if (UserUtils.readMobilePhone()) {
                        Intent intent = new Intent(getApplicationContext(), PayMonthActivity.class);
                        intent.putExtra("url", "http://cloud.app-server.example/index/baimo/show/paymonth?teacherid=" + teacherId);
                        intent.putExtra("title", "老师包月");
                        intent.putExtra("teacherId", teacherId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplication(), BindPhoneActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getApplication(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Asks which floating icons this teacher has enabled. For code 1, each flag equal to 0 hides
     * its icon and any other value shows it: activity controls iv_service, live controls iv_live
     * and survey controls iv_prize. Other codes and errors leave visibility unchanged.
     */
    private void initIsShow() {
        if (NetUtil.checkNetWork()) {
            ApiManager.getService().teacherhomexuanfuisopen(teacherId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<XuanfuIsOpenBean>() {
                        @Override
                        protected void onSuccess(XuanfuIsOpenBean xuanfuIsOpenBean) {
                            super.onSuccess(xuanfuIsOpenBean);
                            if (xuanfuIsOpenBean.getCode() == 1) {
                                if (xuanfuIsOpenBean.getData().getActivity() == 0) {
                                    iv_service.setVisibility(View.GONE);
                                } else {
                                    iv_service.setVisibility(View.VISIBLE);
                                }
                                if (xuanfuIsOpenBean.getData().getLive() == 0) {
                                    iv_live.setVisibility(View.GONE);
                                } else {
                                    iv_live.setVisibility(View.VISIBLE);
                                }
                                if (xuanfuIsOpenBean.getData().getSurvey() == 0) {
                                    iv_prize.setVisibility(View.GONE);
                                } else {
                                    iv_prize.setVisibility(View.VISIBLE);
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
     * 加载老师的资源列表并填充循环轮播
     */
    private void initZhanJiDate() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("teacher_id", teacherId);
            // Page 1 with a page size of 3, so the carousel holds at most three items.
            map.put("page_number", 1 + "");
            map.put("page_size", 3 + "");
            map.put("type", "1,5,15");
            ApiManager.getService().ziyuanlist(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<ResourcesListBean>() {
                        @Override
                        protected void onSuccess(ResourcesListBean teacherHomeZhanJiBean) {
                            super.onSuccess(teacherHomeZhanJiBean);
                            if (1 == teacherHomeZhanJiBean.getCode()) {
                                List<ResourcesListBean.DataBean.ListBean> list = teacherHomeZhanJiBean.getData().getList();
                                LinearLayoutManager layout = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                                loopRecyclerViewPager.setTriggerOffset(0.15f);
                                loopRecyclerViewPager.setFlingFactor(0.25f);
                                loopRecyclerViewPager.setLayoutManager(layout);
                                // With an empty list no adapter is set. The layout manager and
                                // both listeners below are still attached.
                                if (list.size() > 0) {
                                    loopRecyclerViewPager.setAdapter(new TeacherHomeLoopPagerAdapter(TeacherHomeNewActivity.this, loopRecyclerViewPager, list));
                                    loopRecyclerViewPager.setHasFixedSize(true);
                                    loopRecyclerViewPager.setLongClickable(true);
                                }
                                // Scales each visible child's height by its distance from the
                                // centered slot, so the centered item is full height and items one
                                // slot away shrink to 0.9. The first child's width is used as the
                                // item width, and padding is the gap on each side of a centered
                                // item.
                                loopRecyclerViewPager.setOnScrollListener(new RecyclerView.OnScrollListener() {
                                    @Override
                                    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                                    }

                                    @Override
                                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                        int childCount = loopRecyclerViewPager.getChildCount();
                                        int width = loopRecyclerViewPager.getChildAt(0).getWidth();
                                        int padding = (loopRecyclerViewPager.getWidth() - width) / 2;
                                        for (int j = 0; j < childCount; j++) {
                                            View v = recyclerView.getChildAt(j);
                                            float rate = 0;
                                            // Worked example: pager width 1000 and item width 800
                                            // give padding 100. Left at 100 gives rate 0 and scale
                                            // 1. Left at -300 gives rate (100+300)/800 = 0.5 and
                                            // scale 0.95. Left at 500 takes the right branch: rate
                                            // (900-500)/800 = 0.5, scale 0.95. Left at 900 or
                                            // beyond gives scale 0.9, and left below -700 gives
                                            // rate 1 and scale 0.9.
                                            if (v.getLeft() <= padding) {
                                                if (v.getLeft() >= padding - v.getWidth()) {
                                                    rate = (padding - v.getLeft()) * 1f / v.getWidth();
                                                } else {
                                                    rate = 1;
                                                }
                                                v.setScaleY(1 - rate * 0.1f);
                                            } else {
                                                if (v.getLeft() <= recyclerView.getWidth() - padding) {
                                                    rate = (recyclerView.getWidth() - padding - v.getLeft()) * 1f / v.getWidth();
                                                }
                                                v.setScaleY(0.9f + rate * 0.1f);
                                            }
                                        }
                                    }
                                });
                                // Sets the shrink before any scroll has happened. With three or
                                // more children, the first and third go to 0.9 and the middle one
                                // stays full height. With fewer, only the second child shrinks.
                                loopRecyclerViewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                    @Override
                                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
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

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * Profile data from the last successful initDate, null until then. AddSubscribe,
     * RemoveSubscribe, getTeacherName and getTeacherIcon all read it.
     */
    TeacherInfoBean.DataBean bean;


    private void initDate() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            // The request always carries teacher_id. It adds sessionkey only when a regular user
            // id is stored; a third-party id alone is not sent.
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
                            if (1 == teacherInfoBean.getCode()) {
                                bean = teacherInfoBean.getData();
                                if (bean != null) {
                                    // Success is set only for code 1 with non-null data. Null data
                                    // shows Empty. Any other code only toasts the server message
                                    // and leaves the loading status as it was. A failed request
                                    // shows Error, so the reload action can retry.
                                    loadinglayout.setStatus(LoadingLayout.Success);
                                    map.put("sessionkey", UserUtils.readUserId());
                                    map.put("thirdkey", UserUtils.readThreeUserId());
                                    map.put("teacherid", String.valueOf(teacherInfoBean.getData().getId()));
                                    // When the profile has no room, roomid keeps its previous
                                    // value, which is null at first.
                                    if (teacherInfoBean.getData().getGet_room() != null) {
                                        roomid = String.valueOf(teacherInfoBean.getData().getGet_room().getId());
                                    }
                                    teacherName.setText(bean.getNickname());
                                    teacehrNames.setText(bean.getNickname());
                                    certNum.setText("执业编号:" + bean.getCert_number());
                                    // subNumber is the base for the +1 and -1 updates made after
                                    // subscribing and unsubscribing.
                                    subNumber = bean.getSubs();
                                    subscribe_number.setText(subNumber + " 关注");
                                    introduction.setText(bean.getIntroduce());
                                    GlideUtils.loadImage(getApplicationContext(), "http://cloud.app-server.example/" + bean.getTeaimage(), img_teacher);
                                    GlideUtils.loadImage(getApplicationContext(), "http://cloud.app-server.example/" + bean.getTeaimage(), img_teachers);
                                    // Posted sticky, so subscribers that register after this post
                                    // still receive the latest one. The fifth argument is 1 when
                                    // the profile has an isvip object and 0 otherwise. The last
                                    // two carry that object's free question count and question
                                    // count, and are both 0 without it.
                                    if (bean.getIsvip() == null) {
                                        EventBus.getDefault().postSticky(new TeacherinfoEvent(
                                                bean.getNickname(),
                                                String.valueOf(teacherInfoBean.getData().getId()),
                                                bean.getAsk_price(),
                                                bean.getAskstatus(),
                                                0,
                                                0,
                                                0));
                                    } else {
                                        EventBus.getDefault().postSticky(new TeacherinfoEvent(
                                                bean.getNickname(),
                                                String.valueOf(teacherInfoBean.getData().getId()),
                                                bean.getAsk_price(),
                                                bean.getAskstatus(),
                                                1,
                                                bean.getIsvip().getFree_question(),
                                                bean.getIsvip().getQuestions_num()
                                        ));
                                    }
                                    // Without a regular user id the label always reads "+关注", even
                                    // for third-party logins. Otherwise issubs == 1 selects the
                                    // label that the click handler treats as subscribed.
                                    if (UserUtils.readUserId() == null) {
                                        tv_subscribe.setText("+关注");
                                    } else {
                                        if (1 == bean.getIssubs()) {
                                            tv_subscribe.setText("取消关注");
                                        } else {
                                            tv_subscribe.setText("+关注");
                                        }
                                    }
                                } else {
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                            } else {
                                UIHelper.ToastUtil1(teacherInfoBean.getMsg());
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            LogUtil.i("error", "teacherinfomsg=" + e.getMessage());
                            loadinglayout.setStatus(LoadingLayout.Error);
                        }
                    });
        }
    }

    /**
     * Needs bean to be loaded, since its id is sent. Writes sessionkey, thirdkey and teacherid
     * into the map field, overwriting the same keys on each call. On code 1 the label flips to the
     * unsubscribe text and the count rises by one; for example, 12 becomes "13人关注". Other codes
     * toast the server message and leave the label unchanged. There is no onError override here,
     * so failures get NetSubscriber's own handling.
     */
    private void AddSubscribe() {
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", String.valueOf(bean.getId()));
        ApiManager.getService().guanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            tv_subscribe.setText("取消关注");
                            subNumber = subNumber + 1;
                            subscribe_number.setText(subNumber + "人关注");
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Mirrors AddSubscribe with unguanzhuteacher. On code 1 the label returns to "+关注" and
     * subNumber drops by one, so 13 becomes 12. It needs a loaded bean in the same way.
     */
    private void RemoveSubscribe() {
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", String.valueOf(bean.getId()));
        ApiManager.getService().unguanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            tv_subscribe.setText("+关注");
                            subNumber = subNumber - 1;
                            subscribe_number.setText(subNumber + "人关注");
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Request parameters shared by AddSubscribe and RemoveSubscribe. Both write the same three
     * keys before each call, so the values from the latest call replace older ones.
     */
    HashMap<String, String> map = new HashMap<>();
    /**
     * Comes from the "teacherId" intent extra. It is sent with every request and passed to the
     * fragments and to the reward and monthly-plan screens.
     */
    String teacherId;
    /**
     * The live room id from the profile's get_room, read when the live icon is tapped.
     */
    String roomid;
    /**
     * Set only by the UserEvent subscriber.
     */
    String sessionkey;


    /**
     * Needs a login of either kind; otherwise it opens the user center with type 1. With only a
     * third-party id, just roomId is sent. If roomid was never set, String.valueOf turns the null
     * into the text "null".
     */
    private void getprivateLivemsg(String roomid) {
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
            Intent intent = new Intent(this, UserCenterActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            if (NetUtil.checkNetWork()) {
                HashMap<String, String> map = new HashMap<>();

                if (UserUtils.readUserId() == null) {
                    map.put("roomId", String.valueOf(roomid));
                } else {
                    map.put("sessionkey", UserUtils.readUserId());
                    map.put("roomId", String.valueOf(roomid));
                }
                ApiManager.getService().privatelivemsg(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<PrivateLiveMsgBean>() {
                            @Override
                            protected void onSuccess(PrivateLiveMsgBean privateLiveMsgBean) {
                                super.onSuccess(privateLiveMsgBean);
                                if (1 == privateLiveMsgBean.getCode()) {
                                    // isfee == 1 opens the invite screen, and any other value
                                    // opens the live room directly with pass_type "free".
                                    // Responses with a code other than 1 do nothing.
                                    if (privateLiveMsgBean.getData().getIsfee() == 1) {
                                        Intent intent = new Intent(TeacherHomeNewActivity.this, HomeInviteInterfaceActivity.class);
                                        intent.putExtra("roomId", String.valueOf(roomid));
                                        // The sticky PrivateLiveEvent with VIP price, free count
                                        // and price is posted before startActivity, so the next
                                        // screen finds it as soon as it registers.
                                        EventBus.getDefault().postSticky(new PrivateLiveEvent(String.valueOf(privateLiveMsgBean.getData().getVip_price()), String.valueOf(privateLiveMsgBean.getData().getFree_num()), String.valueOf(privateLiveMsgBean.getData().getPrice())));
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(TeacherHomeNewActivity.this, PrivateLiveActivity.class);
                                        intent.putExtra("roomId", String.valueOf(roomid));
                                        intent.putExtra("pass_type", "free");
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

    @BindView(R.id.lin_teacher_open_vip)
    LinearLayout lin_teacher_open_vip;
    @BindView(R.id.relative_bg)
    RelativeLayout relative_bg;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_subscribe)
    TextView tv_subscribe;
    @BindView(R.id.tv_teacher_open_online)
    TextView tv_teacher_open_online;
    @BindView(R.id.image_teacher_icon)
    ImageView img_teacher;
    @BindView(R.id.tv_teacher_subscribe_number)
    TextView subscribe_number;
    @BindView(R.id.certnum)
    MarqueeText certNum;
    @BindView(R.id.iv_live)
    ImageView iv_live;
    @BindView(R.id.iv_service)
    ImageView iv_service;
    @BindView(R.id.iv_prize)
    ImageView iv_prize;
    MyPagerAdapter mMyPagerAdapter;
    /**
     * Shown in subscribe_number. It is loaded from the profile's subs and then adjusted locally
     * after each subscribe or unsubscribe.
     */
    private int subNumber;
    private OrientationUtils orientationUtils;


    /**
     * Returns an empty string for a null nickname, but still dereferences bean, so it needs a
     * loaded profile.
     */
    public String getTeacherName() {
        return bean.getNickname() != null ? bean.getNickname() : "";
    }

    /**
     * Returns the image path exactly as the profile holds it, which may be null. The reward tap
     * passes it on as is, while initDate prefixes it with the server address before loading.
     */
    public String getTeacherIcon() {
        return bean.getTeaimage();
    }

    @Override
    public void onBackPressed() {
        // GSYVideoManager.backFromWindowFull returns true when it has closed a full-screen player.
        // In that case the back press is consumed there instead of finishing the activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared video player when the page leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All three requests rerun on every resume, so coming back from the subscribe, login or
        // payment screens refreshes the header, carousel and icons.
        initDate();
        initZhanJiDate();
        initIsShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so no further events are delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pages and titles come from the same fragments list and titles array that the pager's inline
     * adapter uses. destroyItem also removes the container's child at the page position after the
     * superclass detaches the fragment.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            container.removeView(container.getChildAt(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
