/*
 * Shows a paged vertical list of one teacher's items from the teacherhomeiniernalreference
 * endpoint, with the page sent as page_num. initView shows Loading, reads the teacher id from the
 * arguments, requests page 1 and sets up the refresh layout. Only load-more issues further
 * requests. A reply with code 1 appends to the shared list, which is cleared on page 1. The
 * adapter is built over that list on the first non-empty page and notified afterwards. onError
 * moves page back and shows Error only when nothing has been loaded.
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
import com.quaterix.tlcj.ui.home.bean.TeacherHomeInternalReferenceBean;
import com.quaterix.tlcj.ui.member.TeacherNew.adapter.TeacherBetaActinAdapter;
import com.quaterix.tlcj.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Describe 教师home 内参
 */

public class TeacherBetaActinFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    /**
     * Created on the first successful page shown in this view, over the shared list.
     */
    TeacherBetaActinAdapter mBetaActinAdapter;
    /**
     * Holds every page loaded so far. The adapter keeps this same list, so appending and then
     * notifying updates the view.
     */
    ArrayList<TeacherHomeInternalReferenceBean.DataBean.ListBean> list = new ArrayList<>();

    /**
     * One-based page number sent as page_num. It is raised before each load-more request and
     * lowered again in onError when above 1.
     */
    int page = 1;
    int pageSize = 10;

    /**
     * Read from the "teacherid" argument and sent as teacher_id. It is null when no arguments were
     * given.
     */
    String teacherid;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_betaactin;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        loadinglayout.setStatus(LoadingLayout.Loading);

        if (getArguments() != null) {
            teacherid = getArguments().getString("teacherid");
        }

        initDate();
        initrefresh();
    }


    /**
     * Load-more is triggered only by pulling at the bottom of a list that fills the view. It is
     * never started automatically when the list scrolls to its end.
     */
    private void initrefresh() {
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);//是否在列表滚动到底部时自动加载更多
        refreshLayout.setHeaderTriggerRate(0.5f);//触发刷新距离 与 HeaderHeight 的比率
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the request and is not rolled back if the request is
                // skipped.
                page++;
                initDate();
            }
        });
    }


    private void initDate() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            // This endpoint takes the page under the key page_num, while the other lists use
            // page_number.
            map.put("page_num", String.valueOf(page));
            map.put("page_size", String.valueOf(pageSize));
            map.put("teacher_id", teacherid);

            ApiManager.getService().teacherhomeiniernalreference(map).subscribeOn(Schedulers.io())//在io线程中执行
                    .observeOn(AndroidSchedulers.mainThread())//在主线程中处理结果
                    .subscribe(new NetSubscriber<TeacherHomeInternalReferenceBean>() {
                        @Override
                        protected void onSuccess(final TeacherHomeInternalReferenceBean teacherHomeInternalReferenceBean) {
                            super.onSuccess(teacherHomeInternalReferenceBean);

                            if (1 == teacherHomeInternalReferenceBean.getCode()) {
                                // A page-1 reply replaces the list instead of adding to it.
                                if (page == 1) {
                                    list.clear();
                                }

                                // Only load-more is finished here, because only the first load and
                                // load-more issue requests.
                                refreshLayout.finishLoadmore(true);
                                // Empty is shown only when no items have been loaded at all.
                                if (teacherHomeInternalReferenceBean.getData().getList().size() > 0) {
                                    loadinglayout.setStatus(LoadingLayout.Success);
                                    list.addAll(teacherHomeInternalReferenceBean.getData().getList());
                                    // The RecyclerView has no adapter on the first non-empty page,
                                    // including after the view is recreated. In that case a layout
                                    // manager and a new adapter are set, and every later page only
                                    // notifies.
                                    if (recyclerview.getAdapter() == null) {
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        recyclerview.setLayoutManager(linearLayoutManager);
                                        mBetaActinAdapter = new TeacherBetaActinAdapter(getActivity(), list);
                                        recyclerview.setAdapter(mBetaActinAdapter);
                                    } else {
                                        mBetaActinAdapter.notifyDataSetChanged();
                                    }

                                } else if (list.size() == 0) {
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            // Undoes the page++ of a failed load-more, so the next pull asks for
                            // the same page again.
                            if (page > 1) {
                                page--;
                            }
                            refreshLayout.finishLoadmore(false);
                            if (list.size() == 0) {
                                loadinglayout.setStatus(LoadingLayout.Error);
                            }
                        }
                    });
        }
    }
}
