/*
 * Shows one channel's live items as a paged grid. The channel id, the "live" filter value and the
 * title come from the launching intent. The first load runs from `initView`, and later loads come
 * only from refresh, load-more or the reload button. Every load goes through `initData`, which
 * shares `page` and `list` with those triggers. The adapter is created on the first non-empty
 * result and wraps `list` itself, so later appends and clears appear after `notifyDataSetChanged`.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseAppcompatActivity;
import com.quaterix.tlcj.ui.home.adapter.HomeGridViewLiveAdapter;
import com.quaterix.tlcj.ui.home.bean.NewestHomeColumnDetailsBean;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 网格直播详情页面
 */
public class HomeGridViewLiveActivity extends BaseAppcompatActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.back)
    RelativeLayout relative_back;
    @BindView(R.id.gridview)
    GridView mGridView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    HomeGridViewLiveAdapter mHomeGridViewLiveAdapter;
    /**
     * Accumulates rows across pages. A successful page-1 response clears it, and the adapter is
     * given this same list.
     */
    List<NewestHomeColumnDetailsBean.DataBean.ListBean> list = new ArrayList<>();
    String teachannel_id;
    /**
     * Sent as the "live" parameter on every request.
     */
    String type;
    /**
     * A 1-based page number sent as page_number. It is reset by refresh, incremented by load-more
     * and stepped back by `onLoadFailed`.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_grid_view_live;
    }

    /**
     * Nothing is reloaded on resume, so returning to this screen keeps the rows already loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            teachannel_id = intent.getStringExtra("teachannel_id");
            type = intent.getStringExtra("type");
            String name = intent.getStringExtra("name");
            if (!TextUtils.isEmpty(name)) {
                tv_title.setText(name);
            }
            loadinglayout.setStatus(LoadingLayout.Loading);
            loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    initData();
                }
            });
        }
        initRefresh();
        // The first load runs even when the intent was missing. In that case, the channel and live
        // parameters are null.
        initData();
        relative_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRefresh() {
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
        if (!NetUtil.checkNetWork()) {
            // Offline, only the indicators stop and the page rolls back. The LoadingLayout status
            // keeps whatever it showed.
            onLoadFailed();
            return;
        } else {
            HashMap<String, String> map = new HashMap<>();
            // The two branches differ only in adding "sessionkey" when a user id is stored.
            if (UserUtils.readUserId() == null) {
                map.put("teachannel", teachannel_id);
                map.put("page_number", String.valueOf(page));
                map.put("page_size", String.valueOf(pageSize));
                map.put("live", type);
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("teachannel", teachannel_id);
                map.put("page_number", String.valueOf(page));
                map.put("page_size", String.valueOf(pageSize));
                map.put("live", type);
            }
            ApiManager.getService().getnewestcolumndetails(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<NewestHomeColumnDetailsBean>() {
                        @Override
                        protected void onSuccess(NewestHomeColumnDetailsBean newestHomeColumnDetailsBean) {
                            super.onSuccess(newestHomeColumnDetailsBean);
                            if (1 == newestHomeColumnDetailsBean.getCode()) {
                                // Page 1 replaces the existing rows, and later pages append to
                                // them.
                                if (1 == page & list.size() > 0) {
                                    list.clear();
                                }
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                list.addAll(newestHomeColumnDetailsBean.getData().getList());
                                if (list.size() > 0) {
                                    loadinglayout.setStatus(LoadingLayout.Success);
                                    // The adapter is built once, on the first non-empty result,
                                    // and later pages only notify it.
                                    if (mHomeGridViewLiveAdapter == null) {
                                        mHomeGridViewLiveAdapter = new HomeGridViewLiveAdapter(HomeGridViewLiveActivity.this, list);
                                        mGridView.setAdapter(mHomeGridViewLiveAdapter);
                                    }
                                    mHomeGridViewLiveAdapter.notifyDataSetChanged();
                                } else {
                                    // Empty is shown only when no page has produced any rows.
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                            } else {
                                // A response code other than 1 is handled like a failed request:
                                // the page rolls back and Error replaces the grid, even if rows
                                // were already shown.
                                onLoadFailed();
                                loadinglayout.setStatus(LoadingLayout.Error);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            onLoadFailed();
                            loadinglayout.setStatus(LoadingLayout.Error);
                        }
                    });
        }
    }

    /**
     * Ends both refresh and load-more as failed and undoes the page increment. For example, if
     * page 2 fails, the page returns to 1 and the next pull requests page 2 again.
     */
    private void onLoadFailed() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        if (page > 1) {
            page--;
        }
    }
}
