/*
 * Shows a paged list of membership reminders for the signed-in user, with pull-to-refresh and
 * load-more. A sticky UserEvent supplies the avatar and nickname, and the nickname is handed to
 * the list adapter. initData sends both session keys and the current page. A refresh resets the
 * page to 0 and replaces the rows, while a load-more increments it and appends. The loading layout
 * switches between no-network, empty, error and success states depending on the outcome and on
 * whether any rows are already shown.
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
import com.quaterix.tlcj.ui.event.UserEvent;
import com.quaterix.tlcj.ui.home.bean.ReminderBean;
import com.quaterix.tlcj.utils.NetUtil;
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

public class VipPremindActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    LinearLayout lin_none;
    ImageView img_icon;
    TextView tv_none;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    VipPremindAdapter adapter;
    /**
     * Holds the rows of every page loaded so far. A successful page-0 response clears it before
     * adding.
     */
    List<ReminderBean.DataBean.ListBean> list;
    /**
     * Zero-based page index sent with each request.
     */
    int page=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_premind;
    }
    String icon,name;
    /**
     * The subscription is sticky, so the last UserEvent posted before this activity registers is
     * delivered when register is called. Each field keeps its old value when the event carries a
     * null for it.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void getEvent(UserEvent data){
        if(data!=null){
            if(data.getAvatar()!=null){
                icon=data.getAvatar();
            }
            if(data.getNickname()!=null){
                name=data.getNickname();
            }
        }
    }
    @Override
    protected void initView() {
        // Registering first lets the sticky event set name before the adapter below receives it.
        EventBus.getDefault().register(this);
        loadinglayout.setStatus(LoadingLayout.Loading);
        View firstLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.lineary_nonelayout, null);
        lin_none = (LinearLayout) firstLayout.findViewById(R.id.lin_none);
        tv_none= (TextView) firstLayout.findViewById(R.id.tv_none);
        img_icon= (ImageView) firstLayout.findViewById(R.id.img_icon);
        // A network response is delivered to the main thread after initView returns, so list and
        // adapter exist by then. The no-network branch runs immediately, while list is still null,
        // which is why it checks for null.
        initData();
        initRefresh();
        list=new ArrayList<>();
        adapter=new VipPremindAdapter(list,this,name);
        listview.setAdapter(adapter);
        back.setOnClickListener(this);

    }

    private void initRefresh() {
        // Load-more fires only on an explicit pull and not while the rows don't fill the screen. A
        // refresh triggers once the header is pulled to half its height.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 0, which onSuccess treats as replacing the rows.
                page=0;
                initData();

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, and initData steps it back when there
                // is no network.
                page++;
                initData();


            }
        });
    }

    private void initData() {
        // Without a network the refresh header and load-more footer are closed, a load-more's page
        // step is undone, and the loading layout shows the no-network state when there are no rows.
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            if(page>0){
                page--;
            }
            loadinglayout.setStatus(list == null || list.isEmpty() ? LoadingLayout.No_Network : LoadingLayout.Success);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            map.put("page", String.valueOf(page));
            ApiManager.getService().getreminder(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<ReminderBean>() {
                        @Override
                        protected void onSuccess(ReminderBean reminderBean) {
                            // A refresh (page 0) replaces the rows and a load-more appends to
                            // them. The clear happens only after a successful response code.
                                if (1 == reminderBean.getCode()) {
                                    if(page==0){
                                        list.clear();
                                    }
                                    // On success both the refresh header and the load-more footer
                                    // are closed, whichever one started the request.
                                    loadinglayout.setStatus(LoadingLayout.Success);
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    list.addAll(reminderBean.getData().getList());
                                    adapter.notifyDataSetChanged();
                                    // Checks the accumulated list, not only this response's rows.
                                    if(list.isEmpty()){
                                        loadinglayout.setStatus(LoadingLayout.Empty);
                                        loadinglayout.setEmptyText("没有会员提醒数据");
                                    }
                                } else {
                                    refreshLayout.finishRefresh(false);
                                    refreshLayout.finishLoadmore(false);
                                    // The error state appears only when nothing is shown;
                                    // otherwise the rows already loaded stay visible.
                                    loadinglayout.setStatus(list.isEmpty() ? LoadingLayout.Error : LoadingLayout.Success);
                                }

                        }
                    });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in initView, so the bus drops its reference to this
        // activity.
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
