/*
 * Builds a home tab that shows three groups of live sessions fetched from one API call. A looping
 * banner pager is backed by a fixed image list and the pinned list, a horizontal strip shows the
 * public list, and a list view shows the private list with the pager and strip placed in its
 * header. onCreateView wires the views and starts initData, whose main-thread callback clears and
 * refills the three shared lists in place and then refreshes each adapter. onResume starts a timer
 * whose task posts to handler, which simulates a drag on the pager every three seconds. onPause
 * cancels both, so the next onResume builds fresh ones.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lsjwzh.widget.recyclerviewpager.LoopRecyclerViewPager;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.home.Utils.GestureTouchUtils;
import com.quaterix.tlcj.ui.home.Utils.HomeLiveResultDialog;
import com.quaterix.tlcj.ui.home.Utils.HomeLivephoneDialog;
import com.quaterix.tlcj.ui.home.adapter.HomePointLiveAdapter;
import com.quaterix.tlcj.ui.home.adapter.HomePointOpenLiveAdapter;
import com.quaterix.tlcj.ui.home.adapter.LayoutAdapter;
import com.quaterix.tlcj.ui.home.bean.HomeLiveFreeOrVipBean;
import com.quaterix.tlcj.ui.live.OpenLiveActivity;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 点播
 */

public class HomePointLiveFragment extends BaseFragment {
    HomeLivephoneDialog mLivephoneDialog;
    List<String> list = new ArrayList<>();
    List<String> listtop = new ArrayList<>();
    HomePointLiveAdapter mHomePointtopAdapter;
    /**
     * Banner pager in the list header; its LayoutAdapter receives imglist and zhiding, and its
     * children are rescaled vertically while it scrolls.
     */
    LoopRecyclerViewPager recyclerViewPager;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    RecyclerView recyclerview;
    /**
     * Adapter for the horizontal public strip; it is given gongkai, so it must be notified
     * whenever that list is refilled.
     */
    HomePointOpenLiveAdapter mPointOpenLiveAdapter;
    TextView tv_openlive;
    HomeLiveResultDialog mHomeLiveResultDialog;
    int page = 0;
    /**
     * Counter bumped by the timer task on the timer thread and reset to 0 by handler once it
     * exceeds 2.
     */
    int position = 0;
    /**
     * Both are created in onResume and cancelled and set to null in onPause, because a cancelled
     * Timer and an already scheduled TimerTask cannot be scheduled again.
     */
    Timer timer;
    TimerTask task;

    public static HomePointLiveFragment getInstance() {
        return new HomePointLiveFragment();
    }

    /**
     * 直播推荐图片
     */
    List<Integer> imglist = new ArrayList<>();

