/*
 * Shows a paged list of teachers for the room whose id comes from the launching intent's "roomid"
 * extra. initView reads that extra, sends the first request through initDate and wires
 * pull-to-refresh and load-more through initRefresh. Both gestures change the shared page counter
 * and call initDate again. initDate posts the session key, page, page size and room id to the
 * real-time guidance list endpoint on an IO thread and handles the reply on the main thread.
 * There, page 1 replaces the accumulated list and later pages append to it. The LoadingLayout
 * status (Loading, Success, Empty or Error) reflects the latest outcome, and its reload button
 * repeats the current request.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.quaterix.tlcj.ui.home.adapter.RealTimeGuiDanceSelectTeacherListAdapter;
import com.quaterix.tlcj.ui.home.bean.RealTimeGuiDanceBean;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RealTimeGuiDanceSelectTeacherActivity extends BaseActivity{

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    RealTimeGuiDanceSelectTeacherListAdapter mSelectTeacherListAdapter;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number sent as page_num; it is reset to 1 on refresh and increased by one
     * before each load-more request.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Accumulates teachers across pages; the adapter is handed this same list instance, and
     * notifyDataSetChanged is called after it is cleared or appended to.
     */
    List<RealTimeGuiDanceBean.DataBean.TeacherListBean> list=new ArrayList<>();
    String roomid;
    String teachannel_id;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_realtimeguidanceselectteacher;
    }

    @Override
    protected void initView() {
        // Starts in the Loading status and keeps it until a reply arrives, because initDate sends
        // nothing when there is no network connection.
        loadinglayout.setStatus(LoadingLayout.Loading);
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reloading repeats the request with the current page value; it does not reset the
                // page to 1.
                initDate();
            }
        });
        Intent intent=getIntent();
        // Data loading and the refresh listeners are set up only when an intent is present; roomid
        // is still null if the extra is absent.
        if (intent!=null) {
            roomid = intent.getStringExtra("roomid");
            initDate();
            initRefresh();
        }
        back.setOnClickListener(new View.OnClickListener() {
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
                // A pull-down restarts from the first page, which makes onSuccess clear the list
                // before adding the reply.
                page = 1;
                initDate();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page, and onSuccess appends its reply to the rows
                // already shown.
                page++;
                initDate();
            }
        });
    }

    private void initDate() {
        // With no network nothing is requested, so an active refresh or load-more indicator is not
        // finished here.
        if (NetUtil.checkNetWork()) {
            HashMap<String,String> map=new HashMap<>();
            // The parameters are added only when a user id is stored; otherwise the request goes
            // out with an empty map.
            if (UserUtils.readUserId()!= null) {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("page_num", String.valueOf(page));
                map.put("page_size", String.valueOf(pageSize));
                map.put("room_id", roomid);
            }
            // Network work runs on the IO scheduler and the callbacks run on the Android main
            // thread, because they change views.
            ApiManager.getService().getrealtimeguidancelist(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<RealTimeGuiDanceBean>() {
                        @Override
                        protected void onSuccess(RealTimeGuiDanceBean realTimeGuiDanceBean) {
                            super.onSuccess(realTimeGuiDanceBean);
                            // Only code 1 touches the list; other codes show the Error status.
                            if (1 == realTimeGuiDanceBean.getCode()) {
                                loadinglayout.setStatus(LoadingLayout.Success);
                                refreshLayout.finishLoadmore(true);
                                refreshLayout.finishRefresh(true);
                                // Page 1 replaces the list: a refresh that returns 20 teachers
                                // after three loaded pages leaves exactly those 20.
                                if (page==1){
                                    if (list.size()>0){
                                        list.clear();
                                    }
                                }
                                list.addAll(realTimeGuiDanceBean.getData().getTeacherList());
                                // The first success sets the layout manager and adapter; later
                                // ones refresh it over the whole accumulated list.
                                if (list.size()>0){
                                    if (mSelectTeacherListAdapter==null) {
                                        // Built with the application context, and the rows scroll
                                        // vertically.
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        recyclerview.setLayoutManager(linearLayoutManager);
                                        mSelectTeacherListAdapter=new RealTimeGuiDanceSelectTeacherListAdapter(RealTimeGuiDanceSelectTeacherActivity.this,list);
                                        recyclerview.setAdapter(mSelectTeacherListAdapter);
                                    }
                                    mSelectTeacherListAdapter.notifyDataSetChanged();
                                }else {
                                    // Empty is shown only when the whole accumulated list is
                                    // empty; 20 rows followed by an empty page 2 still shows those
                                    // 20 rows with the Success status.
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                            } else {
                                // A code other than 1 ends both indicators as failed, and the list
                                // keeps its previous contents.
                                loadinglayout.setStatus(LoadingLayout.Error);
                                refreshLayout.finishLoadmore(false);
                                refreshLayout.finishRefresh(false);
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            // Failures delivered through onError get the same Error status and
                            // failed finishes as a code other than 1.
                            loadinglayout.setStatus(LoadingLayout.Error);
                            refreshLayout.finishLoadmore(false);
                            refreshLayout.finishRefresh(false);
                        }
                    });
        }
    }
    public static final int RESULT_CODE = 1;
}
