/*
 * Shows a paged list of lessons filtered by fee type and sorted by creation time or hits, with a
 * free/charge tab pair, a drop-down sort popup, pull-to-refresh and load-more. Every reload goes
 * through initDate, which sends the current isfree, weigh and page_number to getnewestlessonlist
 * and, on success, fills lessonlist and attaches the free or charge adapter over it. Tab clicks,
 * sticky AnyEventType events, popup choices and onResume all reset to page 1 before reloading,
 * while load-more advances page_number and a failed load can step it back. Sticky UserEvent posts
 * update the avatar and the stored session key; the bus is registered in initView and unregistered
 * in onDestroy.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.Application;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.event.UserEvent;
import com.quaterix.tlcj.ui.home.adapter.HomeCVChargeAdapter;
import com.quaterix.tlcj.ui.home.adapter.HomeCVFreeAdapter;
import com.quaterix.tlcj.ui.home.bean.NewestHomeLessonBean;
import com.quaterix.tlcj.ui.home.popwindow.CurriculaVariablepopwindow;
import com.quaterix.tlcj.ui.member.NewPersonalCenterActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.NetUtil;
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
 * 首页课程变量
 */
public class HomeCurriculaVariableFragment extends BaseFragment {

    List<String> list = new ArrayList<>();
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.linear_item)
    LinearLayout linear_item;
    @BindView(R.id.linear_free)
    LinearLayout linear_free;
    @BindView(R.id.tv_free)
    TextView tv_free;
    @BindView(R.id.linear_charge)
    LinearLayout linear_charge;
    @BindView(R.id.tv_charge)
    TextView tv_charge;
    @BindView(R.id.linear_updown)
    LinearLayout linear_updown;
    boolean isShow = false;//是否显示，默认不显示
    /**
     * True while the sort popup is open. Both arrows share it and closepopwindow clears it, so the
     * next arrow tap opens the popup again.
     */
    boolean isUp = false;//箭头是否向上
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    HomeCVFreeAdapter mfreeAdapter;
    HomeCVChargeAdapter mchargeAdapter;
    /**
     * A new instance is stored here each time an arrow opens the popup, and itemsOnClick reads its
     * text views from whatever instance is held here.
     */
    CurriculaVariablepopwindow mCurriculaVariablepopwindow;
    /**
     * Backing list handed to both adapters: a page 1 response replaces its contents and later
     * pages are appended to it.
     */
    List<NewestHomeLessonBean.DataBean.ListBean> lessonlist = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * isFree and isCharge record which arrow opened the popup last, and itemsOnClick uses them to
     * keep the fee filter when the sort changes. Both start false, so a popup row reloads nothing
     * until an arrow has been tapped.
     */
    boolean isFree = false;
    boolean isCharge = false;
    /**
     * Fee filter sent under the key isfee, "0" for free and "1" for charge; the success handler
     * also uses it to choose the adapter.
     */
    String isfree = "0";
    /**
     * Sort key sent to the server, createtime for the latest lessons or hits for the hottest.
     */
    String weigh = "createtime";
    /**
     * One-based page to request next. initDate snapshots it so a late response for a page that is
     * no longer current can be recognized and dropped.
     */
    int page_number = 1;
    /**
     * Kept as a String because the request map holds only string values.
     */
    String page_size = "20";
    @BindView(R.id.tv_recom)
    TextView tv_recom;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.image_user)
    ImageView image_user;

    /**
     * Factory with no arguments, so every instance starts on the free list, newest first, page 1.
     */
    public static HomeCurriculaVariableFragment getInstance() {
        return new HomeCurriculaVariableFragment();
    }


    /**
     * Sticky subscription, so the last posted UserEvent is also delivered during register in
     * initView. The event is used only while a user id is stored: an avatar containing http is
     * loaded as a full URL, any other value is appended to the fixed media base, and a non-null
     * session key replaces the stored user id. With no stored id the event is ignored and the
     * logged-out icon is shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(UserEvent data) {
        if (UserUtils.readUserId() != null) {
            if (data != null) {
                if (data.getAvatar() != null) {
                    if (data.getAvatar().contains("http")) {
                        GlideUtils.loadImage(Application.getInstance().getBaseContext(), data.getAvatar(), image_user);
                    } else {
                        GlideUtils.loadImage(Application.getInstance().getBaseContext(), "http://media.example/" + data.getAvatar(), image_user);
                    }
                }
                if (data.getSessionkey() != null) {
                    UserUtils.setUserId(data.getSessionkey());
                }
            }
        } else {
            image_user.setImageResource(R.drawable.ico_home_userdown);
        }
    }


    /**
     * Lets other screens switch tabs: state 11 selects the free tab and 12 the charge tab, each
     * resetting to page 1 sorted by createtime and reloading exactly as the tab clicks in initView
     * do. Any other state is ignored. Being sticky, the last posted event is also delivered on
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getisjump(AnyEventType eventType) {
        int state = eventType.getStatse();
        switch (state) {
            case 11://免费
                page_number = 1;
                isfree = "0";
                weigh = "createtime";
                initDate(isfree, weigh);
                if (mCurriculaVariablepopwindow != null) {
                    mCurriculaVariablepopwindow.dismiss();
                }
                tv_free.setTextColor(getResources().getColor(R.color.home_textbule));
                iv_left.setImageResource(R.drawable.ico_home_d_arrow);
                tv_charge.setTextColor(getResources().getColor(R.color.colorTextG4));
                iv_right.setVisibility(View.GONE);
                iv_left.setVisibility(View.VISIBLE);
                break;
            case 12://收费
                page_number = 1;
                isfree = "1";
                weigh = "createtime";
                initDate(isfree, weigh);
                if (mCurriculaVariablepopwindow != null) {
                    mCurriculaVariablepopwindow.dismiss();
                }
                iv_right.setImageResource(R.drawable.ico_home_d_arrow);
                tv_charge.setTextColor(getResources().getColor(R.color.home_textbule));
                tv_free.setTextColor(getResources().getColor(R.color.colorTextG4));
                iv_left.setVisibility(View.GONE);
                iv_right.setVisibility(View.VISIBLE);

                break;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        if (UserUtils.readUserId() == null) {
            image_user.setImageResource(R.drawable.ico_home_userdown);
        }
        page_number = 1;
        isfree = "0";
        weigh = "createtime";
        initDate(isfree, weigh);
        if (mCurriculaVariablepopwindow!=null){
            mCurriculaVariablepopwindow.dismiss();
        }
        tv_free.setTextColor(getResources().getColor(R.color.home_textbule));
        iv_left.setImageResource(R.drawable.ico_home_d_arrow);
        tv_charge.setTextColor(getResources().getColor(R.color.colorTextG4));
        iv_right.setVisibility(View.GONE);
        iv_left.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_curriculavariable;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The loading layout starts in Loading. It is set to Success on success, Empty when the
        // combined list is empty, and Error on a failed request that has no list to keep, which
        // the reload listener below retries with the current filter.
        loadinglayout.setStatus(LoadingLayout.Loading);
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initDate(isfree, weigh);
            }
        });

        // Sticky events posted earlier are delivered during this call, so getEvent and getisjump
        // can run before initRefresh and the click listeners below are set.
        EventBus.getDefault().register(this);
        initRefresh();

        image_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logged-out users go to UserCenterActivity with type 1. Logged-in users open the
                // personal centre only when readteachertype is above 0; otherwise the tap does
                // nothing.
                if (UserUtils.readUserId() == null) {
                    Intent intent1 = new Intent(getContext(), UserCenterActivity.class);
                    intent1.putExtra("type", 1);
                    startActivity(intent1);
                } else {
                    if (UserUtils.readteachertype() > 0) {
                        Intent intent = new Intent(getActivity(), NewPersonalCenterActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        iv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message centre opens when either stored id is present; the user is sent to
                // UserCenterActivity only when both are missing.
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), MsgCentreActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Selecting a tab always restarts from page 1 sorted by createtime, dismisses any open
        // popup, highlights the tab and shows only that tab's arrow.
        linear_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page_number = 1;
                isfree = "0";
                weigh = "createtime";
                initDate(isfree, weigh);
                if (mCurriculaVariablepopwindow != null) {
                    mCurriculaVariablepopwindow.dismiss();
                }
                tv_free.setTextColor(getResources().getColor(R.color.home_textbule));
                iv_left.setImageResource(R.drawable.ico_home_d_arrow);
                tv_charge.setTextColor(getResources().getColor(R.color.colorTextG4));
                iv_right.setVisibility(View.GONE);
                iv_left.setVisibility(View.VISIBLE);
            }
        });
        // Counterpart of the free tab with isfree set to "1". Hiding iv_left leaves the charge
        // arrow as the only way to open the popup while this tab is active.
        linear_charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page_number = 1;
                isfree = "1";
                weigh = "createtime";
                initDate(isfree, weigh);
                if (mCurriculaVariablepopwindow != null) {
                    mCurriculaVariablepopwindow.dismiss();
                }
                iv_right.setImageResource(R.drawable.ico_home_d_arrow);
                tv_charge.setTextColor(getResources().getColor(R.color.home_textbule));
                tv_free.setTextColor(getResources().getColor(R.color.colorTextG4));
                iv_left.setVisibility(View.GONE);
                iv_right.setVisibility(View.VISIBLE);

            }
        });
        // Toggles the sort popup for the free list. Neither branch reloads; both only reset isfree
        // and weigh to "0" and createtime, so the next refresh or load-more uses createtime even
        // if the list on screen was sorted by hits.
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFree = true;
                isCharge = false;
                if (isUp) {
                    isfree = "0";
                    weigh = "createtime";
                    isUp = false;
                    linear_item.setVisibility(View.GONE);
                    iv_left.setImageResource(R.drawable.ico_home_d_arrow);
                    if (mCurriculaVariablepopwindow != null) {
                        mCurriculaVariablepopwindow.dismiss();
                    }
                } else {
                    isfree = "0";
                    weigh = "createtime";
                    isUp = true;
                    linear_item.setVisibility(View.VISIBLE);
                    iv_left.setImageResource(R.drawable.ico_home_up_rank);
                    // A new popup is built on every open, anchored below linear_updown, with
                    // itemsOnClick handling its rows.
                    mCurriculaVariablepopwindow = new CurriculaVariablepopwindow(getContext(), itemsOnClick);
                    mCurriculaVariablepopwindow.showAsDropDown(linear_updown);

                }

            }
        });
        // Charge-side counterpart of iv_left: it sets isfree to "1" and isCharge, so a later popup
        // choice reloads the charge list.
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFree = false;
                isCharge = true;
                if (isUp) {
                    isfree = "1";
                    weigh = "createtime";
                    isUp = false;
                    linear_item.setVisibility(View.GONE);
                    iv_right.setImageResource(R.drawable.ico_home_d_arrow);
                    if (mCurriculaVariablepopwindow != null) {
                        mCurriculaVariablepopwindow.dismiss();
                    }
                } else {
                    isfree = "1";
                    weigh = "createtime";
                    isUp = true;
                    linear_item.setVisibility(View.VISIBLE);
                    iv_right.setImageResource(R.drawable.ico_home_up_rank);
                    mCurriculaVariablepopwindow = new CurriculaVariablepopwindow(getContext(), itemsOnClick);
                    mCurriculaVariablepopwindow.showAsDropDown(linear_updown);
                }
            }
        });
    }


    /**
     * Load-more triggers only on an explicit pull and only when the list fills the screen, and the
     * header fires at half its height. Both listeners reuse the current isfree and weigh fields,
     * so they page within whatever filter was last set.
     */
    private void initRefresh() {
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh starts over at page 1, and the success handler then clears
                // lessonlist instead of appending to it.
                linear_item.setVisibility(View.GONE);
                page_number = 1;
                initDate(isfree, weigh);

            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@android.support.annotation.NonNull RefreshLayout refreshlayout) {
                linear_item.setVisibility(View.GONE);
                // The page counter moves forward before the request and is moved back if the
                // request fails.
                page_number++;
                initDate(isfree, weigh);
            }
        });


    }

    /**
     * Fetches one page for the given fee and sort at the current page_number. Without a network
     * nothing is sent and neither callback runs, so a page_number already advanced by load-more
     * stays advanced and the refresh indicator is not finished here.
     */
    private void initDate(String isfree, String weigh) {
        if (NetUtil.checkNetWork()) {
            // Snapshot of the page this request is for, compared with page_number in both
            // callbacks. Example: load-more sends page 3, then a pull-to-refresh resets
            // page_number to 1; when the page 3 response arrives, 3 != 1, so it is dropped and is
            // not appended to the fresh page 1 list.
            final int requestPage = page_number;
            HashMap<String, String> map = new HashMap<>();
            // isfree and weigh here are the parameters, which shadow the fields and are captured
            // by the callbacks below.
            map.put("isfee", isfree);
            map.put("weigh", weigh);
            map.put("page_number", String.valueOf(page_number));
            map.put("page_size", page_size);
            ApiManager.getService().getnewestlessonlist(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<NewestHomeLessonBean>() {
                        @Override
                        protected void onSuccess(NewestHomeLessonBean newestHomeLessonBean) {
                            super.onSuccess(newestHomeLessonBean);
                            // Only code 1 updates the list; the refresh and load-more animations
                            // finish either way.
                            refreshLayout.finishLoadmore(1 == newestHomeLessonBean.getCode());
                            refreshLayout.finishRefresh(1 == newestHomeLessonBean.getCode());
                            if (1 == newestHomeLessonBean.getCode()) {
                                // The animations above have already finished, so a dropped stale
                                // response still stops the spinner.
                                if (requestPage != page_number) {
                                    return;
                                }
                                // Success is set before the size check, so an empty first page
                                // ends as Empty while an empty later page leaves the existing list
                                // showing.
                                loadinglayout.setStatus(LoadingLayout.Success);
                                // The list is cleared only when this request was for page 1; any
                                // other page is appended to what is already shown.
                                if (requestPage == 1) {
                                    if (lessonlist.size() > 0) {
                                        lessonlist.clear();
                                    }
                                }
                                // The adapter over the same lessonlist is reused while its type
                                // stays the same, so adapters must not hold a copy of it.
                                lessonlist.addAll(newestHomeLessonBean.getData().getList());
                                if (lessonlist.size() == 0) {
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                                // The recom text is replaced on every accepted response, including
                                // appended pages.
                                tv_recom.setText(newestHomeLessonBean.getData().getRecom());
                                // This reads the isfree argument captured for this request, so the
                                // adapter matches the data even if the field changed meanwhile. A
                                // value other than "0" or "1" leaves the current adapter in place.
                                if (!TextUtils.isEmpty(isfree) && !TextUtils.isEmpty(weigh)) {
                                    if ("0".equals(isfree)) { //免费
                                        initFragment(false);
                                    } else if ("1".equals(isfree)) { //收费
                                        initFragment(true);
                                    }

                                }

                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // For a failed later page, page_number is stepped back only if it
                            // still equals that page. Example: page 3 fails and the counter goes
                            // back to 2, so the next load-more asks for 3 again; if a refresh has
                            // already reset it to 1, it is left alone. A failed page 1 keeps the
                            // current list only while a pull-to-refresh is running and the list
                            // has items.
                            if (requestPage > 1) {
                                if (requestPage == page_number) {
                                    page_number--;
                                }
                            } else if (!refreshLayout.isRefreshing() || lessonlist.isEmpty()) {
                                loadinglayout.setStatus(LoadingLayout.Error);
                            }
                            refreshLayout.finishLoadmore(false);
                            refreshLayout.finishRefresh(false);
                        }
                    });
        }


    }

    /**
     * Dismissing the popup on pause also resets isUp and both arrow icons, so the popup is not
     * left open over another screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        closepopwindow();
    }


    /**
     * Besides dismissing the popup, this resets both arrow icons and isUp; linear_item and
     * isFree/isCharge are left unchanged.
     */
    public void closepopwindow() {
        iv_right.setImageResource(R.drawable.ico_home_d_arrow);
        iv_left.setImageResource(R.drawable.ico_home_d_arrow);
        if (mCurriculaVariablepopwindow != null) {
            mCurriculaVariablepopwindow.dismiss();
        }
        isUp = false;
    }

    /**
     * Handles the popup rows. Both sort rows restart at page 1, close the popup and reload with
     * the fee type of the arrow tapped last, using createtime for latest and hits for hottest. The
     * text views are read from the held popup before any dismissal.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {

            TextView tv_latestcourses = mCurriculaVariablepopwindow.getTv_latestcourses();
            TextView tv_hottestcourses = mCurriculaVariablepopwindow.getTv_hottestcourses();
            switch (v.getId()) {
                case R.id.linear_latestcourses: //最新课程

                    page_number = 1;
                    closepopwindow();
                    linear_item.setVisibility(View.GONE);
                    tv_latestcourses.setTextColor(getResources().getColor(R.color.home_textbule));
                    tv_hottestcourses.setTextColor(getResources().getColor(R.color.colorTextG4));
                    if (isFree) {
                        isfree = "0";
                        weigh = "createtime";
                        initDate(isfree, weigh);
                    } else if (isCharge) {
                        isfree = "1";
                        weigh = "createtime";
                        initDate(isfree, weigh);
                    }


                    break;
                case R.id.linear_hottestcourses: //最热课程

                    page_number = 1;
                    linear_item.setVisibility(View.GONE);
                    closepopwindow();
                    tv_hottestcourses.setTextColor(getResources().getColor(R.color.home_textbule));
                    tv_latestcourses.setTextColor(getResources().getColor(R.color.colorTextG4));
                    if (isFree) {
                        isfree = "0";
                        weigh = "hits";
                        initDate(isfree, weigh);
                    } else if (isCharge) {
                        isfree = "1";
                        weigh = "hits";
                        initDate(isfree, weigh);
                    }

                    break;
                // Closes the popup without reloading or changing the filter.
                case R.id.linear_content:
                    closepopwindow();
                    break;
            }


        }
    };


    /**
     * Reuses the adapter only when the adapter of the requested type is the one attached to the
     * list, and then just calls notifyDataSetChanged. Any switch of type builds a new adapter:
     * free to charge creates a HomeCVChargeAdapter, and switching back creates a new
     * HomeCVFreeAdapter because the list now holds the charge one.
     */
    private void initFragment(boolean isshoufei) {
        getFragmentManager().beginTransaction();
        if (isshoufei) {
            if (mchargeAdapter != null && listview.getAdapter() == mchargeAdapter) {
                mchargeAdapter.notifyDataSetChanged();
            } else {
                mchargeAdapter = new HomeCVChargeAdapter(getContext(), lessonlist);
                listview.setAdapter(mchargeAdapter);
            }
        } else {
            if (mfreeAdapter != null && listview.getAdapter() == mfreeAdapter) {
                mfreeAdapter.notifyDataSetChanged();
            } else {
                mfreeAdapter = new HomeCVFreeAdapter(getContext(), lessonlist);
                listview.setAdapter(mfreeAdapter);
            }
        }
    }

    /**
     * Unregistering here balances the register call in initView; the popup has already been
     * dismissed in onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
