/*
 * Shows the user's entries of type "vip" in a vertical list with pull-to-refresh and load-more.
 * The page field links the parts: onResume and refresh reset it to 1, load-more raises it, and
 * initData sends it with the request. On a reply, page 1 replaces the list while a higher page
 * appends to it. Every path out of initData finishes both refresh indicators, marked successful
 * only for a reply code of 1.
 */
package com.quaterix.tlcj.ui.member.MyService;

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
import com.quaterix.tlcj.ui.member.Bean.MyNewServiceBean;
import com.quaterix.tlcj.ui.member.MyService.adapter.MyServiceVipAdapter;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的内容  vip
 */

public class MyServiceVipFragment extends BaseFragment {
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyServiceVipAdapter mMyServiceVipAdapter;
    /**
     * Holds the rows from all pages loaded since the last reset to page 1.
     */
    private List<MyNewServiceBean.DataBean> list = new ArrayList<>();
    /**
     * Reset to 1 by pull-to-refresh and raised by load-more. It is sent with the request and
     * decides whether the list is cleared before new entries are added.
     */
    private int page = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myservice, null, false);
        ButterKnife.bind(this, view);
        loadinglayout.setStatus(LoadingLayout.Loading);
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
        // Listeners are set before returning the view, so the gestures work from the first layout.
        initRefresh();
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen restarts from the first page, so the list is rebuilt rather than
        // extended.
        page = 1;
        initData();
    }

    private void initRefresh() {
        // Load-more is not offered when the rows do not fill the screen, and it never fires on its
        // own while scrolling.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);//设置 Header 触发刷新距离的比率
        refreshLayout.finishRefresh(false);//传入false表示刷新失败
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
                // Example: from page 1, load-more makes page 2 and the request carries "2"; the
                // page check in onSuccess fails, so 10 shown rows plus 10 new ones give 20.
                page++;
                initData();
            }
        });
    }


    private void initData() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            map.put("type", "vip");
            // Only this fragment sends a page number; it is the value current when initData runs.
            map.put("page", String.valueOf(page));
            ApiManager.getService().myservicenewlist(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<MyNewServiceBean>() {
                        @Override
                        protected void onSuccess(MyNewServiceBean myNewServiceBean) {
                            super.onSuccess(myNewServiceBean);
                            // Both indicators are finished on every response, as successful only
                            // when the code is 1.
                            refreshLayout.finishRefresh(1 == myNewServiceBean.getCode());
                            refreshLayout.finishLoadmore(1 == myNewServiceBean.getCode());
                            // A code other than 1 leaves the list and the loading layout as they
                            // were.
                            if (1 == myNewServiceBean.getCode()) {
                                if (page == 1 && list.size() > 0) {
                                    // Reached on first load, resume and pull-to-refresh, all of
                                    // which set page to 1.
                                    list.clear();
                                }
                                list.addAll(myNewServiceBean.getData());
                                if (list.size() > 0) {

                                    // A load-more reply with no rows keeps the earlier rows and
                                    // shows Success again.
                                    loadinglayout.setStatus(LoadingLayout.Success);
                                    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
                                    mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    mRecyclerView.setLayoutManager(mLinearLayoutManager);
                                    // Each reply builds a new adapter over the whole list, so the
                                    // view is redrawn from the top of the data.
                                    mMyServiceVipAdapter = new MyServiceVipAdapter(getActivity(), list);
                                    mRecyclerView.setAdapter(mMyServiceVipAdapter);

                                } else if (list.size() == 0) {
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            // Unlike the failed-code path, a request failure switches to the error
                            // state even over rows already shown.
                            loadinglayout.setStatus(LoadingLayout.Error);
                        }
                    });

        } else {
            // Offline, only the indicators are stopped as failed; the loading layout and rows are
            // left unchanged.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
