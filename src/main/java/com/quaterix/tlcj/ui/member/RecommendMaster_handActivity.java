/*
 * Shows a paged list of recommended teachers, with pull-to-refresh and load-more. _page is the
 * state shared by all loads: refresh sets it to 1, load-more adds 1, and getdata asks for that
 * page with 20 rows per page. A successful page 1 replaces the list, while later pages append to
 * it. A failure gives the page back, so after a failed load-more from page 2 the counter returns
 * to 2. Every onResume reloads from page 1. A single adapter over listData is created on the first
 * success and notified after each later one.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Context;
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
import com.quaterix.tlcj.ui.member.Bean.TeacherBean;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RecommendMaster_handActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    RelativeLayout rl_back;
    @BindView(R.id.listView)
    ListView listview;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Context context;

    /**
     * Holds the page most recently requested; it is 1-based.
     */
    private int _page = 1;
    private List<TeacherBean.DataBean> listData = new ArrayList<>();
    private RecommendAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remcommend_masterhand;
    }

    @Override
    protected void initView() {

        // The loading status stays on until the first response arrives or fails.
        loadinglayout.setStatus(LoadingLayout.Loading);
        context = this;
        rl_back.setOnClickListener(this);

        initRefresh();

    }

    private void initRefresh() {
        // Load-more stays off while the list does not fill the screen, and it never starts on its
        // own.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        // Any refresh header still showing is closed as failed before the listeners are attached.
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                _page = 1;
                getdata();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // The page is advanced before the request, and any failure path rolls it back.
                _page += 1;
                getdata();
            }
        });
    }

    private void getdata() {
        // With no network, no request is made, and the refresh or load-more indicator is closed as
        // failed.
        if (!NetUtil.checkNetWork()) {
            finishLoadFailed();
            return;
        }

        // Arguments are the user id, a second stored user id, an empty string, the page and a page
        // size of 20. The request runs on an IO thread and its results arrive on the main thread,
        // where the views can be touched.
        ApiManager.getService().getRecoendmasterteacher(UserUtils.readUserId(), UserUtils.readThreeUserId(), "", _page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<TeacherBean>() {
                    @Override
                    protected void onSuccess(TeacherBean teacherBean) {
                        // The clear happens before the code check, so any page-1 reply empties the
                        // old list.
                        if (_page == 1 && listData.size() > 0) {
                            listData.clear();
                        }
                        // Only code 1 counts as success; any other code is shown as a toast.
                        if (teacherBean.getCode() == 1) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            loadinglayout.setStatus(LoadingLayout.Success);
                            listData.addAll(teacherBean.getData());
                            // Empty is set only when the whole accumulated list is empty, not when
                            // one later page returns nothing.
                            if (listData.size() == 0) {
                                loadinglayout.setStatus(LoadingLayout.Empty);
                            }
                            // One adapter is set over the shared listData and notified after every
                            // successful page.
                            if (adapter == null) {
                                adapter = new RecommendAdapter(context,listData);
                                listview.setAdapter(adapter);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            UIHelper.ToastUtil(teacherBean.toString());
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            // A failed later page returns the counter to the previous page, while
                            // a failed first page shows the error view.
                            if (_page > 1) {
                                _page -= 1;
                            } else {
                                loadinglayout.setStatus(LoadingLayout.Error);
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        super.onError(e);
                        finishLoadFailed();
                        // Error is set on every failure, whatever the page.
                        loadinglayout.setStatus(LoadingLayout.Error);
                    }
                });

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and reloads from page 1, which clears the list first.
        _page = 1;
        getdata();
    }

    @Override
    public void onClick(View v) {
        // Only the back view has a handler here.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }

    }

    /** A failed or skipped load: closes the refresh header and the load-more footer and gives back
     * an advanced page. */
    private void finishLoadFailed() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        if (_page > 1) {
            _page -= 1;
        }
    }
}
