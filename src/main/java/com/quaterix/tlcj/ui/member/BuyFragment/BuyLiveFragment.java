/*
 * Shows the signed-in user's purchased live sessions as a paged list with pull-to-refresh and
 * load-more. onCreateView binds the views, wires the refresh listeners and then calls lazyLoad,
 * which builds the empty-hint header, attaches a LiveAdapter over livelist and starts the first
 * request. initData sends the user keys, the page number and a page size of 10. Its reply is
 * handled on the main thread: a page-1 reply clears the list before rows are added, and a later
 * page's reply appends to it. Refresh, load-more and the failure path all share the page counter:
 * refresh sets it to 1, load-more raises it, and finishLoadFailed gives back a raised page.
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
import com.quaterix.tlcj.ui.home.LiveAdapter;
import com.quaterix.tlcj.ui.home.bean.LivelistBean;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuyLiveFragment extends BaseFragment {

    @BindView(R.id.lv_more_teacher)
    ListView _listViewMoreTeacher;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page to request next. It starts at 1, is set back to 1 by refresh and is raised by
     * load-more. finishLoadFailed lowers it only when it is above 1, so it never drops below 1.
     */
    private int page = 1;
    //无数据
    LinearLayout lin_none;
    /**
     * These header views are looked up in lazyLoad, so they stay null until lazyLoad has run, and
     * onSuccess writes to them.
     */
    ImageView img_icon;
    TextView tv_none;

    //已购直播
    private LiveAdapter liveadapter;
    /**
     * Created in lazyLoad and handed to the adapter. onSuccess clears and fills this same object
     * in place rather than assigning a new list.
     */
    private List<LivelistBean.DataBean> livelist;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent. Binding, refresh setup and the first load all
        // run before the view is returned, and lazyLoad depends on the views bound here.
        View view = inflater.inflate(R.layout.fragment_buyoutfragment, null, false);
        ButterKnife.bind(this, view);
        // initRefresh runs before lazyLoad, so the listeners and finish calls act on a configured
        // layout before the first reply arrives.
        initRefresh();
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        loadinglayout.setStatus(LoadingLayout.Loading);
        View firstLayout = LayoutInflater.from(getContext()).inflate(R.layout.lineary_nonelayout, null);
        lin_none = (LinearLayout) firstLayout.findViewById(R.id.lin_none);
        tv_none = (TextView) firstLayout.findViewById(R.id.tv_none);
        img_icon = (ImageView) firstLayout.findViewById(R.id.img_icon);
        // The header is added before setAdapter, the order that ListView requires on older Android
        // versions. The hint inside it is shown or hidden by visibility, not by removing the
        // header.
        _listViewMoreTeacher.addHeaderView(firstLayout);


        livelist = new ArrayList<>();
        liveadapter = new LiveAdapter(getContext(), livelist, getActivity());
        liveadapter.setSubScribeLive("subScribeLive");
        _listViewMoreTeacher.setAdapter(liveadapter);

        initData();
    }

    private void initRefresh() {
        // Load-more needs an explicit pull and a list that fills the view, so a short first page
        // never requests page 2 by itself.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);  //触发刷新距离 0.5倍
        refreshLayout.finishRefresh(false); //不弹出刷新成功
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes onSuccess clear the list, so a refresh replaces the
                // rows instead of adding to them.
                page = 1;
                initData();
            }
        });
        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request is sent. If the request fails,
                // finishLoadFailed lowers it again: 3 becomes 4, then goes back to 3.
                page++;
                initData();
            }
        });
    }

    private void initData() {
        // Without a network, no request is made. The refresh header and footer are closed, and the
        // list keeps what it already shows.
        if (!NetUtil.checkNetWork()) {
            finishLoadFailed();
        } else {
            LogUtil.i("BuyLiveFragment", "BuyLiveFragment");
            HashMap<String, String> map = new HashMap<>();
            // Every request carries both user keys, type live, the current page and a page size of
            // 10.
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            map.put("type", "live");
            map.put("page", String.valueOf(page));
            map.put("pagesize", "10");
            ApiManager.getService().mybuylivemsg(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new NetSubscriber<LivelistBean>() {
                        @Override
                        protected void onSuccess(LivelistBean livelistBean) {
                            // The clear happens before the code check, so a page-1 reply whose
                            // code is not 1 also leaves the list empty.
                            if (page == 1) {
                                livelist.clear();
                                liveadapter.notifyDataSetChanged();
                            }
                            // A code of 1 is the only value treated as success. Any other code
                            // closes the header and footer as a failure and shows the server's
                            // message as a toast.
                            if (livelistBean.getCode() == 1) {
                                loadinglayout.setStatus(LoadingLayout.Success);
                                refreshLayout.finishRefresh(true);   //结束刷新
                                refreshLayout.finishLoadmore(true);
                                _listViewMoreTeacher.setDividerHeight(0);
                                _listViewMoreTeacher.setDivider(null);
                                livelist.addAll(livelistBean.getData());
                                // The size is checked after adding, so the hint shows only when
                                // the whole list is empty. A later page that returns no rows on
                                // top of 10 existing ones keeps the hint hidden.
                                if (livelist.size() == 0) {
                                    lin_none.setVisibility(View.VISIBLE);
                                    img_icon.setImageResource(R.drawable.ico_hint);
                                    tv_none.setText("还没有已购直播");
                                }else{
                                    lin_none.setVisibility(View.GONE);
                                    // Each non-empty reply refreshes the adapter created in
                                    // lazyLoad, which holds this same livelist.
                                    liveadapter.notifyDataSetChanged();
                                }
                            } else {
                                finishLoadFailed();
                                UIHelper.ToastUtil(livelistBean.getMsg());
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            // The base handling runs first. Then a raised page is lowered and the
                            // header and footer are closed before the error text is shown.
                            super.onError(e);
                            finishLoadFailed();
                            UIHelper.ToastUtil(e.getMessage());
                        }
                    });
        }
    }

    /**
     * Shared by three cases: no network, a reply code other than 1, and a request error. A page
     * above 1 is lowered, so 2 becomes 1 while 1 stays 1.
     */
    private void finishLoadFailed() {
        if (page > 1) {
            page--;
        }
        // Success is set even on failure, so a first load that fails leaves the list area showing
        // rather than the loading view.
        loadinglayout.setStatus(LoadingLayout.Success);
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
