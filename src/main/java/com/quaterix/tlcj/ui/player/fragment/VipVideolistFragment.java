/*
 * Shows a three-level chapter list for one teacher in an expandable list, with pull-to-refresh and
 * load-more. initView reads the "teacherId" argument, builds the list once, then wires up the
 * refresh layout. Each refresh or load-more gesture changes page and calls initData again.
 * initData does its work only when NetUtil.checkNetWork() returns true. Each call replaces list
 * and the adapter with a newly built set of three groups, two children per group and three items
 * per child, so a later page replaces the shown data instead of adding to it.
 */
package com.quaterix.tlcj.ui.player.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.ui.player.adapter.GroupAdapter;
import com.quaterix.tlcj.ui.player.bean.ChildDataBean;
import com.quaterix.tlcj.ui.player.bean.GroupDataBean;
import com.quaterix.tlcj.ui.player.bean.ThirdDataBean;
import com.quaterix.tlcj.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VipVideolistFragment extends BaseFragment {
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.expandablelistview)
    ExpandableListView mExpandableListView;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    /**
     * Rebuilt from scratch on every initData call, and the adapter is created over whichever
     * instance is current at that moment.
     */
    List<GroupDataBean> list = new ArrayList<>();
    GroupAdapter mGroupAdapter;

    String teacherId;

    /**
     * One-based page number: reset to 1 on refresh, increased by one on load-more, and put into
     * the request parameters as page_num.
     */
    int page = 1;
    int page_size = 10;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vipvideolist;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read before initData runs so that teacher_id is set; with no arguments it stays
            // null.
            teacherId = (String) bundle.get("teacherId");
        }
        initData();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        // Ends any pending refresh state before the listeners are attached.
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                page = 1;
                initData();
                // initData finishes synchronously, so the refresh is closed as successful right
                // after the rebuild.
                refreshLayout.finishRefresh(true);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // For example, the first load-more moves page from 1 to 2, but because initData
                // replaces list, the view shows a freshly built set rather than page 1 followed by
                // page 2.
                page++;
                initData();
                refreshLayout.finishLoadmore(true);
            }
        });
    }

    public void initData() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("page_num", String.valueOf(page));
            map.put("page_size", String.valueOf(page_size));
            map.put("teacher_id", teacherId);

            list = new ArrayList<GroupDataBean>();
            for (int i = 0; i < 3; i++) {
                loadinglayout.setStatus(LoadingLayout.Success);
                GroupDataBean groupDataBean = new GroupDataBean();
                // Titles come from the loop indexes, so groups run from index 0 to 2, children
                // from 0 to 1 and items from 0 to 2, and item times run "12:00" to "12:02".
                groupDataBean.setTitle("第" + i + "章");
                List<ChildDataBean> childDataBeanList=new ArrayList<>();
                for (int j = 0; j < 2; j++) {
                    ChildDataBean childDataBean=new ChildDataBean();
                    childDataBean.setTitle("第" + j + "节");
                    List<ThirdDataBean> thirdDataBeanlist=new ArrayList<>();
                    for (int k = 0; k < 3; k++) {
                        ThirdDataBean thirdDataBean=new ThirdDataBean();
                        thirdDataBean.setTime("12:0"+k);
                        thirdDataBean.setTitle("2010-"+k);
                        thirdDataBeanlist.add(thirdDataBean);
                    }
                    childDataBean.setThirdDataList(thirdDataBeanlist);
                    childDataBeanList.add(childDataBean);
                }
                groupDataBean.setChildDataList(childDataBeanList);
                list.add(groupDataBean);
            }
            // A new adapter is set on every call, which also resets the expansion state, so the
            // pass below is needed after each rebuild.
            mGroupAdapter = new GroupAdapter(getContext(),list);
            mExpandableListView.setAdapter(mGroupAdapter);
            for(int i=0;i<list.size();i++){
                // Opens each group so every chapter is expanded after a rebuild.
                mExpandableListView.expandGroup(i);
                for (int j=0;j<list.get(i).getChildDataList().size();j++){
                    mExpandableListView.expandGroup(j);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
