/*
 * Fetches a paged stock list for one block from the stocklist API and shows it in a vertical
 * RecyclerView with pull-to-refresh and load-more. An EventBus String event, onResume, the reload
 * action, a refresh and a load-more each set page_num (the event also sets block) and then call
 * initDate. initDate sends the request off the main thread and handles the reply on it. list is
 * shared with the adapter: page 1 clears it and later pages append to it. finishFailed ends both
 * refresh indicators and steps page_num back after a failed load-more.
 */
package com.quaterix.tlcj.ui.home.fragment_hangqing.fragment_bangdan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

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
import com.quaterix.tlcj.ui.home.adapter.HQzhangfuAdapter;
import com.quaterix.tlcj.ui.home.bean.StockListBean;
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

//股票涨幅榜
public class HQzhangfuFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView listview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    Timer mTimer;
    HQzhangfuAdapter mHQzhangfuAdapter;

    /**
     * Passed to HQzhangfuAdapter by reference, so rows from later pages appear with only a notify.
     */
    List<StockListBean.DataBeanX> list=new ArrayList<>();
    List<String> listprice=new ArrayList<>();
    List<String> listamountlimit=new ArrayList<>();

    /**
     * page_num starts at 1 and is sent with page_size in every request. Load-more raises it, and
     * every other trigger resets it to 1.
     */
    int page_num = 1;//页码
    int page_size = 10;//每页条数
    /**
     * Sent as the block parameter. It stays SZ until an event selects another block.
     */
    String block="SZ";//SH_上证 SZ_深证CY_创业板

    public static HQzhangfuFragment getInstance() {
        return new HQzhangfuFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hq_zhangfu;
    }

    /**
     * Any String posted on the default bus reaches this method, but only SH, SZ and CY act, each
     * switching to page 1 of that block. sticky = true also lets a value sent with postSticky
     * arrive at registration. Values sent with post, as the index adapter does, arrive only while
     * the fragment is registered.
     */
    @Subscribe(sticky = true)
    public void getEvent(String data) {
        if (!TextUtils.isEmpty(data)) {
            if (data.equals("SH")){
                loadinglayout.setStatus(LoadingLayout.Loading);
                page_num=1;
                block="SH";
                initDate(block);
            }else if (data.equals("SZ")){
                loadinglayout.setStatus(LoadingLayout.Loading);
                page_num=1;
                block="SZ";
                initDate(block);
            }else if (data.equals("CY")){
                loadinglayout.setStatus(LoadingLayout.Loading);
                page_num=1;
                block="CY";
                initDate(block);
            }

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // This reloads the first page of the current block.
        page_num=1;
        initDate(block);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the pair follows the view's life.
        // EventBus throws if the same object registers twice without unregistering.
        EventBus.getDefault().register(this);
        loadinglayout.setStatus(LoadingLayout.Loading);
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                page_num=1;
                initDate(block);
            }
        });
        initrefresh();
    }
    //刷新
    private void initrefresh() {
        // These settings make load-more start only from a drag over a full screen of rows, never
        // automatically, and set the header trigger rate to 0.5.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page_num=1;
                initDate(block);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request. If the request fails, finishFailed lowers it again so
                // the next load-more asks for the same page.
                page_num++;
                initDate(block);
            }
        });

    }
    private void initDate(String block) {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            // Both branches send the same three parameters, and sessionkey is added only when a
            // user id is stored. For page 1 of SZ the map holds page_num 1, page_size 10 and block
            // SZ.
            if (UserUtils.readUserId() == null) {
                map.put("page_num", String.valueOf(page_num));
                map.put("page_size", String.valueOf(page_size));
                map.put("block",block);
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("page_num", String.valueOf(page_num));
                map.put("page_size", String.valueOf(page_size));
                map.put("block",block);
            }
            // The request runs on the io scheduler and the callbacks run on the main thread, which
            // they need because they touch views.
            ApiManager.getService().stocklist(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<StockListBean>() {
                        @Override
                        protected void onSuccess(StockListBean stockListBean) {
                            super.onSuccess(stockListBean);
                            // Only code 1 updates the list. Any other code leaves the list and the
                            // status untouched and ends the refresh indicators.
                            if (1==stockListBean.getCode()){
                                // Clearing on page 1 makes a refresh or block switch replace the
                                // rows instead of adding to them.
                                if (page_num==1){
                                    if (list.size()>0){
                                        list.clear();
                                    }
                                }
                                refreshLayout.finishLoadmore(true);
                                refreshLayout.finishRefresh(true);
                                for (int i = 0; i <stockListBean.getData().size() ; i++) {
                                    // Rows whose quoted price is 0 are dropped, so a page of 10
                                    // rows with two zero prices adds 8.
                                    if (stockListBean.getData().get(i).getGetquote().getData().getPrice()!=0){
                                        list.add(stockListBean.getData().get(i));
                                    }
                                }
                                // A new layout manager and adapter are built for page 1. Later
                                // pages update the existing adapter in place.
                                if (list.size()>0){
                                    loadinglayout.setStatus(LoadingLayout.Success);
                                    if (page_num>1 && mHQzhangfuAdapter!=null && listview.getAdapter()==mHQzhangfuAdapter){
                                        mHQzhangfuAdapter.notifyDataSetChanged();
                                    }else {
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        listview.setLayoutManager(linearLayoutManager);
                                        mHQzhangfuAdapter=new HQzhangfuAdapter(getContext(),list);
                                        listview.setAdapter(mHQzhangfuAdapter);
                                    }
                                }else if (list.size()==0){
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                            }else {
                                finishFailed();
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            // Any request failure sets the Error status. Its reload listener calls
                            // initDate again with the current block.
                            loadinglayout.setStatus(LoadingLayout.Error);
                            finishFailed();
                        }
                    });
        } else {
            // Without a network no request is sent and the status view is left as it was. Only the
            // indicators end, and page_num steps back.
            finishFailed();
        }
    }

    /**
     * Runs on a failed request, a non-1 code and a missing network. After a failed load-more from
     * page 2, page_num returns to 1, so the next load-more asks for page 2 again. Page 1 is never
     * lowered to 0.
     */
    private void finishFailed() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        if (page_num>1){
            page_num--;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
