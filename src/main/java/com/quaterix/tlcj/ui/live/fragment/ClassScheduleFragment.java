/*
 * Shows a teacher's paged resource list in a ListView with a footer row, fetched from the
 * ziyuanlist service with type 5. The teacher id comes from the fragment arguments. onResume and
 * pull-to-refresh reset page to 1 and call initData, while load-more raises page first and then
 * calls it. initData builds the request map, runs the call on the io scheduler and handles the
 * reply on the main thread. Page 1 replaces the shared list and later pages append to it. A single
 * adapter over that same list is made in initView, so onCreateView must bind the views and run
 * initView before any reply arrives.
 */
package com.quaterix.tlcj.ui.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.home.bean.ResourcesListBean;
import com.quaterix.tlcj.ui.live.Adapter.LiveClassScheduleListAdapter;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassScheduleFragment extends BaseFragment {
    @BindView(R.id.listView)
    ListView listview;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows shared with the adapter; the list is changed in place and never reassigned, so the
     * adapter always sees the current rows.
     */
    List<ResourcesListBean.DataBean.ListBean> list = new ArrayList<>();
    List<String> livelist = new ArrayList<>();
    LiveClassScheduleListAdapter mLiveClassScheduleListAdapter;
    String roomId;
    String teacherId;
    /**
     * Last requested page, counted from 1; load-more raises it before the request and a failed
     * request steps it back.
     */
    int page = 1;
    /**
     * Rows requested per page; sent as page_size on every request.
     */
    int page_size = 10;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_classschedulelivelist, null, false);
        // Binding must happen before initView and initRefreshLayout, which both use the bound
        // views.
        ButterKnife.bind(this, view);
        initView();
        initRefreshLayout();
        return view;
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Reloads on every resume starting over from the first page, so the list is replaced
     * instead of appended to.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        initData();
    }

    public void initView(){
        // Loading stays visible until the first reply sets Success, Empty or Error.
        loadinglayout.setStatus(LoadingLayout.Loading);
        // Without arguments teacherId stays null and is put into the request map as a null value.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            roomId = bundle.getString("roomId");
            teacherId = bundle.getString("teacherid");
        }
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footView = inflater.inflate(R.layout.item_class_footview, null);
        // The footer is shown once below all rows, whatever the list holds.
        listview.addFooterView(footView);
        mLiveClassScheduleListAdapter = new LiveClassScheduleListAdapter(getActivity(), list);
        listview.setAdapter(mLiveClassScheduleListAdapter);
    }
    private void initRefreshLayout(){
        // Load-more is off while rows do not fill the screen and never fires by itself, so page
        // only advances on a user pull-up.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        // A rate of 0.5 fires the refresh once the header has been pulled half its height.
        refreshLayout.setHeaderTriggerRate(.5f);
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
                // For example, after page 1 has loaded, a pull-up requests page 2; if that request
                // fails, onError puts page back to 1.
                page++;
                initData();
            }
        });
    }
    public void initData(){
        // With no network the method returns without a request and leaves the loading status as it
        // is.
        if (NetUtil.checkNetWork()){
            HashMap<String,String>map=new HashMap<>();
            // Logged-out users send only paging, teacher and type; logged-in users also send
            // sessionkey and thirdkey read through UserUtils.
            if (UserUtils.readUserId()==null){
                map.put("page_number", String.valueOf(page));
                map.put("page_size", String.valueOf(page_size));
                map.put("teacher_id",teacherId);
                map.put("type","5");
            }else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("thirdkey", UserUtils.readThreeUserId());
                map.put("page_number", String.valueOf(page));
                map.put("page_size", String.valueOf(page_size));
                map.put("teacher_id",teacherId);
                map.put("type","5");
            }
            // The request runs on the io scheduler, and the callbacks come back on the main
            // thread, where the views and the list are touched.
            ApiManager.getService().ziyuanlist(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<ResourcesListBean>() {
                        @Override
                        protected void onSuccess(ResourcesListBean resourcesListBean) {
                            super.onSuccess(resourcesListBean);
                            // Both animations are finished whatever the code is.
                            refreshLayout.finishLoadmore(true);
                            refreshLayout.finishRefresh(true);
                            // Code 1 marks success; page 1 clears old rows first so that a refresh
                            // replaces them, and any other page appends.
                            if (1 == (resourcesListBean.getCode())) {
                                if (page == 1) {
                                    if (list.size() > 0) {
                                        list.clear();
                                    }
                                }
                                list.addAll(resourcesListBean.getData().getList());
                                // The adapter holds this same list, so notifying it is enough to
                                // redraw the new rows.
                                mLiveClassScheduleListAdapter.notifyDataSetChanged();
                                if (list.size() > 0) {
                                    loadinglayout.setStatus(LoadingLayout.Success);
                                } else if (list.size() == 0) {
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                            } else if (list.size() == 0) {
                                loadinglayout.setStatus(LoadingLayout.Error);
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            refreshLayout.finishLoadmore(false);
                            refreshLayout.finishRefresh(false);
                            // Stepping back means the next pull-up asks for the failed page again;
                            // page never drops below 1.
                            if (page > 1) {
                                page--;
                            }
                            // A transport error shows Error even when rows are already listed.
                            loadinglayout.setStatus(LoadingLayout.Error);
                        }
                    });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
