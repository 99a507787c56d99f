/*
 * Lists live rooms in three groups fetched from getnewlivelist: notice items for a looping banner
 * carousel, public rooms for a horizontal RecyclerView, and private rooms for the main ListView.
 * The carousel and the horizontal list sit in a header layout inflated in initView and attached
 * above the ListView. While the activity is resumed, a Timer posts a message every three seconds
 * to a main-thread Handler, which simulates a swipe so the carousel advances. A scroll listener
 * scales the carousel items so the centred one is full height and its neighbours shrink toward
 * 90%. The Timer and task are torn down on pause and destroy and rebuilt on resume. Data reloads
 * come from the LoadingLayout retry hook and from the private-room adapter's update callback.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lsjwzh.widget.recyclerviewpager.LoopRecyclerViewPager;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.Listener.HomeGridViewUpdateListener;
import com.quaterix.tlcj.ui.base.BaseAppcompatActivity;
import com.quaterix.tlcj.ui.base.ToolBarView;
import com.quaterix.tlcj.ui.home.Utils.GestureTouchUtils;
import com.quaterix.tlcj.ui.home.Utils.HomeLiveResultDialog;
import com.quaterix.tlcj.ui.home.Utils.HomeLivephoneDialog;
import com.quaterix.tlcj.ui.home.adapter.HomePointLiveAdapter;
import com.quaterix.tlcj.ui.home.adapter.HomePointOpenLiveAdapter;
import com.quaterix.tlcj.ui.home.adapter.LayoutAdapter;
import com.quaterix.tlcj.ui.home.bean.HomeLiveFreeOrVipBean;
import com.quaterix.tlcj.ui.live.OpenLiveActivity;
import com.quaterix.tlcj.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeLiveFreeOrVIPListActivity extends BaseAppcompatActivity {

    /**
     * Looked up in the inflated header layout rather than bound with BindView.
     */
    LoopRecyclerViewPager recyclerViewPager;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Horizontal list of public rooms, also taken from the header layout.
     */
    RecyclerView recyclerview;
    int page = 0;
    HomeLiveResultDialog mHomeLiveResultDialog;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    TextView tv_openlive;
    HomePointLiveAdapter mHomePointtopAdapter;
    HomePointOpenLiveAdapter mPointOpenLiveAdapter;
    HomeLivephoneDialog mLivephoneDialog;
    List<String> list = new ArrayList<>();
    List<String> listtop = new ArrayList<>();
    /**
     * Drawable ids of the three banner images given to the carousel adapter.
     */
    List<Integer> imglist = new ArrayList<>();
    /**
     * This same list instance is handed to LayoutAdapter in initView and is cleared and refilled
     * on each successful load.
     */
    List<HomeLiveFreeOrVipBean.DataBean.NoticeBean> zhiding = new ArrayList<>();
    /**
     * Public rooms for the horizontal list and private rooms for the ListView; both are cleared
     * and refilled on each successful load.
     */
    List<HomeLiveFreeOrVipBean.DataBean.PublicBean> gongkai = new ArrayList<>();
    List<HomeLiveFreeOrVipBean.DataBean.PrivateBean> sijiao = new ArrayList<>();
    //ToolBarView
    @BindView(R.id.toolbarView)
    ToolBarView mToolBarView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_live_free_or_viplist;
    }

    /**
     * Counter stepped by the timer task and wrapped back to 0 in the handler once it passes 2; the
     * simulated scroll does not read it.
     */
    int position = 0;
    TimerTask task;
    Timer timer;
    //定时模拟滑动轮播图
    Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the only one sent, by the timer task. The handler was created on the
            // main thread, so the gesture simulation runs on the UI thread rather than the timer
            // thread.
            switch (msg.what) {
                case 1:
                    if (position > 2) {
                        position = 0;
                    }

                    // Passes fixed gesture values to GestureTouchUtils to fake a swipe on the
                    // carousel.
                    GestureTouchUtils.simulateScroll(recyclerViewPager, 0, 50, -300, 50, 2000, 200);
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        mLivephoneDialog = new HomeLivephoneDialog(this);
        mHomeLiveResultDialog = new HomeLiveResultDialog(this);
        loadingLayout.setStatus(LoadingLayout.Loading);
        /*自定义*/
        LinearLayout linearlayout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_homepointlive_addview, null);
        recyclerViewPager = (LoopRecyclerViewPager) linearlayout.findViewById(R.id.viewpager);
        recyclerview = (RecyclerView) linearlayout.findViewById(R.id.recyclerview_openvideo);
        tv_openlive = (TextView) linearlayout.findViewById(R.id.tv_openlive);
        TextView tv_onelive = (TextView) linearlayout.findViewById(R.id.tv_onelive);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
        imglist.add(R.drawable.optimizationvideo_banner_01);
        imglist.add(R.drawable.optimizationvideo_banner_02);
        imglist.add(R.drawable.optimizationvideo_banner_03);
        LinearLayoutManager layout1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewPager.setTriggerOffset(0.15f);
        recyclerViewPager.setFlingFactor(0.25f);
        recyclerViewPager.setLayoutManager(layout1);
        recyclerViewPager.setAdapter(new LayoutAdapter(this, recyclerViewPager, imglist, zhiding));
        recyclerViewPager.setHasFixedSize(true);
        recyclerViewPager.setLongClickable(true);

        recyclerViewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Assumes at least one child is attached, since child 0's width sets the side
                // padding. For example, a pager 1000 wide with children 800 wide gives a padding
                // of 100, and that centre slot is drawn at scaleY 1.
                int childCount = recyclerViewPager.getChildCount();
                int width = recyclerViewPager.getChildAt(0).getWidth();
                int padding = (recyclerViewPager.getWidth() - width) / 2;
                //遍历所有子view
                for (int j = 0; j < childCount; j++) {
                    View v = recyclerView.getChildAt(j);
                    float rate = 0;
                    // A child whose left edge is left of the slot shrinks as it moves further
                    // left. With left -300, rate = (100 + 300) / 800 = 0.5 and scaleY is 0.95. A
                    // child that is entirely past the slot gets rate 1 and scaleY 0.9.
                    if (v.getLeft() <= padding) {
                        if (v.getLeft() >= padding - v.getWidth()) {
                            rate = (padding - v.getLeft()) * 1f / v.getWidth();
                        } else {
                            rate = 1;
                        }
                        v.setScaleY(1 - rate * 0.1f);
                        //position switch 动画
                    } else {
                        // A child on the right grows as it enters the slot. With left 500, rate =
                        // (900 - 500) / 800 = 0.5 and scaleY is 0.95. A child at left 900 or
                        // beyond keeps rate 0 and scaleY 0.9.
                        if (v.getLeft() <= recyclerView.getWidth() - padding) {
                            rate = (recyclerView.getWidth() - padding - v.getLeft()) * 1f / v.getWidth();
                        }
                        v.setScaleY(0.9f + rate * 0.1f);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        recyclerViewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                //这里left和oldLeft表示的位置信息你可以搜索View的layout方法然后了解一下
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
        tv_onelive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_openlive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // The header is added before setAdapter, which older ListView versions require for header
        // views.
        listView.addHeaderView(linearlayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(layoutManager);
        mPointOpenLiveAdapter = new HomePointOpenLiveAdapter(this);
        recyclerview.setAdapter(mPointOpenLiveAdapter);
        mHomePointtopAdapter = new HomePointLiveAdapter(this);
        listView.setAdapter(mHomePointtopAdapter);

        // Runs after both adapters exist, so a response can always be handed to them.
        initData();
        // Lets the private-room adapter request a full reload of all three lists.
        mHomePointtopAdapter.updatalistener(new HomeGridViewUpdateListener() {
            @Override
            public void updatelistener() {
                initData();
            }
        });
        mToolBarView.setFinishClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Shows the result dialog in error mode; its negative button closes the dialog and opens
     * OpenLiveActivity with room id "38".
     */
    private void err() {
        mHomeLiveResultDialog.builder().setShowerr(true)
                .setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHomeLiveResultDialog.dismiss();
                        Intent intent = new Intent(getApplicationContext(), OpenLiveActivity.class);
                        intent.putExtra("roomId", "38");
                        startActivity(intent);
                    }
                })
                .show();
    }

    public void initData() {
        if (NetUtil.checkNetWork()) {
            ApiManager.getService().getnewlivelist()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<HomeLiveFreeOrVipBean>() {
                        @Override
                        protected void onSuccess(HomeLiveFreeOrVipBean liveListBean) {
                            super.onSuccess(liveListBean);
                            // Code 1 replaces the contents of all three lists; any other code
                            // shows the error view.
                            if (liveListBean.getCode() == 1) {
                                loadingLayout.setStatus(LoadingLayout.Success);
                                if (zhiding.size() > 0) {
                                    zhiding.clear();
                                }
                                if (gongkai.size() > 0) {
                                    gongkai.clear();
                                }
                                if (sijiao.size() > 0) {
                                    sijiao.clear();
                                }
                                zhiding.addAll(liveListBean.getData().getNotice());
                                gongkai.addAll(liveListBean.getData().getPublicX());
                                sijiao.addAll(liveListBean.getData().getPrivateX());

                                // Each adapter gets new data and a refresh only if its list came
                                // back non-empty.
                                if (sijiao.size() > 0 && mHomePointtopAdapter != null) {
                                    mHomePointtopAdapter.setDate(sijiao);
                                    mHomePointtopAdapter.notifyDataSetChanged();
                                }
                                if (gongkai.size() > 0 && mPointOpenLiveAdapter != null) {
                                    mPointOpenLiveAdapter.setList(gongkai);
                                    mPointOpenLiveAdapter.notifyDataSetChanged();
                                }
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Error);
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            loadingLayout.setStatus(LoadingLayout.Error);
                        }
                    });

        } else {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt here because onPause cancels and nulls both objects, and a cancelled
        // java.util.Timer or TimerTask cannot be scheduled again.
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
                    position = position + 1;
                }
            };
        }

        if (timer != null && task != null)
            timer.schedule(task, 1000, 3000);
    }

    @Override
    public void onPause() {
        // Stops the carousel ticking while the activity is not in front; the next onResume starts
        // a fresh timer.
        super.onPause();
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
        // Repeats the onPause teardown; if onPause already ran, both fields are null and nothing
        // more happens.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

}
