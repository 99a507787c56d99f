/*
 * Loads pages of messages from the msglist service into a ListView, with pull-to-refresh reloading
 * page 1 and load-more fetching the next page. initView registers for a sticky UserEvent before
 * the first request, so the avatar and nickname of an already posted event are in icon and name
 * when the first page creates the adapter. Both refresh listeners change the shared page counter
 * and then call initData. On success, page 1 replaces the list and later pages append to it, while
 * handleLoadFailure rolls the counter back so a failed page is requested again. The LoadingLayout
 * starts at Loading and ends at Success, Empty or Error depending on the outcome.
 */
package com.quaterix.tlcj.ui.home;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.event.UserEvent;
import com.quaterix.tlcj.ui.home.adapter.ReplyAdapter;
import com.quaterix.tlcj.ui.home.bean.MsgListBean;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CenterReplyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Rows shown by the list. They are cleared only when page 1 comes back, and this same list
     * object is passed to each new ReplyAdapter.
     */
    List<MsgListBean.Data.DataBean> list = new ArrayList<>();
    ReplyAdapter mAdapter;
    /**
     * 1-based page number sent as page_num. It is raised before a load-more request and lowered
     * again when that request fails or there is no network, so it stays at the last page that
     * loaded.
     */
    int page = 1;
    int pageSize = 10;
    @BindView(R.id.loadinglayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    String icon;
    String name;
    /**
     * Sticky subscription: EventBus hands over the last posted UserEvent as soon as register runs,
     * and any later one on the main thread. A null avatar or nickname leaves the previous icon or
     * name in place.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(UserEvent data) {
        if (data != null) {
            if (data.getAvatar() != null) {
                icon = data.getAvatar();
            }
            if (data.getNickname() != null) {
                name = data.getNickname();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_center_reply;
    }

    @Override
    protected void initView() {
        // Registered before initData so a pending sticky UserEvent can fill icon and name before
        // the first response builds the adapter.
        EventBus.getDefault().register(this);
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        initrefresh();
        initData();
        back.setOnClickListener(this);
    }

    private void initrefresh() {
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setHeaderTriggerRate(.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts over from page 1, which makes onSuccess clear the list
                // and rebuild the adapter.
                page = 1;
                initData();

            }
        });
        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request so it asks for the next page. For example, after
                // page 1 this sends page_num 2, and a failure sets it back to 1, so the next
                // load-more asks for 2 again.
                page++;
                initData();

            }
        });
    }

    /**
     * Sends one msglist request for the current page and handles the answer on the main thread.
     * With no network, nothing is sent and a load-more increment is undone.
     */
    private void initData() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            map.put("page_num", String.valueOf(page));
            map.put("page_size", String.valueOf(pageSize));
            map.put("content_type", "10");
            // The request runs on an io thread and the callbacks below run on the main thread,
            // where the views may be touched.
            ApiManager.getService().msglist(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<MsgListBean>() {
                        @Override
                        protected void onSuccess(MsgListBean replyBean) {
                            super.onSuccess(replyBean);
                            // Only code 1 counts as success. Any other code leaves the list as it
                            // is and ends the refresh or load-more as failed.
                            if (1 == replyBean.getCode()) {
                                mLoadingLayout.setStatus(LoadingLayout.Success);
                                refreshLayout.finishRefresh(true);//传入false表示刷新失败
                                refreshLayout.finishLoadmore(true);//传入false表示刷新失败
                                if (1 == page) {
                                    list.clear();
                                }
                                list.addAll(replyBean.getData().getData());
                                // Checked after appending, so Empty replaces the Success status
                                // only when the whole list, not just this page, has no rows.
                                if (list.size() <= 0) {
                                    mLoadingLayout.setStatus(LoadingLayout.Empty);
                                    mLoadingLayout.setEmptyText("没有推送数据");
                                }
                                // The adapter is rebuilt on every first page so it picks up the
                                // latest icon and name; a later page keeps it and the position.
                                if (1 == page) {
                                    mAdapter = new ReplyAdapter(getApplicationContext(), list, icon, name);
                                    listView.setAdapter(mAdapter);
                                }
                                // For a later page, this is what makes the existing adapter show
                                // the rows appended above.
                                mAdapter.notifyDataSetChanged();
                            } else {
                                handleLoadFailure();
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            // The error text is shown as a toast before the shared failure
                            // handling.
                            UIHelper.ToastUtil(e.getMessage());
                            handleLoadFailure();
                        }
                    });
        } else if (page > 1) {
            // Offline, the increment made by onLoadmore is undone so the next attempt asks for the
            // same page; page 1 stays as it is.
            page--;
        }
    }

    /**
     * Shared by a non-1 response code and a request error. It reverts a load-more page, ends both
     * the refresh and the load-more as failed, and shows Error only when there are no rows, so
     * rows already on screen stay visible.
     */
    private void handleLoadFailure() {
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        if (list.isEmpty()) {
            mLoadingLayout.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so this activity no longer receives UserEvent once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
