/*
 * Shows a fixed two-level list built in memory, inside an ExpandableListView under a
 * pull-to-refresh layout; no service is called. initData rebuilds the list as three groups of two
 * children each, sets a new AlreadyCourseVideoGroupAdapter over it, and reports the refresh or
 * load-more as finished. The refresh listeners change page, but initData never reads it, so every
 * pull produces the same data. lazyLoad runs initData, expands the groups and consumes group
 * clicks.
 */
package com.quaterix.tlcj.ui.member.CollectNewFragment.collectvideofragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.home.LiveAdapter;
import com.quaterix.tlcj.ui.home.bean.LivelistBean;
import com.quaterix.tlcj.ui.member.BuyNewFragment.adapter.AlreadyCourseVideoGroupAdapter;
import com.quaterix.tlcj.ui.member.BuyNewFragment.bean.AlreadyCourseVideoChildDataBean;
import com.quaterix.tlcj.ui.member.BuyNewFragment.bean.AlreadyCourseVideoGroupDataBean;
import com.quaterix.tlcj.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectVideovideoFragment extends BaseFragment {

    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.expandablelistview)
    ExpandableListView expandablelistview;
    /**
     * Temporary fields reused by the build loop in initData. Each pass assigns a new instance, so
     * entries already added to list are not overwritten.
     */
    AlreadyCourseVideoGroupDataBean groupbean;
    AlreadyCourseVideoChildDataBean childbean;
    /**
     * Backing data for the adapter. Each online call to initData clears it and fills it again.
     */
    List<AlreadyCourseVideoGroupDataBean> list = new ArrayList<>();
    AlreadyCourseVideoGroupAdapter mAlreadyCourseVideoGroupAdapter;
    private int page = 1;
    private LiveAdapter liveadapter;
    private List<LivelistBean.DataBean> livelist;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alreadycoursevideo, null, false);
        ButterKnife.bind(this, view);
        initRefresh();
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        // initData runs synchronously, so list is filled and the adapter is set before the loop
        // below expands groups.
        initData();
        for (int i = 0; i < list.size(); i++) {
            expandablelistview.expandGroup(i);
            for (int j=0;j<list.get(i).getChildDataList().size();j++) {
                expandablelistview.expandGroup(j);
            }
        }
        expandablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                v.setClickable(true);
                return true;
            }
        });
    }

    private void initRefresh() {
        //加载监听
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                initData();
            }
        });
    }

    private void initData() {
        // When offline, both indicators are ended as failed and list keeps its current content.
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
        } else {
            // Clearing first makes each refresh or load-more replace the three groups rather than
            // add duplicates.
            list.clear();
            // Builds 3 groups of 2 children. Group titles use i+1 (1 to 3), and child titles embed
            // j (0 or 1).
            for (int i=0;i<3;i++){
                List<AlreadyCourseVideoChildDataBean> childDataBeanList = new ArrayList<>();
                groupbean = new AlreadyCourseVideoGroupDataBean();
                groupbean.setTitle("星期"+(i+1));
                for (int j=0;j<2;j++){
                    childbean = new AlreadyCourseVideoChildDataBean();
                    childbean.setTitle("***-"+j+"-###");
                    childDataBeanList.add(childbean);
                }
                groupbean.setChildDataList(childDataBeanList);
                list.add(groupbean);
            }
            // A new adapter is created on every call, replacing the one set before.
            mAlreadyCourseVideoGroupAdapter = new AlreadyCourseVideoGroupAdapter(getContext(),list);
            expandablelistview.setAdapter(mAlreadyCourseVideoGroupAdapter);
            // Both finish calls are made, so whichever gesture started this call is ended.
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
