/*
 * Shows a teacher's resource list in a RecyclerView, fetched from the ziyuanlist service with type
 * 5 and paged through a SmartRefreshLayout. The teacher id comes from the fragment arguments.
 * onResume and pull-to-refresh restart at page 1, load-more raises page, and each of them calls
 * initData. initData sends the request on the io scheduler and handles the reply on the main
 * thread. Page 1 clears the shared list and other pages append to it. Every successful reply with
 * rows sets a layout manager and a new LivelistAdapter over the whole list. A failure, whether a
 * non-1 code or a transport error, ends the refresh animations unsuccessfully and steps page back.
 */
package com.quaterix.tlcj.ui.live.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.quaterix.tlcj.ui.live.Adapter.LivelistAdapter;
import com.quaterix.tlcj.ui.member.View.FullyLinearLayoutManager;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LivelistFragment extends BaseFragment {
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows gathered across pages; every successful reply with rows hands this whole list to a new
     * adapter.
     */
    List<ResourcesListBean.DataBean.ListBean> list = new ArrayList<>();
    List<String> livelist = new ArrayList<>();
    LivelistAdapter mLivelistAdapter;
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
        View view = inflater.inflate(R.layout.fragment_livelist, null, false);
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
     * Reloads on every resume starting again from page 1, so the list is rebuilt rather than
     * appended to.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        initData();
    }

    public void initView(){
        // Loading stays visible until a reply sets Success, Empty or Error.
        loadinglayout.setStatus(LoadingLayout.Loading);
        // Without arguments teacherId stays null and is put into the request map as a null value.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            roomId = bundle.getString("roomId");
            teacherId = bundle.getString("teacherid");
        }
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
                // For example, with pages 1 and 2 loaded a pull-up asks for page 3; if it fails,
                // page returns to 2.
                page++;
                initData();
            }
        });
    }
    public void initData(){
        // With no network the method returns without a request and leaves the loading status as it
        // is.
        if (NetUtil.checkNetWork()){
            HashMap<String,String> map=new HashMap<>();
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
                            if (1 == (resourcesListBean.getCode())) {
                                // Both animations are finished here and in the branch for other codes.
                                refreshLayout.finishLoadmore(true);
                                refreshLayout.finishRefresh(true);
                                // Page 1 drops old rows so that a refresh replaces them rather
                                // than adding duplicates.
                                if (page == 1) {
                                    if (list.size() > 0) {
                                        list.clear();
                                    }
                                }
                                list.addAll(resourcesListBean.getData().getList());

                                // A new adapter gets the whole accumulated list, so after pages 1
                                // and 2 of 10 rows each it shows all 20.
                                if (list.size() > 0) {
                                    loadinglayout.setStatus(LoadingLayout.Success);
                                    FullyLinearLayoutManager mFullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity());
                                    mFullyLinearLayoutManager.setAutoMeasureEnabled(true);
                                    mRecyclerView.setLayoutManager(mFullyLinearLayoutManager);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    mRecyclerView.setLayoutManager(linearLayoutManager);
                                    mLivelistAdapter = new LivelistAdapter(getActivity(), list);
                                    mRecyclerView.setAdapter(mLivelistAdapter);
                                } else if (list.size() == 0) {
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                            } else {
                                refreshLayout.finishLoadmore(false);
                                refreshLayout.finishRefresh(false);
                                if (page > 1) {
                                    page--;
                                }
                                // Error replaces the view only while nothing is loaded; rows
                                // already shown stay visible.
                                if (list.isEmpty()) {
                                    loadinglayout.setStatus(LoadingLayout.Error);
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            refreshLayout.finishLoadmore(false);
                            refreshLayout.finishRefresh(false);
                            // Keeps page at the last page that loaded, so the next pull-up retries
                            // the failed one; page never drops below 1.
                            if (page > 1) {
                                page--;
                            }
                            // Unlike a non-1 code, a transport error shows Error even over rows
                            // already loaded.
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
