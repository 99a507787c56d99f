/*
 * Shows the user's purchase records as a paged list with pull-to-refresh and pull-up loading.
 * onCreateView binds the views, adds the empty-state header and sets the listeners. After that,
 * onStart, onResume and the listeners call initData, which sends the page with an empty type to
 * mybuyallmsg. A page-1 reply replaces listdata, later pages are appended, and then the adapter is
 * notified. The page field is shared by the listeners, which move it before each request, and by
 * finishLoadFailed, which moves it back on failure.
 */
package com.quaterix.tlcj.ui.member.BuyFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.quaterix.tlcj.ui.member.Bean.MyBuyAllMsgBean;
import com.quaterix.tlcj.ui.member.BuyAdapter.BuyoutmsgAdapter;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的购买--购买记录
 */
public class MyBuyMsgFragment extends BaseFragment {


    @BindView(R.id.lv_more_teacher)
    ListView _listViewMoreTeacher; //已购买列表
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    /**
     * One-based page; for example, a pull-up from page 4 asks for 5, and if that fails
     * finishLoadFailed brings it back to 4.
     */
    private int page = 1;
    /**
     * Views of the header inflated in initView; they are looked up by hand rather than bound, and
     * stay null until then.
     */
    TextView tv_none;
    LinearLayout lin_none;
    ImageView img_icon;
    private BuyoutmsgAdapter adapter;
    /**
     * The adapter is built on this object, and the fragment changes it only through clear and
     * addAll.
     */
    private List<MyBuyAllMsgBean.DataBean> listdata = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_buyoutfragment, null, false);
        ButterKnife.bind(this, view);
        initView();
        initRefresh();
        // lazyLoad is empty, so nothing is requested until onStart.
        lazyLoad();
        return view;
    }

    private void initView() {
        loadinglayout.setStatus(LoadingLayout.Loading);
        // The empty-state view is added as a list header before setAdapter, as older ListView
        // versions require, and is then toggled through lin_none.
        View firstLayout = LayoutInflater.from(getContext()).inflate(R.layout.lineary_nonelayout, null);
        lin_none = (LinearLayout) firstLayout.findViewById(R.id.lin_none);
        tv_none = (TextView) firstLayout.findViewById(R.id.tv_none);
        img_icon = (ImageView) firstLayout.findViewById(R.id.img_icon);
        _listViewMoreTeacher.addHeaderView(firstLayout);
        adapter = new BuyoutmsgAdapter(getActivity(), listdata);
        _listViewMoreTeacher.setAdapter(adapter);

    }

    /**
     * 初始化Rfresh 状态
     */
    private void initRefresh() {
        // Pull-up loading needs rows that overflow the screen and an explicit pull, as auto
        // load-more is off; refresh triggers at half the header height.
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
                page += 1;
                initData();
            }
        });
    }

    @Override
    public void lazyLoad() {

    }

    private void initData() {
        // Without network the list is kept and the refresh header and footer are closed.
        if (!NetUtil.checkNetWork()) {
            finishLoadFailed();
        } else {
            //初始化网络参数
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            // An empty type is the only request value that differs from BuyoutQuestionFragment,
            // which sends myask; 10 rows are asked for per page.
            map.put("type", "");
            map.put("page", String.valueOf(page));
            map.put("pagesize", "10");
            // Sent on an io thread; the callbacks run on the main thread and may touch views.
            ApiManager.getService().mybuyallmsg(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<MyBuyAllMsgBean>() {

                        //获取mybuyallmsg数据

                        @Override
                        protected void onSuccess(MyBuyAllMsgBean mybuymsgbean) {
                            // Runs before the code check, so a page-1 reply with another code
                            // still empties the list.
                            if (page == 1) {
                                listdata.clear();
                            }
                            // Only code 1 adds rows. Other codes are logged, with no toast, and the
                            // spinners are closed.
                            if (mybuymsgbean.getCode() == 1) {
                                loadinglayout.setStatus(LoadingLayout.Success);
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                // Dividers are removed on every successful reply, not only when
                                // the list is empty.
                                _listViewMoreTeacher.setDividerHeight(0);
                                _listViewMoreTeacher.setDivider(null);
                                listdata.addAll(mybuymsgbean.getData());
                                // Zero rows after the merge shows the no-records hint in the
                                // header; a later non-empty reply hides it again.
                                if (listdata.size() == 0) {
                                    lin_none.setVisibility(View.VISIBLE);
                                    img_icon.setImageResource(R.drawable.ico_hint);
                                    tv_none.setText("还没有购买记录");
                                    adapter.notifyDataSetChanged();
                                } else {
                                    lin_none.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // The server message goes only to the log; finishLoadFailed then
                                // undoes an advanced page.
                                LogUtil.i("e", mybuymsgbean.getMsg());
                                finishLoadFailed();
                                adapter.notifyDataSetChanged();
                                loadinglayout.setStatus(LoadingLayout.Success);
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            finishLoadFailed();
                            // The error also switches the loading layout to Success, so the
                            // spinner ends even when the first load fails.
                            loadinglayout.setStatus(LoadingLayout.Success);
                        }
                    });

        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Together with onResume, each return to the front sends two requests for page 1.
        page = 1;
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /** A failed or skipped load: closes the refresh header and the load-more footer and gives back
     * an advanced page. */
    private void finishLoadFailed() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        // A failed refresh keeps page 1, while a failed pull-up for page 2 returns to 1.
        if (page > 1) {
            page -= 1;
        }
    }
}
