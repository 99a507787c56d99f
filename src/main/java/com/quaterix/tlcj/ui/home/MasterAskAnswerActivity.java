/*
 * Shows the user's question-and-answer messages as a paged list with pull-to-refresh and
 * load-more. initView sets the loading status, starts the first request and attaches an adapter
 * over listData. A refresh resets page to 0, a load-more advances it, and both then call initData.
 * initData sends the current page to the message list service. On the main thread it replaces the
 * list for page 0 or appends to it for later pages, then updates the loading layout and finishes
 * the refresh gestures.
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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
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

/**
 * 大师问答界面
 */
public class MasterAskAnswerActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.head_classicsheader)
    ClassicsHeader head_classicsheader;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * These are looked up in initView from a separately inflated no-data layout, not from the
     * bound layout.
     */
    LinearLayout lin_none;
    TextView tv_none;
    ImageView img_icon;

    //内容列表
    private List<MsgListBean.Data.DataBean> listData = new ArrayList<>();
    //当前页码
    private int page = 0;
    private String type = "myask";//我的提问

    //适配器
    MasterAskAnswerAdapter askAnswerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_master_ask_answer;
    }

    @Override
    protected void initView() {
        //加载状态
        loadinglayout.setStatus(LoadingLayout.Loading);
        //初始化无数据
        View firstLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.lineary_nonelayout, null);
        lin_none = (LinearLayout) firstLayout.findViewById(R.id.lin_none);
        tv_none = (TextView) firstLayout.findViewById(R.id.tv_none);
        img_icon = (ImageView) firstLayout.findViewById(R.id.img_icon);

        //请求数据
        initData();
        //刷新
        initRefresh();
        askAnswerAdapter = new MasterAskAnswerAdapter(this, listData);
        listview.setAdapter(askAnswerAdapter);
        back.setOnClickListener(this);
    }

    //加载刷新
    private void initRefresh() {
        //内容不满一页时不加载更多
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        //支持嵌套滚动
        refreshLayout.setEnableNestedScroll(true);
        //关闭自动加载更多
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);//触发刷新距离的百分比
        refreshLayout.finishRefresh(false);

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 0, so onSuccess clears the list before adding the
                // first page.
                page = 0;
                initData();
            }
        });
        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances before requesting. For example, page 2 becomes 3 and page_num is sent
                // as 3, and a failure sets it back to 2.
                page++;
                initData();
            }
        });
    }

    //请求我的提问
    private void initData() {
        // With no network, the refresh and load-more are finished as failed, page steps back
        // from any value a load-more already added, and an empty screen shows the no-network status.
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);// 传入false表示刷新失败
            refreshLayout.finishLoadmore(false);
            if (page > 0) {
                page--;
            }
            if (listData.isEmpty()) {
                loadinglayout.setStatus(LoadingLayout.No_Network);
            }
            return;
        } else {
            // Session keys come from stored user data, page_num carries the current page, and
            // page_size is fixed at 10.
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            map.put("page_num", String.valueOf(page));
            map.put("page_size", String.valueOf(10));
            map.put("content_type", "10");
            ApiManager.getService().msglist(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<MsgListBean>() {
                        @Override
                        protected void onSuccess(MsgListBean msgListBean) {
                            // This is checked before the code. A page-0 response clears the old
                            // list even when the code is not 1, and the else branch then shows
                            // Error because the list is empty.
                            if (page == 0) {
                                listData.clear();
                                askAnswerAdapter.notifyDataSetChanged();
                            }
                            // Only code 1 adds items. Any other code finishes the refresh and
                            // load-more as failed and steps page back.
                            if (msgListBean.getCode() == 1) {
                                //成功
                                loadinglayout.setStatus(LoadingLayout.Success);
                                refreshLayout.finishRefresh(true);// 传入false表示刷新失败
                                refreshLayout.finishLoadmore(true);// 传入false表示加载失败
                                //添加
                                listData.addAll(msgListBean.getData().getData());
                                askAnswerAdapter.notifyDataSetChanged();
                                // True only when the list was empty and this page added nothing,
                                // so the empty text is shown instead of a blank list.
                                if (listData.size() == 0 && listData.size() <= 0) {
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                    loadinglayout.setEmptyText("没有推送数据");
                                }
                            } else {
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadmore(false);
                                if (page > 0) {
                                    page--;
                                }
                                // On a failed load-more the items already shown stay visible.
                                // Error appears only when there is nothing to display.
                                loadinglayout.setStatus(listData.isEmpty() ? LoadingLayout.Error : LoadingLayout.Success);
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button has this activity as its listener.
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
        }
    }
}
