/*
 * Pages through the user's collected content messages ten at a time into a ListView with
 * pull-to-refresh and load-more. onCreateView binds the views, marks the loading layout as
 * Loading, requests page 1 and registers the listeners. Refresh sets page back to 1 and load-more
 * advances it, and both go through initData. The response handler rebuilds or extends the shared
 * list, creates the adapter on first use and otherwise notifies it, and reports a non-success code
 * with a toast.
 */
package com.quaterix.tlcj.ui.member.collectFragment;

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
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.member.Bean.CollectmsgBean;
import com.quaterix.tlcj.ui.member.collectAdapter.Collect_internalMsgAdapter;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Collect_internalMsg_Fragment extends BaseFragment {
    Collect_internalMsgAdapter adapter;
    @BindView(R.id.lv_more_teacher)
    ListView listView;
    /**
     * Page to request next, counting from 1. It never drops below 1, because the no-network branch
     * lowers it only when it is above 1.
     */
    private int page = 1;
    @BindView(R.id.loadinglayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Override
    public void lazyLoad() {

    }
    /**
     * The same list object the adapter reads, so the adapter's row count follows its contents.
     */
    List<CollectmsgBean.DataBean> list=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buyoutfragment,null,false);
        ButterKnife.bind(this, view);
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        initData();
        initrefresh();
        lazyLoad();
        return view;
    }
    private void initrefresh() {
        // Load-more is not offered when the rows don't fill the screen and must be pulled by hand,
        // so a short first page can't start page 2 on its own.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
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
    private void initData() {
        // With no connection the indicators stop as failed. A page raised by load-more is lowered,
        // so page 3 becomes 2 and the next pull asks for 3 again.
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            if (page > 1) {
                page--;
            }
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey",UserUtils.readUserId());
            map.put("thirdkey",UserUtils.readThreeUserId());
            map.put("type","content");
            map.put("page", String.valueOf(page));
            map.put("pagesize", "10");
            // subscribeOn io keeps the call off the main thread, and observeOn the main thread
            // lets onSuccess touch the list and views.
            ApiManager.getService().mycollectinternalmsg(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new NetSubscriber<CollectmsgBean>() {
                        @Override
                        protected void onSuccess(CollectmsgBean collectBean) {
                            // Only a successful first-page response clears the list.
                            if (page == 1 && collectBean.getCode()==1) {
                                list.clear();
                            }
                            if (collectBean.getCode()==1){
                                mLoadingLayout.setStatus(LoadingLayout.Success);
                                list.addAll(collectBean.getData());
                                // A size of zero after adding means nothing is collected: earlier
                                // pages would still be in the list.
                                if (list.size() == 0) {
                                    mLoadingLayout.setStatus(LoadingLayout.Empty);
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                } else {
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    // An adapter over the shared list is built once per view and
                                    // notified for later pages.
                                    if (listView.getAdapter() == null) {
                                        adapter = new Collect_internalMsgAdapter(getContext(), list);
                                        listView.setAdapter(adapter);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }else {
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadmore(false);
                                UIHelper.ToastUtil(collectBean.getMsg());
                            }
                        }
                    });
        }
    }
}
