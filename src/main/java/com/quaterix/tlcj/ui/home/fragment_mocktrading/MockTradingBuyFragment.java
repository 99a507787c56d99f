/*
 * Shows a mock trading buy screen: a three-tab pager of position pages plus two list views for
 * five-level buy and sell quotes. initView appends five entries to the shared
 * WebSocketConnManager.list, then builds the pager from mFragments and mTitles and attaches the
 * tab strip to it. initfenshiDate requests quote data for a stock code on an IO thread. On the
 * main thread it rebuilds listsell and listbuy from the first returned record and gives the two
 * list views new adapters. Both initView and that callback use the @BindView fields, so those
 * views must be bound before either runs.
 */
package com.quaterix.tlcj.ui.home.fragment_mocktrading;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.WebSocketConnManager;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.home.View.MyViewPager;
import com.quaterix.tlcj.ui.stockmap.adapter.StockMoreFiveSpeedSellAdapter;
import com.quaterix.tlcj.ui.stockmap.adapter.StockMoreFiveSpeedbuyAdapter;
import com.quaterix.tlcj.ui.stockmap.bean.FiveSpeedBean;
import com.quaterix.tlcj.ui.stockmap.bean.StockFiveSpeedBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MockTradingBuyFragment extends BaseFragment {

    @BindView(R.id.slidingtabLayout)
    SlidingTabLayout slidingtabLayout;
    @BindView(R.id.viewpager)
    MyViewPager viewpager;
    @BindView(R.id.listview_buy)
    ListView listview_buy;
    @BindView(R.id.listview_sell)
    ListView listview_sell;

    /**
     * Records from the latest response. It is cleared when a new fetch starts and replaced in
     * onSuccess.
     */
    List<StockFiveSpeedBean.DataBean> paramdata;
    MyPagerAdapter mMyPagerAdapter;
    StockMoreFiveSpeedbuyAdapter mStockMoreFiveSpeedbuyAdapter;
    StockMoreFiveSpeedSellAdapter mStockMoreFiveSpeedSellAdapter;

    /**
     * Pager pages. Position i here pairs with mTitles[i], so both arrays must keep the same length
     * for getPageTitle to stay in range.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = new String[]{
            "我的持仓",
            "当日成交",
            "当日委托"
    };

    /**
     * Row lists for the buy and sell quote views. They are cleared and refilled on each successful
     * fetch, and the adapters are built over them.
     */
    private ArrayList<FiveSpeedBean> listbuy = new ArrayList<>();
    private ArrayList<FiveSpeedBean> listsell = new ArrayList<>();

    public static MockTradingBuyFragment getInstance() {
        return new MockTradingBuyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mocktrading_buy;
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Each run of initView appends "0" to "4" to the shared list again; nothing in this class
        // removes them.
        initData();

        mFragments.add(new MyPositionFragment());
        mFragments.add(new MyPositionFragment());
        mFragments.add(new MyPositionFragment());
        // The child fragment manager is used because the pages live inside this fragment.
        mMyPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(mMyPagerAdapter);

        // The tab strip receives the titles and the fragment list directly, one tab per title.
        slidingtabLayout.setViewPager(viewpager, mTitles, getActivity(), mFragments);
        viewpager.getCurrentItem();
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        WebSocketConnManager.list.add("0");
        WebSocketConnManager.list.add("1");
        WebSocketConnManager.list.add("2");
        WebSocketConnManager.list.add("3");
        WebSocketConnManager.list.add("4");
    }

    /**
     * Clears the old rows first, so a failed or empty response leaves no stale quotes in the
     * lists.
     */
    private void initfenshiDate(String code) {

        // paramdata is still null until the first response arrives, hence the null check.
        if (paramdata!=null){
            paramdata.clear();
        }
        if (listbuy!=null && listbuy.size()>0){
            listbuy.clear();
        }
        if (listsell!=null && listsell.size()>0){
            listsell.clear();
        }
        // The request runs on the IO scheduler, and results are delivered on the main thread so
        // onSuccess can touch the list views.
        ApiManager.getService().stockfivespeeddata(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<StockFiveSpeedBean>() {
                    @Override
                    protected void onSuccess(StockFiveSpeedBean stockFiveSpeedBean) {
                        super.onSuccess(stockFiveSpeedBean);
                        paramdata = stockFiveSpeedBean.getData();
                        // On a missing or empty data list this returns with listbuy and listsell
                        // still empty from the clear above; the adapters are not replaced.
                        if (paramdata == null || paramdata.isEmpty()) {
                            return;
                        }
                        StockFiveSpeedBean.DataBean bean = paramdata.get(0);
                        // Cleared again because overlapping requests may each have cleared before
                        // either succeeded. Without this, a second success would append a second
                        // set of five rows.
                        if (listbuy.size()>0){
                            listbuy.clear();
                        }
                        if (listsell.size()>0){
                            listsell.clear();
                        }

        // Only the first record is used. Sell rows are added from level 5 down to level 1 and buy
        // rows from level 1 up to level 5. Each row carries a label, the price, last_close and the
        // volume for that level, each passed through Double.valueOf.
        listsell.add(new FiveSpeedBean("卖5",Double.valueOf(bean.getSell_price5()),Double.valueOf(bean.getLast_close()),Double.valueOf(bean.getSell_volume5())));
        listsell.add(new FiveSpeedBean("卖4",Double.valueOf(bean.getSell_price4()),Double.valueOf(bean.getLast_close()),Double.valueOf(bean.getSell_volume4())));
        listsell.add(new FiveSpeedBean("卖3",Double.valueOf(bean.getSell_price3()),Double.valueOf(bean.getLast_close()),Double.valueOf(bean.getSell_volume3())));
        listsell.add(new FiveSpeedBean("卖2",Double.valueOf(bean.getSell_price2()),Double.valueOf(bean.getLast_close()),Double.valueOf(bean.getSell_volume2())));
        listsell.add(new FiveSpeedBean("卖1",Double.valueOf(bean.getSell_price1()),Double.valueOf(bean.getLast_close()),Double.valueOf(bean.getSell_volume1())));

        listbuy.add(new FiveSpeedBean("买1",Double.valueOf(bean.getBuy_price1()),Double.valueOf(bean.getLast_close()),Double.valueOf(bean.getBuy_volume1())));
        listbuy.add(new FiveSpeedBean("买2",Double.valueOf(bean.getBuy_price2()),Double.valueOf(bean.getLast_close()),Double.valueOf(bean.getBuy_volume2())));
        listbuy.add(new FiveSpeedBean("买3",Double.valueOf(bean.getBuy_price3()),Double.valueOf(bean.getLast_close()),Double.valueOf(bean.getBuy_volume3())));
        listbuy.add(new FiveSpeedBean("买4",Double.valueOf(bean.getBuy_price4()),Double.valueOf(bean.getLast_close()),Double.valueOf(bean.getBuy_volume4())));
        listbuy.add(new FiveSpeedBean("买5",Double.valueOf(bean.getBuy_price5()),Double.valueOf(bean.getLast_close()),Double.valueOf(bean.getBuy_volume5())));

        // Each successful fetch builds new adapters over the refilled lists and sets them on the
        // views.
        mStockMoreFiveSpeedbuyAdapter = new StockMoreFiveSpeedbuyAdapter(getContext(),listbuy);
        mStockMoreFiveSpeedSellAdapter = new StockMoreFiveSpeedSellAdapter(getContext(),listsell);
        listview_buy.setAdapter(mStockMoreFiveSpeedbuyAdapter);
        listview_sell.setAdapter(mStockMoreFiveSpeedSellAdapter);
        mStockMoreFiveSpeedbuyAdapter.notifyDataSetChanged();
        mStockMoreFiveSpeedSellAdapter.notifyDataSetChanged();
                    }

                    // Errors fall to NetSubscriber's own handling. The row lists stay empty from
                    // the clear done before the request.
                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * getCount follows mFragments and getPageTitle indexes mTitles at the same position. For
     * example, position 2 returns "当日委托".
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance held in mFragments rather than creating one.
            // FragmentPagerAdapter asks for it only when no fragment exists yet for that position.
            return mFragments.get(position);
        }
    }
}
