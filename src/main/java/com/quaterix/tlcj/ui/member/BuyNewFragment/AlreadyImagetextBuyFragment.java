/*
 * Lists purchased items of request type "1" in a RecyclerView with pull-to-refresh, load-more and
 * a LoadingLayout status. onCreateView binds views, initRefresh wires the refresh and load-more
 * listeners, and lazyLoad installs the adapter. The first request comes from onResume. Refresh
 * resets page to 1, and load-more advances it before calling initData. initData requests ten rows
 * for that page and handles the result on the main thread. Page 1 replaces the shared list and
 * later pages append to it. Every failure path goes through finishFailedLoad, which closes the
 * indicators and steps page back.
 */
package com.quaterix.tlcj.ui.member.BuyNewFragment;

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
import com.quaterix.tlcj.ui.Listener.HomeGridViewUpdateListener;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.member.Bean.NewMyBuylistBean;
import com.quaterix.tlcj.ui.member.BuyNewFragment.adapter.AlreadyImageTextAdapter;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlreadyImagetextBuyFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;


    /**
     * Rows from every page loaded so far. It is cleared only on a successful page-1 response and
     * handed to the adapter through setlist.
     */
    private List<NewMyBuylistBean.DataBean.ListBean> list = new ArrayList<>();
    private AlreadyImageTextAdapter mAlreadyImageTextAdapter;

    /**
     * The 1-based page of the latest request. Load-more advances it before the request, and
     * finishFailedLoad undoes that on failure.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alreadyimagetext, null, false);
        ButterKnife.bind(this, view);
        initRefresh();
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        // Loading is shown until an initData callback sets Success, Empty or Error.
        loadinglayout.setStatus(LoadingLayout.Loading);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAlreadyImageTextAdapter = new AlreadyImageTextAdapter(getActivity());
        mRecyclerView.setAdapter(mAlreadyImageTextAdapter);
        // The adapter's update callback calls initData with page as it currently stands; page is
        // not reset here.
        mAlreadyImageTextAdapter.updatalistener(new HomeGridViewUpdateListener(){
            @Override
            public void updatelistener() {
                initData();
            }
        });
    }

    private void initRefresh() {
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false); // 是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setEnableNestedScroll(true); // 启用/禁用嵌套滚动（同时/分离）
        refreshLayout.setEnableAutoLoadmore(false); // 是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setHeaderTriggerRate(0.5F);
        refreshLayout.finishRefresh(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Setting page to 1 makes the success handler clear the held rows before adding
                // the new ones.
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. For example, page 2 becomes 3, and if
                // the request fails finishFailedLoad sets it back to 2.
                page++;
                initData();
            }
        });
    }

    private void initData() {
        // Without network the refresh and load-more indicators are finished and a load-more page
        // step is undone; the loading status is left as it is.
        if (!NetUtil.checkNetWork()) {
            finishFailedLoad();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // The request carries the two user keys from UserUtils, type "1" (the Q&A fragment sends
        // "10") and a fixed page size of 10.
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("type", "1");
        map.put("page", String.valueOf(page));
        map.put("pagesize", "10");
        // The request runs on the IO scheduler and the callbacks run on the main thread, where the
        // views are touched.
        ApiManager.getService().mybuynewlist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<NewMyBuylistBean>() {
                    @Override
                    protected void onSuccess(NewMyBuylistBean newMyBuylistBean) {
                        super.onSuccess(newMyBuylistBean);
                        // Only code 1 updates the list; any other code only finishes the
                        // indicators.
                        if (1 == newMyBuylistBean.getCode()) {
                            // Both indicators are closed as successful whichever one started the
                            // load.
                            refreshLayout.finishLoadmore(true);
                            refreshLayout.finishRefresh(true);
                            // Page 1 replaces and later pages append. For example, 25 held rows
                            // plus a refresh returning 10 leaves 10 rows, while a load-more
                            // returning 10 leaves 35.
                            if (page == 1) {
                                if (list.size() > 0) {
                                    list.clear();
                                }
                            }
                            List<NewMyBuylistBean.DataBean.ListBean> listbean = newMyBuylistBean.getData().getList();

                            list.addAll(listbean);
                            // The status depends on the accumulated list, not on this page. An
                            // empty page 3 still shows Success when earlier rows are held, and
                            // Empty appears only when nothing has loaded at all.
                            if (list.size() > 0) {
                                loadinglayout.setStatus(LoadingLayout.Success);
                                if (mAlreadyImageTextAdapter != null) {
                                    mAlreadyImageTextAdapter.setlist(list);
                                    mAlreadyImageTextAdapter.notifyDataSetChanged();
                                }
                            } else if (list.size() == 0) {
                                loadinglayout.setStatus(LoadingLayout.Empty);
                            }
                        } else {
                            finishFailedLoad();
                        }
                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        // The status becomes Error even when earlier pages are already held.
                        super.onError(e);
                        finishFailedLoad();
                        loadinglayout.setStatus(LoadingLayout.Error);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first data load comes from here rather than from lazyLoad, and the list reloads each
        // time the fragment resumes, starting again from the first page.
        page = 1;
        initData();
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /** A failed or skipped load: closes the refresh header and the load-more footer and gives back
     * an advanced page. */
    private void finishFailedLoad() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        // page never drops below 1, so a failed refresh keeps page 1.
        if (page > 1) {
            page--;
        }
    }
}
