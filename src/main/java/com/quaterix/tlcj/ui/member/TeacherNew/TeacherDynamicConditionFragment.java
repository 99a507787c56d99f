/*
 * Shows a paged vertical list of one teacher's resources from ziyuanlist, filtered with type
 * "1,5,15" and notProduct "1". initView shows Loading and issues the first request only when
 * arguments supplied a teacher id. Load-more is the only gesture that requests more pages. A reply
 * with code 1 appends to the shared data list, builds the adapter once per view and notifies it on
 * later pages. Failures show a toast and end load-more, leaving the page number, the list and the
 * loading status as they were.
 */
package com.quaterix.tlcj.ui.member.TeacherNew;

import android.content.res.Configuration;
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
import com.quaterix.tlcj.ui.member.TeacherNew.adapter.TeacherdynamicconditionNewAdapter;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Describe 教师home动态
 */

public class TeacherDynamicConditionFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    /**
     * Created on the first successful page and notified on later pages.
     */
    TeacherdynamicconditionNewAdapter mNewAdapter;
    /**
     * Holds every loaded page. The adapter wraps this list, so appends reach the view through
     * notifyDataSetChanged.
     */
    ArrayList<ResourcesListBean.DataBean.ListBean> data = new ArrayList<>();

    /**
     * Starts at 1 and is only ever raised in this class, by one per load-more.
     */
    int page = 1;
    int pageSize = 10;

    /**
     * Teacher id sent as teacher_id; set only when arguments are present.
     */
    String teacherid;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_dynamiccondition;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        loadinglayout.setStatus(LoadingLayout.Loading);

        if (getArguments() != null) {
            teacherid = getArguments().getString("teacherid");
            // The first request depends on the arguments. Without them no request is made and the
            // status stays Loading.
            initDate();
        }


        initrefresh();
    }


    /**
     * Load-more needs a manual pull at the bottom of a list that fills the view.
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
                page++;
                initDate();


            }
        });
    }

    private void initDate() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("page_number", String.valueOf(page));
            map.put("page_size", String.valueOf(pageSize));
            map.put("teacher_id", teacherid);
            map.put("notProduct", "1");
            // The type parameter is passed as one comma-separated string.
            map.put("type", "1,5,15");
            ApiManager.getService().ziyuanlist(map).subscribeOn(Schedulers.io())//在io线程中执行
                    .observeOn(AndroidSchedulers.mainThread())//在主线程中处理结果
                    .subscribe(new NetSubscriber<ResourcesListBean>() {
                        @Override
                        protected void onSuccess(ResourcesListBean teacherHomeDynamicBean) {
                            super.onSuccess(teacherHomeDynamicBean);
                            if (1 == teacherHomeDynamicBean.getCode()) {
                                if (page == 1) {
                                    if (data.size() > 0) {
                                        data.clear();
                                    }
                                }
                                refreshLayout.finishLoadmore(true);
                                List<ResourcesListBean.DataBean.ListBean> listBeen = teacherHomeDynamicBean.getData().getList();
                                data.addAll(listBeen);

                                // The status is decided on the whole list after the append, so an
                                // empty later page keeps Success and only triggers a notify.
                                if (data.size() > 0) {
                                    loadinglayout.setStatus(LoadingLayout.Success);
                                    // Rebuilds when no adapter exists yet or when the current
                                    // RecyclerView holds a different one. The second case happens
                                    // after the view is recreated: mNewAdapter survives with the
                                    // fragment, but the new RecyclerView starts empty.
                                    if (mNewAdapter == null || recyclerview.getAdapter() != mNewAdapter) {
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        recyclerview.setLayoutManager(linearLayoutManager);
                                        // The adapter is built over the shared list once per view
                                        // and later pages only notify it.
                                        mNewAdapter = new TeacherdynamicconditionNewAdapter(data, getActivity());
                                        recyclerview.setAdapter(mNewAdapter);
                                        mNewAdapter.bindToRecyclerView(recyclerview);
                                    } else {
                                        mNewAdapter.notifyDataSetChanged();
                                    }
                                } else if (data.size() == 0) {

                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                            } else {
                                // A non-1 code shows a toast and ends load-more. The list and
                                // loading status keep their current state.
                                refreshLayout.finishLoadmore(false);
                                UIHelper.ToastUtil("yichang");

                            }
                        }


                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            // A request error only ends load-more and shows a toast. If it is the
                            // first load, the status stays Loading.
                            super.onError(e);
                            refreshLayout.finishLoadmore(false);
                            UIHelper.ToastUtil("onError");

                        }
                    });
        } else {
            // Without network nothing is requested. Only the load-more animation is ended, and
            // page keeps its raised value.
            refreshLayout.finishLoadmore(false);
        }
    }

    /**
     * These overrides only delegate to the superclass.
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
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


}
