/*
 * Shows a pull-to-refresh vertical list of resources of types 1, 5 and 15 for the teacher id from
 * UserUtils, ten per page, with the extra trend value set to 1. It follows the same request cycle
 * as the thinking list: initView sets Loading, sends page 1 and wires the header and footer, whose
 * listeners only move page before calling initData. Responses with code 1 rebuild or extend the
 * shared list, and the offline branch and onError step an advanced page back.
 */
package com.quaterix.tlcj.ui.member.PersonalCenterFragment.dynamicFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.home.bean.ResourcesListBean;
import com.quaterix.tlcj.ui.member.PersonalCenterAdapter.PersonalCenterDynamicAllAdapter;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PCdynamic_all_fragment extends BaseFragment {
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    /**
     * Null unless the stored teacher type is above 0; a null is put into the request map as is.
     */
    String teacherid;
    List<ResourcesListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * page starts at 1 and is changed only by the listeners and the failure paths; ten items are
     * asked for per request.
     */
    int page = 1,page_size=10;
    PersonalCenterDynamicAllAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.personalcenter_thinking_fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (UserUtils.readteachertype()>0){
            teacherid =String.valueOf(UserUtils.readteachertype());
        }
        loadinglayout.setStatus(LoadingLayout.Loading);
        initData();
        initRefresh();
    }

    private void initRefresh() {
        // Load-more must be pulled by hand, and only once the list fills the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes onSuccess drop the old rows before adding the new ones.
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Moved forward before the request; a failed request for page 4 leaves page back
                // at 3, so the next pull retries page 4.
                page++;
                initData();
            }
        });
    }

    private void initData() {
        // Without a network the indicators are closed, the page is stepped back, and no request goes out.
        if (!NetUtil.checkNetWork()){
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            if (page > 1) {
                page--;
            }
        }else {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "1,5,15");
            map.put("teacher_id", teacherid);
            map.put("page_number", String.valueOf(page));
            map.put("page_size", String.valueOf(page_size));
            // Sent here and in the audio list but not by the thinking list.
            map.put("trend", "1");
            ApiManager.getService().ziyuanlist(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<ResourcesListBean>() {
                @Override
                protected void onSuccess(ResourcesListBean resourcesListBean) {
                    super.onSuccess(resourcesListBean);
                    // Other codes leave the header, footer, list and loading status untouched.
                    if (1 == resourcesListBean.getCode()) {
                        // Cleared only on page 1 and only before addAll, so after a refresh the
                        // list holds just the new first page, e.g. 10 rows instead of 30.
                        if (page == 1&&list.size()>0) {
                            list.clear();
                        }
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);
                        loadinglayout.setStatus(LoadingLayout.Success);
                        list.addAll(resourcesListBean.getData().getList());
                        // The adapter is created once over the accumulated list and notified on
                        // later successes.
                        if (list.size() > 0) {
                            // An adapter is attached only in this branch, so the adapter field is
                            // set whenever the else branch runs.
                            if (recylerview.getAdapter() == null) {
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                recylerview.setLayoutManager(linearLayoutManager);
                                adapter = new PersonalCenterDynamicAllAdapter(list, getContext());
                                recylerview.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }else {
                            // Empty needs the whole accumulated list to be empty; an empty later
                            // page keeps earlier rows shown.
                            loadinglayout.setStatus(LoadingLayout.Empty);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (page > 1) {
                        page--;
                    }
                    // Error is shown over any rows already loaded; an offline attempt, by
                    // contrast, leaves the status untouched.
                    loadinglayout.setStatus(LoadingLayout.Error);
                }
            });
        }
    }
}
