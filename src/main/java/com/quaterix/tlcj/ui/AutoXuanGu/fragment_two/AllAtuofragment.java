/*
 * Loads the logged-in user's entries from myautostocklist, 20 per page, and shows them in a
 * ListView with pull-down refresh and pull-up load-more. Every load goes through initDate, which
 * reads the shared page counter and list: onResume and refresh reset page to 1, load-more raises
 * it, and finishFailed steps it back after a failure. A successful response builds a new adapter
 * and switches between the list area and an empty bottom panel by row count; with no user id the
 * panel shows and no request is sent. The fragment registers on EventBus in initView and
 * unregisters in onDestroyView, and its add buttons post addautostock.
 */
package com.quaterix.tlcj.ui.AutoXuanGu.fragment_two;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.quaterix.tlcj.ui.event.UserEvent;
import com.quaterix.tlcj.ui.home.adapter.AutoStockItemAdapter;
import com.quaterix.tlcj.ui.home.bean.AutoStockNewListBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllAtuofragment extends BaseFragment {
    @BindView(R.id.linear_bottom)
    LinearLayout linear_bottom;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.tv_addautostock)
    TextView tv_addautostock;
    /**
     * Rows shared by all pages; each successful response appends to it, and each new adapter is
     * built over this same list.
     */
    List<AutoStockNewListBean.DataBean.ListBean> list = new ArrayList<>();
    AutoStockItemAdapter mAdapter;
    /**
     * One-based page number sent as page_num; onResume and pull-down refresh set it to 1,
     * load-more raises it, finishFailed lowers it.
     */
    int page = 1;
    Timer mTimer;

    public static AllAtuofragment getInstance() {
        return new AllAtuofragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_atuo_all;
    }

    /**
     * 用户状态变化时刷新列表
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(UserEvent data) {
        // Because the subscription is sticky, a UserEvent posted before initView still arrives
        // once register runs. With a user id it reloads at the current page without resetting it;
        // without one it shows the bottom add panel and hides the list area.
        if (UserUtils.readUserId() != null) {
            initDate();
        } else {
            loadinglayout.setStatus(LoadingLayout.Success);
            linear_bottom.setVisibility(View.VISIBLE);
            loadinglayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1, so the list is cleared and rebuilt.
        page = 1;
        initDate();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initrefresh();
        // Starts in Loading; only a code 1 response or the no-user path turn it to Success. The
        // reload button retries initDate at the current page.
        loadinglayout.setStatus(LoadingLayout.Loading);
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initDate();
            }
        });
        // Footer row at the list's end; unlike tv_addautostock it posts addautostock without
        // checking login.
        View footview = LayoutInflater.from(getContext()).inflate(R.layout.fragment_autoall_bottom, null);
        LinearLayout linear_add = footview.findViewById(R.id.linear_add);
        linear_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("addautostock");
            }
        });
        listview.addFooterView(footview);

        tv_addautostock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users go to UserCenterActivity with type 1 instead of posting the
                // event.
                if (UserUtils.readUserId() != null) {
                    EventBus.getDefault().post("addautostock");
                } else {
                    Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with register in initView, so each created view holds one EventBus registration.
        EventBus.getDefault().unregister(this);
    }

    private void initrefresh() {
        // Load-more runs only when the list fills the screen and only on an explicit pull-up; a
        // pull of half the header height triggers refresh.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initDate();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more raises page before the request; if it fails, finishFailed lowers it
                // again, e.g. 2 goes to 3 and then back to 2.
                page++;
                initDate();
            }
        });
    }

    /**
     * 网络请求
     */
    private void initDate() {
        // Without a network no request is made: the loading status stays as it is and the refresh
        // indicators are finished as failed.
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() != null) {
                // Requests are keyed by the stored session id, with the current page and a fixed
                // page size of 20.
                map.put("sessionkey", UserUtils.readUserId());
                map.put("page_num", String.valueOf(page));
                map.put("page_size", "20");
                ApiManager.getService().myautostocklist(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<AutoStockNewListBean>() {
                            @Override
                            protected void onSuccess(AutoStockNewListBean autoStockListBean) {
                                super.onSuccess(autoStockListBean);
                                // Only code 1 counts as success. Any other code leaves the loading
                                // status untouched and finishes the refresh indicators as failed.
                                if (1 == autoStockListBean.getCode()) {
                                    loadinglayout.setStatus(LoadingLayout.Success);

                                    // Page 1 replaces rows and later pages append: after two loads
                                    // the list holds 40; a refresh sets page 1, clears, and keeps
                                    // the new 20. Since clearing waits for success, a failed
                                    // refresh keeps the old rows.
                                    if (list.size() > 0 && page == 1) {
                                        list.clear();
                                    }
                                    refreshLayout.finishLoadmore(true);
                                    refreshLayout.finishRefresh(true);
                                    list.addAll(autoStockListBean.getData().getList());
                                    // Visibility follows the combined list, so an empty first page
                                    // shows the bottom add panel.
                                    if (list.size() > 0) {
                                        linear_bottom.setVisibility(View.GONE);
                                        loadinglayout.setVisibility(View.VISIBLE);
                                    } else {
                                        linear_bottom.setVisibility(View.VISIBLE);
                                        loadinglayout.setVisibility(View.GONE);
                                    }

                                    // A fresh adapter over the same list is set after every
                                    // success.
                                    mAdapter = new AutoStockItemAdapter(getContext(), list);
                                    listview.setAdapter(mAdapter);
                                } else {
                                    finishFailed();
                                }
                            }

                            @Override
                            protected void onError(ApiException.ResponseThrowable e) {
                                super.onError(e);
                                // The loading status shows the error, page steps back and the
                                // refresh indicators are finished as failed.
                                loadinglayout.setStatus(LoadingLayout.Error);
                                finishFailed();

                            }
                        });
            } else {
                loadinglayout.setStatus(LoadingLayout.Success);
                linear_bottom.setVisibility(View.VISIBLE);
                loadinglayout.setVisibility(View.GONE);
            }
        } else {
            finishFailed();
        }
    }

    private void finishFailed() {
        // Page 1 never drops below 1, so a failed refresh or first load retries page 1.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
    }
}
