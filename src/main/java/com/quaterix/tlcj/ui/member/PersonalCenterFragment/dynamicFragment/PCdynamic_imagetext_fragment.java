/*
 * Shows a paged, vertical list of image-text resource items for the teacher id read from
 * UserUtils, inside a pull-to-refresh layout with a loading-status overlay. initView puts the
 * overlay into Loading, requests page 1 through initData and then attaches the refresh and
 * load-more listeners, each of which adjusts page and calls initData again. initData sends the
 * request to ziyuanlist on an IO thread and handles the reply on the main thread, where a page-1
 * success replaces the items in list and later pages are appended. On a failed request both
 * indicators finish as failed and a load-more page step is undone.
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
import com.quaterix.tlcj.ui.member.PersonalCenterAdapter.PersonalCenterDynamicImageTextAdapter;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PCdynamic_imagetext_fragment extends BaseFragment {

    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    /**
     * Created on the first successful non-empty load and given the same list object; later loads
     * call notifyDataSetChanged on it.
     */
    PersonalCenterDynamicImageTextAdapter adapter;
    /**
     * Items from all loaded pages; cleared only when a page-1 reply succeeds, so a failed refresh
     * keeps the old items.
     */
    List<ResourcesListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * One-based page sent as page_number; refresh resets it to 1 and load-more raises it before
     * the request, so a failure has to step it back.
     */
    int page = 1;
    /**
     * Items asked for per request, sent as page_size.
     */
    int page_size = 10;
    String teacherid; // 老师id
    @Override
    protected int getLayoutId() {
        return R.layout.personalcenter_thinking_fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Only a positive value is kept, as its decimal string, e.g. 42 becomes "42"; otherwise
        // teacherid stays null when the request is built.
        if (UserUtils.readteachertype() > 0) {
            teacherid = String.valueOf(UserUtils.readteachertype());
        }

        // Loading is shown until a reply sets Success, Empty or Error.
        loadinglayout.setStatus(LoadingLayout.Loading);
        initData();
        initRefresh();
    }

    private void initRefresh() {
        // Load-more is not offered while the items do not fill the screen, and it does not start
        // by itself at the end of the list.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        // The header only has to be pulled to half its height to trigger a refresh.
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the success path clear the old items before adding the new
                // page.
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised first; on failure initData lowers it again, e.g. a failed request for
                // page 3 leaves page at 2, so the next load-more asks for 3 again.
                page++;
                initData();
            }
        });
    }

    private void initData() {
        // With no network, the refresh and load-more indicators are finished, marked as failed,
        // and an advanced page number is stepped back.
        if (!NetUtil.checkNetWork()){
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            if (page > 1) {
                page--;
            }
        }else {

            // All parameters are sent as strings; teacher_id is the value read in initView.
            HashMap<String, String> map = new HashMap<>();
            map.put("type","1");
            map.put("teacher_id",teacherid); // 老师id
            map.put("page_number",String.valueOf(page));
            map.put("page_size",String.valueOf(page_size));
            map.put("trend","1");


            // The request runs on an IO thread and the callbacks run on the main thread, where the
            // views and list are changed.
            ApiManager.getService().ziyuanlist(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<ResourcesListBean>() {
                @Override
                protected void onSuccess(ResourcesListBean resourcesListBean) {
                    super.onSuccess(resourcesListBean);

                    // Only a code of 1 is handled; any other code leaves the list, status and page
                    // as they were.
                    if (1 == resourcesListBean.getCode()){
                        // Clearing only for page 1 makes a refresh replace the items while later
                        // pages add to them, e.g. 10 items plus a full page 2 gives 20.
                        if (page == 1 && list.size() > 0) {
                            list.clear();
                        }
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);
                        list.addAll(resourcesListBean.getData().getList());
                        // Success is set before the size check below, which can replace it with
                        // Empty.
                        loadinglayout.setStatus(LoadingLayout.Success);
                        // The layout manager and adapter are set once per view; later loads refresh
                        // the attached adapter. Empty is set only when the merged list is empty.
                        if (list.size() > 0 && recylerview.getAdapter() == null) {
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recylerview.setLayoutManager(linearLayoutManager);
                            adapter = new PersonalCenterDynamicImageTextAdapter(list,getActivity());
                            recylerview.setAdapter(adapter);
                        } else if (list.size() > 0) {
                            adapter.notifyDataSetChanged();
                        } else {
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
                    loadinglayout.setStatus(LoadingLayout.Error);
                }
            });

        }
    }

}
