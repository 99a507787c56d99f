/*
 * Shows the user's purchased live course items in a GridView with pull-to-refresh and paged
 * load-more, requesting type 4 from the purchased-list service ten items at a time. A refresh sets
 * page to 1 and load-more increments it before initData sends the request. On failure,
 * finishFailedLoad steps the page back so a retry asks for the same page. A successful page 1
 * replaces the list and later pages append to it, while the loading layout shows success, empty or
 * error. The adapter is built over the shared list and kept for as long as the grid still holds
 * it.
 */
package com.quaterix.tlcj.ui.member.BuyNewFragment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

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
import com.quaterix.tlcj.ui.member.Bean.NewMyBuylistBean;
import com.quaterix.tlcj.ui.member.BuyNewFragment.adapter.AlreadyCourseLiveAdapter;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlreadyCourseLiveFragment extends BaseFragment {

    private AlreadyCourseLiveAdapter mAlreadyCourseLiveAdapter;

    /**
     * Items from every loaded page. The adapter is given this same list, so the list is changed in
     * place.
     */
    private List<NewMyBuylistBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Page of the latest request, starting at 1.
     */
    private int page = 1;


    //刷新View
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    @BindView(R.id.gridview)
    GridView gridview;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alreadycourselive, null, false);
        ButterKnife.bind(this, view);
        //刷新加载
        initRefresh();
        // Views are bound before this first request because both its callbacks and its no-network
        // path use refreshLayout and loadinglayout.
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        loadinglayout.setStatus(LoadingLayout.Loading);
        initData();
    }


    private void initRefresh() {
        // Load-more never fires automatically or while the grid does not fill the screen. The
        // header fires a refresh when pulled to half its height.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);

        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Starting over from page 1 makes the success handler clear the list before adding
                // the new items.
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. A failed request rolls it back through
                // finishFailedLoad.
                page = page + 1;
                initData();
            }
        });
    }


    private void initData() {
        // With no network, the refresh and load-more indicators are closed and no request is made.
        if (!NetUtil.checkNetWork()) {
            // The loading layout is left as it was here, so a first load without a network
            // connection keeps the status lazyLoad set.
            finishFailedLoad();
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            map.put("type", "4");
            map.put("page", String.valueOf(page));
            // Ten items are requested per page.
            map.put("pagesize", "10");
            ApiManager.getService().mybuynewlist(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<NewMyBuylistBean>() {
                        @Override
                        protected void onSuccess(NewMyBuylistBean newMyBuylistBean) {
                            super.onSuccess(newMyBuylistBean);
                            // Only a response code of 1 updates the grid; any other code is treated as a failed load.
                            if (1 == newMyBuylistBean.getCode()) {
                                refreshLayout.finishLoadmore(true);
                                refreshLayout.finishRefresh(true);

                                // For example, after pages 1 and 2 have loaded 20 items, a refresh
                                // returning 10 items leaves 10 in the grid.
                                if (page == 1 && list.size() > 0) {
                                    list.clear();
                                }
                                List<NewMyBuylistBean.DataBean.ListBean> listbean = newMyBuylistBean.getData().getList();
                                list.addAll(listbean);
                                if (list.size() > 0) {
                                    loadinglayout.setStatus(LoadingLayout.Success);
                                    // The adapter is built over the accumulated list once and
                                    // refreshed on later loads.
                                    if (mAlreadyCourseLiveAdapter == null || gridview.getAdapter() != mAlreadyCourseLiveAdapter) {
                                        mAlreadyCourseLiveAdapter = new AlreadyCourseLiveAdapter(getContext(), list);
                                        gridview.setAdapter(mAlreadyCourseLiveAdapter);
                                    } else {
                                        mAlreadyCourseLiveAdapter.notifyDataSetChanged();
                                    }
                                } else if (list.size() == 0) {
                                    loadinglayout.setStatus(LoadingLayout.Empty);

                                }

                            } else {
                                finishFailedLoad();
                                // Unlike the audio screen, a non-success code here shows the error
                                // view even when earlier pages are on screen.
                                loadinglayout.setStatus(LoadingLayout.Error);
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            finishFailedLoad();
                            loadinglayout.setStatus(LoadingLayout.Error);
                        }
                    });

        }
    }

    private void finishFailedLoad() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        // If load-more of page 3 fails, page returns to 2, so the next gesture requests page 3
        // again; a page of 1 is left unchanged.
        if (page > 1) {
            page = page - 1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
