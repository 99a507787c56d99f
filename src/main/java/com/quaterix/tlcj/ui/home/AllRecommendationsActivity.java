/*
 * Shows a vertical RecyclerView of recommendation entries inside a SmartRefreshLayout that
 * supports pull-to-refresh and load-more. initView fills a local list, builds an AudioController
 * and an AllRecommendationsAdapter over that list, and wires the back button to finish(). Refresh
 * resets page to 1 and load-more raises it, and both then call initData. initData acts only when
 * NetUtil reports no network, ending the refresh as failed.
 */
package com.quaterix.tlcj.ui.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseAppcompatActivity;
import com.quaterix.tlcj.ui.home.adapter.AllRecommendationsAdapter;
import com.quaterix.tlcj.ui.member.Bean.DynamicMultiItemEntityBean;
import com.quaterix.tlcj.ui.member.View.AudioController;
import com.quaterix.tlcj.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

public class AllRecommendationsActivity extends BaseAppcompatActivity {
    @BindView(R.id.back)
    RelativeLayout relative_back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    /**
     * These are the adapter's rows. initView appends eight entries, and nothing else in this class
     * adds or clears them.
     */
    List<DynamicMultiItemEntityBean> list=new ArrayList<>();
    /**
     * Starts at 1, is reset to 1 on refresh, and goes up by one on each load-more that finds the
     * network available.
     */
    int page=1;
    AllRecommendationsAdapter adapter;
    AudioController audioControl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_recommendations;
    }

    @Override
    protected void initView() {
        // Runs before initRefresh, so an offline start ends the refresh state before any listener
        // is attached.
        initData();
        initRefresh();
        // Adds eight fixed entries whose first arguments are 0, 1, 2, 0, 1, 3, 2, 1, each with
        // ".mp4". These are the rows shown, because initData adds none.
        list.add(new DynamicMultiItemEntityBean(0, ".mp4"));
        list.add(new DynamicMultiItemEntityBean(1, ".mp4"));
        list.add(new DynamicMultiItemEntityBean(2, ".mp4"));
        list.add(new DynamicMultiItemEntityBean(0, ".mp4"));
        list.add(new DynamicMultiItemEntityBean(1, ".mp4"));
        list.add(new DynamicMultiItemEntityBean(3, ".mp4"));
        list.add(new DynamicMultiItemEntityBean(2, ".mp4"));
        list.add(new DynamicMultiItemEntityBean(1, ".mp4"));

        // Created before the adapter, which takes it as a constructor argument.
        audioControl = new AudioController(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylerview.setLayoutManager(linearLayoutManager);
        adapter=new AllRecommendationsAdapter(list,audioControl,this);
        recylerview.setAdapter(adapter);

        relative_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRefresh() {
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setHeaderTriggerRate(0.5f);
        // Ends any refresh in progress right away and marks it as failed.
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Checks the network before touching page. Offline, page stays the same and the
                // load-more footer is ended as failed instead of calling initData.
                if (NetUtil.checkNetWork()) {
                    page++;
                    initData();
                } else {
                    refreshLayout.finishLoadmore(false);
                }

            }
        });
    }

    /**
     * When NetUtil reports no network, ends the refresh as failed. With a network, it returns
     * without touching the list, the adapter or refreshLayout.
     */
    private void initData() {
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
        }
    }

}
