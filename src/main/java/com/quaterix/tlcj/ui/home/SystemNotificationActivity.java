/*
 * Shows the user's server messages as a paged ListView, ten rows per request, with pull-to-refresh
 * and pull-to-load-more. initView sets up the views and starts the first fetch. A refresh sets
 * page back to 0 and a load-more raises it; both then go through initData. On success, initData
 * replaces the rows when page is 0 and otherwise appends them to the list the adapter reads. The
 * page field is shared state: when no request can be made, or the reply code is not 1, page is
 * stepped back, so the next pull asks for the same page again. The LoadingLayout starts in its
 * loading state. Later it switches to empty, error or no-network only while no rows are shown.
 */
package com.quaterix.tlcj.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.home.bean.MsgListBean;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SystemNotificationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.listview)
    ListView listview;
    SystemNotificationAdapter adapter;
    /**
     * Zero-based page index sent as page_num. A refresh sets it to 0 and a load-more increments it
     * before the request goes out.
     */
    int page=0;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    LinearLayout lin_none;
    TextView tv_none;
    ImageView img_icon;
    /**
     * The adapter reads this same list. Rows are cleared and added in place, then
     * notifyDataSetChanged redraws them.
     */
    List<MsgListBean.Data.DataBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_notification;
    }

    @Override
    protected void initView() {
        // The loading view stays until initData or its callback sets another status.
        loadinglayout.setStatus(LoadingLayout.Loading);
        View firstLayout= LayoutInflater.from(getApplicationContext()).inflate(R.layout.lineary_nonelayout,null);
        lin_none=(LinearLayout)firstLayout.findViewById(R.id.lin_none);
        tv_none=(TextView)firstLayout.findViewById(R.id.tv_none);
        img_icon=(ImageView)firstLayout.findViewById(R.id.img_icon);
        // The first request is sent before list and adapter are created below. The null check on
        // list in the no-network branch of initData covers this call.
        initData();
        initRefresh();
        list = new ArrayList<>();
        adapter = new SystemNotificationAdapter(this,list);
        listview.setAdapter(adapter);
        back.setOnClickListener(this);
    }
    private void initRefresh() {
        // Load-more stays off while the rows do not fill the screen, and auto load-more is off, so
        // the next page is fetched only when the user pulls up.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 0 makes onSuccess clear the old rows before adding the new ones.
                page=0;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request. initData lowers it again if the request
                // cannot be made or fails.
                page++;
                initData();
            }
        });
    }
    private void initData() {
        // With no network, the indicators are stopped, the page is stepped back and no request is sent.
        if(!NetUtil.checkNetWork()){
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            if(page>0){
                page--;
            }
            if(list==null||list.isEmpty()){
                loadinglayout.setStatus(LoadingLayout.No_Network);
            }
        }else{
            // Parameters are the session and third-party keys from UserUtils, the page index, a
            // fixed page size of 10 and a fixed content type.
            HashMap<String,String> map=new HashMap<>();
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            map.put("page_num",String.valueOf(page));
            map.put("page_size",String.valueOf(10));
            map.put("content_type","14");
            // The network call runs on an IO thread and the callback runs on the main thread, so
            // the list, adapter and layouts can be touched there.
            ApiManager.getService().msglist(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<MsgListBean>() {
                        @Override
                        protected void onSuccess(MsgListBean systemnotificationbean) {
                            // Code 1 replaces or appends the rows; any other code stops the
                            // indicators and steps the page back.
                            if(1==systemnotificationbean.getCode()){
                                // Example: after pages 0 and 1 (20 rows) a refresh sets page to 0.
                                // The 20 rows are cleared and at most 10 new ones are added.
                                if(page==0){
                                    list.clear();
                                }
                                loadinglayout.setStatus(LoadingLayout.Success);
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                list.addAll(systemnotificationbean.getData().getData());
                                adapter.notifyDataSetChanged();
                                // This holds only when page 0 came back with no rows. An empty
                                // later page leaves the earlier rows showing with Success status.
                                if(list.size()==0) {
                                    if (list.size() <= 0) {
                                        loadinglayout.setStatus(LoadingLayout.Empty);
                                        loadinglayout.setEmptyText("没有推送数据");
                                    }
                                }
                            }else{
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadmore(false);
                                // Example: a load-more moves page from 2 to 3 and fails, so page
                                // returns to 2 and the next pull asks for page 3 again.
                                if(page>0){
                                    page--;
                                }
                                // Error is shown only when there is nothing on screen. Otherwise
                                // the rows already loaded stay visible.
                                if(list.size()==0){
                                    loadinglayout.setStatus(LoadingLayout.Error);
                                }
                            }
                        }
                    });
        }
    }
    @Override
    public void onClick(View v) {
        int id =v.getId();
        // The back view is the only view this listener is registered on.
        switch (id){
            case R.id.back :
                finish();
                break;
        }

    }
}
