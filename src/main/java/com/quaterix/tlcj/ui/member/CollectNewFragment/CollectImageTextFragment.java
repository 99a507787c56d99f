/*
 * Shows a vertical list inside a pull-to-refresh layout whose rows are drawn by
 * CollectImageTextAdapter. onCreateView binds the views, sets up the refresh and load-more
 * listeners, then loads the first page through lazyLoad and initData. A refresh resets page to 1,
 * and a load-more raises it by one. initData appends seven "1" entries to the shared list,
 * clearing it first on page 1, and then builds a new adapter over that list. Both gestures run the
 * same initData path and end it by finishing the refresh and the load-more.
 */
package com.quaterix.tlcj.ui.member.CollectNewFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.home.bean.LivelistBean;
import com.quaterix.tlcj.ui.member.CollectNewFragment.adapter.CollectImageTextAdapter;
import com.quaterix.tlcj.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectImageTextFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    private CollectImageTextAdapter mCollectImageTextAdapter;
    /**
     * The list is passed by reference to each new CollectImageTextAdapter, so the adapter's item
     * count is this list's size at bind time.
     */
    private List<String> list = new ArrayList<>();
    private List<LivelistBean.DataBean> livelist;
    /**
     * Page counter starting at 1. The refresh listener resets it, and the load-more listener
     * raises it only after the network check passes.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alreadywenda, null, false);
        // Binding must come before initRefresh and lazyLoad, because both use refreshLayout and
        // mRecyclerView, which are null until ButterKnife fills them.
        ButterKnife.bind(this, view);
        initRefresh();
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        initData();
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);// 是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setHeaderTriggerRate(0.5f);  //设置 Header 触发下拉刷新的高度比例 0.5~1（超过此区间则没有任何效果）
        refreshLayout.finishRefresh(false);//传入false表示刷新失败
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With page back at 1, initData clears the list before appending, so a refresh
                // always leaves exactly seven entries.
                page = 1;
                initData();
            }
        });


        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The network check runs before the increment, so a load-more that fails while
                // offline does not advance page.
                if (!NetUtil.checkNetWork()) {
                    refreshLayout.finishLoadmore(false);
                    return;
                }
                page = page + 1;
                initData();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // While offline only the refresh is finished as failed, and the list and adapter are left
        // as they were.
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
        } else {
            // Example: the first load gives 7 entries, and after two load-mores page is 3 and the
            // list holds 21.
            if (page == 1) {
                list.clear();
            }
            list.add("1");
            list.add("1");
            list.add("1");
            list.add("1");
            list.add("1");
            list.add("1");
            list.add("1");
            // The layout manager and adapter are rebuilt on every call, so the whole list is
            // redrawn from the shared list and not through a partial notify.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mCollectImageTextAdapter = new CollectImageTextAdapter(getActivity(), list);
            mRecyclerView.setAdapter(mCollectImageTextAdapter);
            // Both finish calls are made whichever gesture triggered the load, which ends the
            // active animation in either case.
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
