/*
 * Shows a pull-to-refresh vertical list of type-15 resources for the teacher id from UserUtils,
 * ten per page with trend set to 1, bound through the audio list adapter. initView sets the
 * loading status, reads the teacher id, requests page 1 and wires the header and footer, whose
 * listeners only move page and call initData. A code-1 response rebuilds the shared list on page 1
 * and appends on later pages, while the offline branch and onError step an advanced page back.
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
import com.quaterix.tlcj.ui.member.PersonalCenterAdapter.PersonalCenterDynamicAudioAdapter;
import com.quaterix.tlcj.ui.member.View.AudioController;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PCdynamic_audio_fragment extends BaseFragment {
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    /**
     * Left null when the stored teacher type is 0 or below; the map then carries a null
     * teacher_id.
     */
    String teacherid;
    List<ResourcesListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * page counts from 1; ten rows per request.
     */
    int page = 1,page_size=10;
    PersonalCenterDynamicAudioAdapter adapter;
    AudioController audioControl;
    @Override
    protected int getLayoutId() {
        return R.layout.personalcenter_thinking_fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Loading is shown from here until a request callback replaces it; with no network at
        // start it stays shown.
        loadinglayout.setStatus(LoadingLayout.Loading);
        if (UserUtils.readteachertype()>0){
            teacherid =String.valueOf(UserUtils.readteachertype());
        }
        initData();
        initRefresh();
    }

    private void initRefresh() {
        // The footer responds only to a manual pull, and only once rows fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to 1 tells onSuccess to drop the old rows first.
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request, so a failed load of page 2 sets it back to 1,
                // and the next pull asks for page 2 again.
                page++;
                initData();
            }
        });
    }

    private void initData() {
        // With no network nothing is requested, the refresh header and load-more footer are
        // closed and the page counter goes back.
        if (!NetUtil.checkNetWork()){
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            if (page > 1) {
                page--;
            }
        }else {
            HashMap<String, String> map = new HashMap<>();
            // Type 15 alone, where the all list asks for 1, 5 and 15.
            map.put("type", "15");
            map.put("teacher_id", teacherid);
            map.put("page_number", String.valueOf(page));
            map.put("page_size", String.valueOf(page_size));
            map.put("trend","1");
            ApiManager.getService().ziyuanlist(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<ResourcesListBean>() {
                @Override
                protected void onSuccess(ResourcesListBean resourcesListBean) {
                    super.onSuccess(resourcesListBean);
                    // Responses with any other code change nothing, not even the header or footer
                    // state.
                    if (1 == resourcesListBean.getCode()) {
                        // Page 1 replaces the list and later pages append: refreshing with 30 rows
                        // loaded and 10 returned leaves 10.
                        if (page == 1&&list.size()>0) {
                            list.clear();
                        }
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);
                        // Rows are added before Success is set; both happen even when the returned
                        // page is empty.
                        list.addAll(resourcesListBean.getData().getList());
                        loadinglayout.setStatus(LoadingLayout.Success);
                        // The adapter is created once over the accumulated list and notified on
                        // later successes.
                        if (list.size()>0){
                            // The adapter is attached only in this branch, so the field is
                            // non-null when the else branch notifies it.
                            if (recylerview.getAdapter() == null) {
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                recylerview.setLayoutManager(linearLayoutManager);
                                adapter = new PersonalCenterDynamicAudioAdapter(list, getContext());
                                recylerview.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }else{
                            // Empty follows only from an empty accumulated list, not from an empty
                            // later page.
                            loadinglayout.setStatus(LoadingLayout.Empty);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Error is set first here and shown even over loaded rows; the page is still
                    // stepped back afterwards.
                    loadinglayout.setStatus(LoadingLayout.Error);
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (page > 1) {
                        page--;
                    }
                }
            });
        }
    }
}
