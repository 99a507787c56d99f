/*
 * Shows a teacher's resource list of type 5 in a vertical RecyclerView, page by page. initView
 * reads the teacher id from the arguments, requests page 1 and then sets up pull-to-load-more.
 * initDate sends the current page, page size, teacher id and type, and its callbacks add results
 * to the shared list. The adapter is built on the first non-empty result and only notified after
 * that. The load-more listener and the callbacks share page and list, and the callbacks run on the
 * main thread.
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
import com.quaterix.tlcj.ui.member.TeacherNew.adapter.TeacherPeriodVideoAdapter;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class TeacherPeriodVideoFragment extends BaseFragment {
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Created once, in the first successful response that yields items; it holds the same list
     * instance, so later pages only need a notify.
     */
    TeacherPeriodVideoAdapter mPeriodVideoAdapter;
    /**
     * Callbacks only add to this list; it is cleared only when a page-1 response with code 1
     * arrives.
     */
    ArrayList<ResourcesListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Page numbers start at 1; only load-more changes this value, raising it before each request
     * and lowering it again when that request does not succeed.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * Stays null when no arguments were given, and is then sent as a null teacher_id.
     */
    String teacherid;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_periodvideo;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The layout stays Loading until a successful response sets it to Success (items) or
        // Empty, or a failed one finds no items and sets it to Error.
        loadinglayout.setStatus(LoadingLayout.Loading);
        if (getArguments() != null) {
            teacherid = getArguments().getString("teacherid");
        }

        // The first request starts before the refresh listeners are set; its result arrives later
        // on the main thread.
        initDate();
        initrefresh();
    }

    private void initrefresh() {
        // Load-more starts only from a user pull, never automatically at the bottom or when the
        // items don't fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Offline, the footer is closed as failed and page is left unchanged, so the next
                // pull asks for the same page.
                if (!NetUtil.checkNetWork()) {
                    refreshLayout.finishLoadmore(false);
                    return;
                }
                // Raised before the request; a failed response lowers it again, e.g. 2 becomes 3,
                // and a failure returns it to 2.
                page++;
                initDate();
            }
        });
    }

    private void initDate() {
        // Offline on the first call, no request is made and the layout stays Loading.
        if (!NetUtil.checkNetWork()) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("page_number", String.valueOf(page));
        map.put("page_size", String.valueOf(pageSize));
        map.put("teacher_id", teacherid);
        map.put("type", "5");
        LogUtil.i("teacherId",teacherid);
        // The request runs on the io scheduler and callbacks on the main thread, so the views can
        // be touched directly.
        ApiManager.getService().ziyuanlist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<ResourcesListBean>() {
                    @Override
                    protected void onSuccess(ResourcesListBean resourcesListBean) {
                        super.onSuccess(resourcesListBean);
                        // Only code 1 loads data; any other code leaves the list and layout status
                        // as they were and ends a load-more as failed.
                        if (1 == resourcesListBean.getCode()) {
                            // page is 1 only on the first load, since only load-more changes it.
                            if (page == 1 && list.size() > 0) {
                                list.clear();
                            }
                            // Also called for page 1, when no load-more is running.
                            refreshLayout.finishLoadmore(true);
                            list.addAll(resourcesListBean.getData().getList());
                            if (list.size() > 0) {
                                loadinglayout.setStatus(LoadingLayout.Success);
                                // On the first items, set the layout manager and adapter; later
                                // responses reuse them.
                                if (recyclerview.getAdapter() == null) {
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    recyclerview.setLayoutManager(linearLayoutManager);
                                    mPeriodVideoAdapter = new TeacherPeriodVideoAdapter(getActivity(), list,teacherid);
                                    recyclerview.setAdapter(mPeriodVideoAdapter);
                                } else {
                                    mPeriodVideoAdapter.notifyDataSetChanged();
                                }

                            } else if (list.size() == 0) {
                                loadinglayout.setStatus(LoadingLayout.Empty);
                            }

                        } else if (page > 1) {
                            page--;
                            refreshLayout.finishLoadmore(false);
                        }
                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        super.onError(e);
                        // Undoes the increment from onLoadmore, so a later pull retries the same
                        // page.
                        if (page > 1) {
                            page--;
                            refreshLayout.finishLoadmore(false);
                        }
                        // Items already on screen stay visible after a failed load-more; Error is
                        // shown only when nothing was loaded.
                        if (list.size() == 0) {
                            loadinglayout.setStatus(LoadingLayout.Error);
                        }
                    }
                });
    }

}