    /**
     * 置顶直播
     */
    List<HomeLiveFreeOrVipBean.DataBean.NoticeBean> zhiding = new ArrayList<>();
    /**
     * 公开直播
     */
    List<HomeLiveFreeOrVipBean.DataBean.PublicBean> gongkai = new ArrayList<>();
    /**
     * 私教直播
     */
    List<HomeLiveFreeOrVipBean.DataBean.PrivateBean> sijiao = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_home_point, null, false);
        ButterKnife.bind(this, view);
        mLivephoneDialog = new HomeLivephoneDialog(getActivity());
        mHomeLiveResultDialog = new HomeLiveResultDialog(getActivity());
        // The status starts as Loading and changes only in initData's callbacks, so without
        // network it stays Loading.
        loadingLayout.setStatus(LoadingLayout.Loading);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                initData();
            }
        });
        // The header is inflated on its own and later added with addHeaderView, so the pager and
        // public strip scroll together with the private list.
        LinearLayout linearlayout = (LinearLayout) inflater.inflate(R.layout.item_homepointlive_addview, null);
        recyclerViewPager = (LoopRecyclerViewPager) linearlayout.findViewById(R.id.viewpager);
        recyclerview = (RecyclerView) linearlayout.findViewById(R.id.recyclerview_openvideo);
        tv_openlive = (TextView) linearlayout.findViewById(R.id.tv_openlive);
        TextView tv_onelive = (TextView) linearlayout.findViewById(R.id.tv_onelive);
        // Called before the adapters below exist. This works because the request runs on the io
        // scheduler and its result is posted back to the main thread, which stays busy with
        // onCreateView until it returns, so the adapters are set before onSuccess runs.
        initData();
        imglist.add(R.drawable.optimizationvideo_banner_01);
        imglist.add(R.drawable.optimizationvideo_banner_02);
        imglist.add(R.drawable.optimizationvideo_banner_03);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(layoutManager);
        mPointOpenLiveAdapter = new HomePointOpenLiveAdapter(getActivity());
        mPointOpenLiveAdapter.setList(gongkai);
        recyclerview.setAdapter(mPointOpenLiveAdapter);
        LinearLayoutManager layout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewPager.setTriggerOffset(0.15f);
        recyclerViewPager.setFlingFactor(0.25f);
        recyclerViewPager.setLayoutManager(layout);
        recyclerViewPager.setAdapter(new LayoutAdapter(getActivity(), recyclerViewPager, imglist, zhiding));
        recyclerViewPager.setHasFixedSize(true);
        recyclerViewPager.setLongClickable(true);
        recyclerViewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i1) {
                // Gives each visible card a vertical scale between 0.9 and 1 by how far its left
                // edge is from the centred position padding. It assumes at least one child, since
                // getChildAt(0) is read unchecked. Example: a pager 1000 wide with cards 800 wide
                // gives padding 100.
                int childCount = recyclerViewPager.getChildCount();
                int width = recyclerViewPager.getChildAt(0).getWidth();
                int padding = (recyclerViewPager.getWidth() - width) / 2;
                for (int j = 0; j < childCount; j++) {
                    View v = recyclerView.getChildAt(j);
                    //往左 从 padding 到 -(v.getWidth()-padding) 的过程中，由大到小
                    float rate = 0;
                    // Left of centre, a card at left -300 gets rate (100 - -300)/800 = 0.5 and
                    // scale 0.95, and one at 100 keeps scale 1. Once left falls below padding
                    // minus the width (-700), rate is capped at 1, giving 0.9.
                    if (v.getLeft() <= padding) {
                        if (v.getLeft() >= padding - v.getWidth()) {
                            rate = (padding - v.getLeft()) * 1f / v.getWidth();
                        } else {
                            rate = 1;
                        }
                        v.setScaleY(1 - rate * 0.1f);
                    } else {
                        //往右 从 padding 到 recyclerView.getWidth()-padding 的过程中，由大到小
                        if (v.getLeft() <= recyclerView.getWidth() - padding) {
                            rate = (recyclerView.getWidth() - padding - v.getLeft()) * 1f / v.getWidth();
                        }
                        v.setScaleY(0.9f + rate * 0.1f);
                    }
                }
            }
        });
        recyclerViewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                // Sets the starting look before any scroll. With fewer than three children only
                // the second is shrunk to 0.9; otherwise the first and third are, leaving the
                // middle card at full height.
                if (recyclerViewPager.getChildCount() < 3) {
                    if (recyclerViewPager.getChildAt(1) != null) {
                        recyclerViewPager.getChildAt(1).setScaleY(0.9f);
                    }
                } else {
                    if (recyclerViewPager.getChildAt(0) != null) {
                        recyclerViewPager.getChildAt(0).setScaleY(0.9f);
                    }
                    if (recyclerViewPager.getChildAt(2) != null) {
                        recyclerViewPager.getChildAt(2).setScaleY(0.9f);
                    }
                }
            }
        });
        // Opens the result dialog in success mode; its button closes it and chains into err(),
        // which shows the error mode.
        tv_onelive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHomeLiveResultDialog.builder().setShowSuccess(true)
                        .setNegativeButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mHomeLiveResultDialog.dismiss();
                                err();
                            }
                        })
                        .show();
            }
        });
        tv_openlive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLivephoneDialog.builder().setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Name is checked before phone, so with both empty only the name toast
                        // shows and the dialog stays open. When both are filled they are toasted
                        // as name:phone and the dialog closes.
                        if (TextUtils.isEmpty(mLivephoneDialog.getEtName())) {
                            UIHelper.ToastUtil1("昵称不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(mLivephoneDialog.getEtPhone())) {
                            UIHelper.ToastUtil1("手机号不能为空");
                            return;
                        }
                        UIHelper.ToastUtil1(mLivephoneDialog.getEtName() + ":" + mLivephoneDialog.getEtPhone());
                        mLivephoneDialog.dismiss();
                    }
                }).show();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Added before setAdapter, which older Android versions require for ListView headers.
        listView.addHeaderView(linearlayout);
        mHomePointtopAdapter = new HomePointLiveAdapter(getActivity());
        // Given sijiao, which initData refills in place.
        mHomePointtopAdapter.setDate(sijiao);
        listView.setAdapter(mHomePointtopAdapter);
        return view;
    }

    /**
     * Shows the result dialog in error mode; its button dismisses it and opens OpenLiveActivity
     * with the roomId extra "38" as a string.
     */
    private void err() {
        mHomeLiveResultDialog.builder().setShowerr(true)
                .setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHomeLiveResultDialog.dismiss();
                        Intent intent = new Intent(getActivity(), OpenLiveActivity.class);
                        intent.putExtra("roomId", "38");
                        startActivity(intent);
                    }
                })
                .show();
    }

    public void initData() {
        // Without network nothing is requested and no status changes.
        if (NetUtil.checkNetWork()) {
            ApiManager.getService().getnewlivelist()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<HomeLiveFreeOrVipBean>() {
                        @Override
                        protected void onSuccess(HomeLiveFreeOrVipBean liveListBean) {
                            super.onSuccess(liveListBean);
                            // Only code 1 counts as success; any other code leaves the lists,
                            // adapters and loading state as they were.
                            if (liveListBean.getCode() == 1) {
                                // These are the same list objects handed to the three adapters in
                                // onCreateView, so they are emptied and refilled rather than
                                // replaced, and then every adapter is notified.
                                if (zhiding.size() > 0) {
                                    zhiding.clear();
                                }
                                if (gongkai.size() > 0) {
                                    gongkai.clear();
                                }
                                if (sijiao.size() > 0) {
                                    sijiao.clear();
                                }
                                loadingLayout.setStatus(LoadingLayout.Success);
                                zhiding.addAll(liveListBean.getData().getNotice());
                                gongkai.addAll(liveListBean.getData().getPublicX());
                                sijiao.addAll(liveListBean.getData().getPrivateX());
                                mPointOpenLiveAdapter.notifyDataSetChanged();
                                recyclerViewPager.getAdapter().notifyDataSetChanged();
                                mHomePointtopAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            // The error state shows the reload button, whose listener resets the
                            // status to Loading and calls initData again.
                            loadingLayout.setStatus(LoadingLayout.Error);
                        }
                    });
        }

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first run comes after 1 s, then one every 3 s. TimerTask.run executes on the Timer's
        // own thread, so it only posts a message and leaves the view work to handler.
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                    position++;
                }
            };
        }
        if (timer != null && task != null)
            timer.schedule(task, 1000, 3000);
    }

    /**
     * Created during field initialization, so it is bound to the looper of the thread that
     * constructs the fragment, and messages from the timer task are handled there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://定时切换自动上移
                    // Resets position to 0 once it passes 2. The drag is the same on every tick
                    // and is simulated through GestureTouchUtils on the banner pager.
                    if (position > 2) position = 0;
                    GestureTouchUtils.simulateScroll(recyclerViewPager, 0, 50, -300,
                            50, 2000, 200);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stops the automatic paging while the fragment is paused.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
