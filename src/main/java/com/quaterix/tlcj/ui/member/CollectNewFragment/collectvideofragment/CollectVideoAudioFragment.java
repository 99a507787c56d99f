/*
 * Shows a paged list of audio items from the teacherhomeaudio service in a RecyclerView, where
 * pull-to-refresh and load-more both move a page counter and then call initData. onCreateView
 * binds the views, sets up the refresh layout and calls lazyLoad, which shows the loading state
 * and sends the first request. Each successful response either replaces mediaEntityList (page 1)
 * or appends to it, and that list backs the adapter. Failures go through onLoadFailed, which moves
 * the page counter back so a retry asks for the same page again.
 */
package com.quaterix.tlcj.ui.member.CollectNewFragment.collectvideofragment;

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
import com.quaterix.tlcj.ui.home.bean.TeacherHomeAudioBean;
import com.quaterix.tlcj.ui.member.CollectNewFragment.adapter.CollectVideoAudioAdapter;
import com.quaterix.tlcj.ui.member.View.AudioController;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectVideoAudioFragment extends BaseFragment {
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Holds the items of every page loaded so far. Only a successful page-1 response clears it, so
     * a failed refresh keeps the items already on screen.
     */
    List<TeacherHomeAudioBean.DataBean.ListBean> mediaEntityList = new ArrayList<>();
    AudioController audioControl;

    /**
     * One-based page index sent as page_num. onLoadmore raises it before the request, and
     * onLoadFailed lowers it again if that request fails.
     */
    private int page = 1;
    private int pageSize = 10;
    private CollectVideoAudioAdapter mCollectVideoAudioAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so no layout params from container are applied to
        // the root view.
        View view = inflater.inflate(R.layout.fragment_alreadycourseaudio, null, false);
        ButterKnife.bind(this, view);
        initRefresh();
        // Sends the page-1 request as soon as the views are bound, since page starts at 1.
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        loadinglayout.setStatus(LoadingLayout.Loading);
        initData();
    }

    private void initRefresh() {
        //加载监听
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        // Ends any refresh state left from before with a failed result, before the listeners are
        // attached.
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the success handler clear mediaEntityList instead of
                // appending to it.
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request. For example, from page 2 load-more sends
                // page_num 3, and if that fails onLoadFailed sets page back to 2.
                page++;
                initData();
            }
        });
    }
    private void initData() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("page_num", String.valueOf(page));
            map.put("page_size", String.valueOf(pageSize));
            // Fixed teacher_id value, and the log line below prints the same constant.
            map.put("teacher_id", "32");
            LogUtil.i("teacherId", 32+"");
            // The request runs on the IO scheduler and the callbacks below run on the main thread,
            // so they can touch views directly.
            ApiManager.getService().teacherhomeaudio(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<TeacherHomeAudioBean>() {
                        @Override
                        protected void onSuccess(TeacherHomeAudioBean teacherHomeAudioBean) {
                            super.onSuccess(teacherHomeAudioBean);
                            // A response whose code is not 1 is handled the same way as a
                            // transport error, through onLoadFailed.
                            if (1==teacherHomeAudioBean.getCode()) {
                                loadinglayout.setStatus(LoadingLayout.Success);
                                // Only a page-1 result replaces the list; later pages are appended
                                // to it.
                                if (page==1){
                                    mediaEntityList.clear();
                                }
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                List<TeacherHomeAudioBean.DataBean.ListBean> listbean = teacherHomeAudioBean.getData().getList();
                                // A non-empty page rebuilds the AudioController, layout manager
                                // and adapter over the whole mediaEntityList, so the view shows
                                // every page loaded so far. An empty page 1 shows the empty state,
                                // because the list was just cleared. An empty later page leaves
                                // the current view as it is.
                                if (listbean.size() > 0) {
                                    //加载正常数据及列表展示
                                    loadinglayout.setStatus(LoadingLayout.Success);
                                    mediaEntityList.addAll(listbean);
                                    audioControl = new AudioController(getContext());
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    mRecyclerView.setLayoutManager(linearLayoutManager);
                                    mCollectVideoAudioAdapter = new CollectVideoAudioAdapter(mediaEntityList, audioControl);
                                    mRecyclerView.setAdapter(mCollectVideoAudioAdapter);
                                    mCollectVideoAudioAdapter.bindToRecyclerView(mRecyclerView);
                                }else if (mediaEntityList.isEmpty()){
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
            // With no network no request is sent, and the refresh header is told the refresh
            // failed.
            refreshLayout.finishRefresh(false);
        }
    }
    private void onLoadFailed() {
        // The error view appears only when nothing is listed yet. If items are already shown, a
        // failed load leaves them visible.
        if (mediaEntityList.isEmpty()) {
            loadinglayout.setStatus(LoadingLayout.Error);
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        // Undoes the increment made by onLoadmore, so page never drops below 1 here.
        if (page > 1) {
            page--;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
