/*
 * Shows a pull-to-refresh, paged vertical list of resources of types 1, 5 and 15 for the teacher
 * id held by UserUtils, at 20 items per page. initView marks the loading layout as loading, sends
 * the first request and then wires the refresh header and load-more footer. Both listeners only
 * move the page field and call initData, the single request path. Its success handler replaces the
 * shared list on page 1 and appends on later pages, while the offline branch and onError step the
 * page back so the next pull asks for the same page again.
 */
package com.quaterix.tlcj.ui.member.PersonalCenterFragment;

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
import com.quaterix.tlcj.ui.member.PersonalCenterAdapter.PersonalCenterThinkingAdapter;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalCenter_thinkingfragment extends BaseFragment {
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    /**
     * Stays null when the stored teacher type is 0 or less, and is then sent as the teacher_id
     * value unchanged.
     */
    String teacherid;
    /**
     * The same list instance is handed to the adapter, so changes made here show after
     * notifyDataSetChanged without a new adapter.
     */
    List<ResourcesListBean.DataBean.ListBean> list = new ArrayList<>();
    int page = 1, page_size = 20;
    PersonalCenterThinkingAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.personalcenter_thinking_fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (UserUtils.readteachertype() > 0) {
            teacherid = String.valueOf(UserUtils.readteachertype());
        }
        loadinglayout.setStatus(LoadingLayout.Loading);
        initData();
        initRefresh();
    }

    private void initRefresh() {
        // Load-more needs a deliberate pull: it is off while the list does not fill the screen and
        // is not fired automatically at the bottom.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes onSuccess clear the accumulated list before adding the
                // fresh first page.
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request; if it fails, the offline branch or onError turns,
                // say, 3 back into 2.
                page++;
                initData();
            }
        });
    }

    /**
     * Reads page as already set by its caller; on the very first call with no network the loading
     * layout keeps its Loading status, since only the request callbacks change it.
     */
    private void initData() {
        // Offline, no request is sent, the refresh header and load-more footer are closed and an
        // advanced page number is stepped back.
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            if (page > 1) {
                page--;
            }
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "1,5,15");
            map.put("teacher_id", teacherid);
            map.put("page_number", String.valueOf(page));
            map.put("page_size", String.valueOf(page_size));
            ApiManager.getService().ziyuanlist(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<ResourcesListBean>() {
                @Override
                protected void onSuccess(ResourcesListBean resourcesListBean) {
                    super.onSuccess(resourcesListBean);
                    // Any code other than 1 is ignored: the header and footer are not finished,
                    // and the list and loading status stay as they were.
                    if (1 == resourcesListBean.getCode()) {
                        // Clearing happens only for page 1 and before addAll, so a refresh that
                        // returns 20 items replaces, for example, 60 accumulated ones instead of
                        // growing to 80.
                        if (page == 1 && list.size() > 0) {
                            list.clear();
                        }
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);
                        loadinglayout.setStatus(LoadingLayout.Success);
                        list.addAll(resourcesListBean.getData().getList());
                        // The layout manager and adapter are attached once; later pages refresh the
                        // attached adapter over the whole accumulated list.
                        if (list.size() > 0) {
                            if (adapter != null && recylerview.getAdapter() == adapter) {
                                adapter.notifyDataSetChanged();
                            } else {
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                recylerview.setLayoutManager(linearLayoutManager);
                                adapter = new PersonalCenterThinkingAdapter(list, getContext());
                                recylerview.setAdapter(adapter);
                            }
                        } else {
                            // Empty is shown only when the whole accumulated list is empty; an
                            // empty later page leaves earlier items and the Success status.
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
                    // Error replaces whatever status was shown, even when items from earlier pages
                    // are still in the list.
                    loadinglayout.setStatus(LoadingLayout.Error);
                }
            });
        }
    }

}
