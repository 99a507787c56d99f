/*
 * Lists one teacher's resources of type "5" in pages of 10, with pull-to-refresh and load-more.
 * The page and list fields are shared by every path. Resume and refresh reset page to 1, load-more
 * increments it, and each successful response appends its items, clearing first when page is 1.
 * The loading layout starts as Loading and then moves to Success, Empty or Error according to the
 * result and the list size.
 */
package com.quaterix.tlcj.ui.player.fragment;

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
import com.quaterix.tlcj.ui.member.View.FullyLinearLayoutManager;
import com.quaterix.tlcj.ui.player.adapter.PlayerVideoAdapter;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideolistFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    /**
     * Items from every page loaded so far; the adapter is given this same list.
     */
    List<ResourcesListBean.DataBean.ListBean> list = new ArrayList<>();

    List<String> bqlist = new ArrayList<>();

    PlayerVideoAdapter mVideoAdapter;

    /**
     * Page number starting at 1; after two load-mores it is 3, and the request sends page_number
     * "3".
     */
    int page = 1;

    int page_size = 10;

    String teacherId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_livelist;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and reloads from page 1, which replaces the list.
        page = 1;
        initData();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The first status is Loading, and it stays until a response or a failure sets another.
        loadinglayout.setStatus(LoadingLayout.Loading);
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload fetches the current page again without resetting it.
                initData();
            }
        });

        Bundle bundle = getArguments();
        if (bundle!=null){
            teacherId = bundle.getString("teacherId");
        }

        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // Load-more is off while the content does not fill the view, and it never starts on its
        // own, so the user must pull up.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        // The header triggers a refresh once it is pulled to half its height.
        refreshLayout.setHeaderTriggerRate(0.5f);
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
                page++;
                initData();
            }
        });
    }

    public void initData() {
        if (NetUtil.checkNetWork()){
            HashMap<String,String> map = new HashMap<>();
            // A logged-out request leaves out sessionkey and thirdkey; paging, teacher id and type
            // are the same in both branches.
            if (UserUtils.readUserId()==null){
                map.put("page_number",String.valueOf(page));
                map.put("page_size", String.valueOf(page_size));
                map.put("teacher_id",teacherId);
                map.put("type", "5");
            }else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("thirdkey",UserUtils.readThreeUserId());
                map.put("page_number",String.valueOf(page));
                map.put("page_size", String.valueOf(page_size));
                map.put("teacher_id",teacherId);
                map.put("type", "5");
            }
            // The request runs on the io scheduler and its callbacks on the main thread, so they
            // can update views.
            ApiManager.getService().ziyuanlist(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<ResourcesListBean>() {
                        @Override
                        protected void onSuccess(ResourcesListBean resourcesListBean) {
                            super.onSuccess(resourcesListBean);
                            if (1== resourcesListBean.getCode()){
                                refreshLayout.finishLoadmore(true);
                                refreshLayout.finishRefresh(true);
                                // Page 1 replaces the list: 10 items shown and a refresh returning
                                // 8 leave 8. Page 2 returning 10 after 10 gives 20.
                                if(page == 1 && list.size() > 0){
                                    list.clear();
                                }
                                list.addAll(resourcesListBean.getData().getList());
                                if (list.size()>0){
                                    loadinglayout.setStatus(LoadingLayout.Success);
                                    // 创建一个线性布局管理器
                                    FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getActivity());
                                    manager.setAutoMeasureEnabled(true);
                                    mRecyclerView.setLayoutManager(manager);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    mRecyclerView.setLayoutManager(linearLayoutManager);

                                    // A new adapter is built over the whole list on each
                                    // successful load, so all pages are redrawn.
                                    mVideoAdapter = new PlayerVideoAdapter(getActivity(), list);
                                    mRecyclerView.setAdapter(mVideoAdapter);
                                }else if (list.size()==0){
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                            }else {
                                // A code other than 1 counts as a failure.
                                finishLoadingState();
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            // Ends the indicators; the error state, whose reload action calls
                            // initData again, shows only when the list is empty.
                            finishLoadingState();
                        }
                    });
        }else {
            // With no network, the indicators end at once and no request is made.
            finishLoadingState();
        }
    }

    /**
     * Marks both the refresh and the load-more as failed. The Error state appears only when the
     * list is empty, so items already shown stay visible after a failed page.
     */
    private void finishLoadingState() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        if (list.size() == 0) {
            loadinglayout.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
