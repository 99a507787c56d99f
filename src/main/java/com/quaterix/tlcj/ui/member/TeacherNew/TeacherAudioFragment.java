/*
 * Shows a paged vertical list of one teacher's resources, requested from ziyuanlist with type "15"
 * and the teacher id taken from the fragment arguments. initView shows Loading, issues the first
 * request, then wires pull-to-refresh and load-more. Each gesture changes page and calls initDate
 * again. initDate runs the call on an io thread and handles the reply on the main thread,
 * appending into mediaEntityList, which it clears when page is 1. Any failure goes through
 * onLoadFailed, which ends both gesture animations and moves page back. page, the list and the
 * adapter are shared by all of these paths.
 */
package com.quaterix.tlcj.ui.member.TeacherNew;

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
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.home.bean.ResourcesListBean;
import com.quaterix.tlcj.ui.member.TeacherNew.adapter.TeacherAudioNewlistAdapter;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeacherAudioFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    /**
     * Holds every page loaded so far. The adapter wraps this same list.
     */
    List<ResourcesListBean.DataBean.ListBean> mediaEntityList = new ArrayList<>();

    /**
     * One-based page number sent as page_number. It is 1 for the first load and after a refresh,
     * and load-more raises it by one. After a failed load-more it drops back, so a failed request
     * for page 3 leaves page at 2.
     */
    int page = 1;
    /**
     * Number of items requested per page, sent as page_size.
     */
    int pageSize = 10;

    /**
     * Read from the "teacherid" argument. With no arguments it stays null, and the request map
     * then carries a null teacher_id value.
     */
    String teacherid;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_audio;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The status stays Loading until a response arrives. A failure with an empty list shows
        // Error.
        loadinglayout.setStatus(LoadingLayout.Loading);

        if (getArguments() != null) {
            teacherid = getArguments().getString("teacherid");
        }

        // The first request is issued before the listeners exist. Its reply comes through the
        // main-thread scheduler, so it is handled only after initView has returned and initrefresh
        // has run.
        initDate();
        initrefresh();
    }


    /**
     * Load-more fires only when the user pulls at the bottom of a list that fills the view. It is
     * not triggered automatically on scrolling to the end.
     */
    private void initrefresh() {
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);//是否在列表滚动到底部时自动加载更多
        refreshLayout.setHeaderTriggerRate(0.5f);//触发刷新距离 与 HeaderHeight 的比率
        // Puts the layout into a finished, not-refreshing state before any gesture.
        refreshLayout.finishRefresh(false);
        // Refresh resets page to 1 and reloads, which clears the accumulated list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initDate();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the request. onLoadFailed rolls it back on failure or
                // when there is no network.
                page++;
                initDate();
            }
        });
    }


    private void initDate() {
        // With no network the request is skipped and onLoadFailed runs at once, which undoes the
        // page++ of a load-more.
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("page_number", String.valueOf(page));
            map.put("page_size", String.valueOf(pageSize));
            map.put("teacher_id", teacherid);
            map.put("type", "15");
            LogUtil.i("teacherId", teacherid);
            ApiManager.getService().ziyuanlist(map).subscribeOn(Schedulers.io())//在io线程中执行
                    .observeOn(AndroidSchedulers.mainThread())//在主线程中处理结果
                    .subscribe(new NetSubscriber<ResourcesListBean>() {
                        @Override
                        protected void onSuccess(ResourcesListBean teacherHomeAudioBean) {
                            super.onSuccess(teacherHomeAudioBean);
                            // Only code 1 loads data. Any other code ends loading as failed.
                            if (1 == teacherHomeAudioBean.getCode()) {
                                // Clearing happens only here, on a successful page-1 reply. A
                                // refresh that fails therefore leaves the old items on screen. For
                                // example, 25 items over three pages followed by a refresh that
                                // returns 10 leaves 10 items.
                                if (page == 1) {
                                    if (mediaEntityList.size() > 0) {
                                        mediaEntityList.clear();
                                    }
                                }
                                // Both finish calls run whichever gesture started the request, so
                                // one reply ends either animation.
                                refreshLayout.finishLoadmore(true);
                                refreshLayout.finishRefresh(true);
                                List<ResourcesListBean.DataBean.ListBean> listbean = teacherHomeAudioBean.getData().getList();
                                mediaEntityList.addAll(listbean);
                                // On later pages the adapter already wraps mediaEntityList and
                                // only needs notifying. On the first success there is no adapter
                                // yet, so the notify is skipped and the adapter is built below.
                                if (recyclerview.getAdapter() != null) {
                                    recyclerview.getAdapter().notifyDataSetChanged();
                                }
                                // The status depends on the whole list after the append. A later
                                // page that returns zero items keeps Success because earlier items
                                // remain.
                                if (mediaEntityList.size() > 0) {
                                    loadinglayout.setStatus(LoadingLayout.Success);
                                    // The layout manager and adapter are built once, on the first
                                    // successful page.
                                    if (recyclerview.getAdapter() == null) {
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    recyclerview.setLayoutManager(linearLayoutManager);
                                    TeacherAudioNewlistAdapter audioNewlistAdapter = new TeacherAudioNewlistAdapter(mediaEntityList);
                                    recyclerview.setAdapter(audioNewlistAdapter);
                                    audioNewlistAdapter.bindToRecyclerView(recyclerview);
                                    }
                                } else if (mediaEntityList.size() == 0) {
                                    loadinglayout.setStatus(LoadingLayout.Empty);

                                }
                            } else {
                                onLoadFailed();
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            onLoadFailed();
                        }
                    });
        } else {
            onLoadFailed();
        }
    }

    /**
     * Shared failure path for a non-1 code, a network error and a missing network. Items already
     * loaded stay visible. Error is shown only when there is nothing to show.
     */
    private void onLoadFailed() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        // Page never drops below 1, so a failed first load or refresh stays on page 1.
        if (page > 1) {
            page--;
        }
        if (mediaEntityList.isEmpty()) {
            loadinglayout.setStatus(LoadingLayout.Error);
        }
    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
