/*
 * Fetches a paged stock list for one block from the stocklisttest API, with an optional sort order
 * in weigh, and shows it in a vertical RecyclerView with pull-to-refresh and load-more. Two header
 * rows switch the sort: each click flips its own flag, picks weigh with or without "desc", resets
 * to page 1, reloads and updates both sort icons. An EventBus String event picks the block and
 * clears the sort. Every path ends in initDate, which builds the request and handles the reply on
 * the main thread. list is shared with the adapter, cleared on page 1 and appended to on later
 * pages.
 */
package com.quaterix.tlcj.ui.home.fragment_hangqing.fragment_bangdan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.quaterix.tlcj.ui.home.adapter.HQzhangfuTestAdapter;
import com.quaterix.tlcj.ui.home.bean.StockListTestBean;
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
public class HQzhangfuTestFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView listview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.linear_price)
    LinearLayout linear_price;
    @BindView(R.id.linear_chg)
    LinearLayout linear_chg;
    @BindView(R.id.iv_weighprice)
    ImageView iv_weighprice;
    @BindView(R.id.iv_weighchg)
    ImageView iv_weighchg;
    Timer mTimer;
    HQzhangfuTestAdapter mHQzhangfuAdapter;

    /**
     * Handed to HQzhangfuTestAdapter by reference. Rows are added as returned, with no price
     * filter.
     */
    List<StockListTestBean.DataBean> list=new ArrayList<>();
    List<String> listprice=new ArrayList<>();
    List<String> listamountlimit=new ArrayList<>();

    int page_num = 1;//页码
    int page_size = 10;//每页条数
    String block="SZ";//SH=上证  SZ=深证CY=创业板
    /**
     * Sent as the weigh parameter even when empty. An empty value also makes initDate reset both
     * sort icons.
     */
    String weigh="";//空、price_正序  price desc_逆序 chg_正序  chg desc
    /**
     * Each header keeps its own flag, and neither click resets the other's. Clicking price, price,
     * then chg sends "price", "price desc", then "chg".
     */
    boolean isweighprice=true;
    boolean isweighchg=true;

    public static HQzhangfuTestFragment getInstance() {
        return new HQzhangfuTestFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hq_zhangfu_test;
    }

    @Subscribe(sticky = true)
    public void getEvent(String data) {
        if (!TextUtils.isEmpty(data)) {
            if (data.equals("SH")){
                loadinglayout.setStatus(LoadingLayout.Loading);
                block="SH";
                // A block switch drops the sort but leaves both flags as they were, so the next
                // price click continues from wherever its flag stood.
                weigh="";
                page_num=1;
                initDate(block,weigh);
            }else if (data.equals("SZ")){
                loadinglayout.setStatus(LoadingLayout.Loading);
                block="SZ";
                weigh="";
                page_num=1;
                initDate(block,weigh);
            }else if (data.equals("CY")){
                loadinglayout.setStatus(LoadingLayout.Loading);
                block="CY";
                weigh="";
                page_num=1;
                initDate(block,weigh);
            }

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // This reloads page 1 with the current block and sort, so the result replaces the list.
        page_num=1;
        initDate(block,weigh);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        loadinglayout.setStatus(LoadingLayout.Loading);
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retries with the current block, weigh and page_num, without resetting the page.
                initDate(block,weigh);
            }
        });
        initrefresh();
        linear_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While true, the next click sends "price" and shows the darrow icon. While false,
                // it sends "price desc" with the uarrow icon. The chg icon returns to
                // ico_hqhs_weigh either way, and isweighchg keeps its value.
                if (isweighprice){
                    isweighprice=false;
                    weigh="price";
                    page_num=1;
                    initDate(block,weigh);
                    // The icons change right after the request is sent, before any reply, and stay
                    // changed if the request fails.
                    iv_weighprice.setImageResource(R.drawable.ico_hqhs_darrow);
                    iv_weighchg.setImageResource(R.drawable.ico_hqhs_weigh);
                }else {
                    isweighprice=true;
                    weigh="price desc";
                    page_num=1;
                    initDate(block,weigh);
                    iv_weighprice.setImageResource(R.drawable.ico_hqhs_uarrow);
                    iv_weighchg.setImageResource(R.drawable.ico_hqhs_weigh);
                }

            }
        });
        linear_chg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the price header: "chg" with the darrow icon first, then "chg desc"
                // with uarrow. The price icon returns to ico_hqhs_weigh.
                if (isweighchg){
                    isweighchg=false;
                    weigh="chg";
                    page_num=1;
                    initDate(block,weigh);
                    iv_weighchg.setImageResource(R.drawable.ico_hqhs_darrow);
                    iv_weighprice.setImageResource(R.drawable.ico_hqhs_weigh);
                }else {
                    isweighchg=true;
                    weigh="chg desc";
                    page_num=1;
                    initDate(block,weigh);
                    iv_weighchg.setImageResource(R.drawable.ico_hqhs_uarrow);
                    iv_weighprice.setImageResource(R.drawable.ico_hqhs_weigh);
                }
            }
        });
    }
    //刷新
    private void initrefresh() {
        // Load-more starts only from a drag over a full screen of rows, never automatically.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page_num=1;
                initDate(block,weigh);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request, so initDate asks for the next page with the same
                // block and weigh.
                page_num++;
                initDate(block,weigh);
            }
        });

    }
    private void initDate(String block, String weigh) {
        if (NetUtil.checkNetWork()) {
            // Only an empty weigh resets the icons, so a block switch shows both as unsorted. The
            // reset happens only when a request is actually sent.
            if (TextUtils.isEmpty(weigh)){
                iv_weighchg.setImageResource(R.drawable.ico_hqhs_weigh);
                iv_weighprice.setImageResource(R.drawable.ico_hqhs_weigh);
            }

            HashMap<String, String> map = new HashMap<>();
            // sessionkey is added only when a user id is stored. block and weigh are sent either
            // way, for example page_num 1, page_size 10, block SH and weigh "chg desc".
            if (UserUtils.readUserId() == null) {
                map.put("page_num", String.valueOf(page_num));
                map.put("page_size", String.valueOf(page_size));
                map.put("block",block);
                map.put("weigh",weigh);
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("page_num", String.valueOf(page_num));
                map.put("page_size", String.valueOf(page_size));
                map.put("block",block);
                map.put("weigh",weigh);
            }
            // The request runs on the io scheduler and the callbacks run on the main thread, where
            // they update views.
            ApiManager.getService().stocklisttest(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<StockListTestBean>() {
                        @Override
                        protected void onSuccess(StockListTestBean stockListBean) {
                            super.onSuccess(stockListBean);
                            if (1==stockListBean.getCode()){
                                // Page 1 replaces the rows, so a sort change or block switch does
                                // not mix old and new orders.
                                if (page_num==1){
                                    if (list.size()>0){
                                        list.clear();
                                    }
                                }
                                refreshLayout.finishLoadmore(true);
                                refreshLayout.finishRefresh(true);
                                 // getData is appended in the order the reply lists it, so the
                                 // rows appear in whatever order the server returns.
                                 list.addAll(stockListBean.getData());
                                // The adapter and layout manager are recreated for page 1, so the
                                // list redraws from the top; later pages update the adapter in
                                // place. An empty result after appending sets the Empty status.
                                if (list.size()>0){
                                    loadinglayout.setStatus(LoadingLayout.Success);
                                    // All three conditions must hold to reuse the adapter.
                                    // Otherwise a new one is set, even on later pages.
                                    if (page_num>1 && mHQzhangfuAdapter!=null && listview.getAdapter()==mHQzhangfuAdapter){
                                        mHQzhangfuAdapter.notifyDataSetChanged();
                                    }else {
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        listview.setLayoutManager(linearLayoutManager);
                                        mHQzhangfuAdapter=new HQzhangfuTestAdapter(getContext(),list);
                                        listview.setAdapter(mHQzhangfuAdapter);
                                    }
                                }else if (list.size()==0){
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            // Any failure sets the Error status. Its reload listener retries with the
                            // current block and weigh.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            loadinglayout.setStatus(LoadingLayout.Error);
                        }
                    });
        } else {
            // Without a network no request is sent. The indicators end and Error shows, so the
            // reload action can retry.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            loadinglayout.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView. EventBus throws if the same object registers
        // twice without unregistering.
        EventBus.getDefault().unregister(this);
    }
}
