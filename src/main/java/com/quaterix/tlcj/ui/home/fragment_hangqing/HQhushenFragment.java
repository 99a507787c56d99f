/*
 * Builds a market page from three parts: a tabbed ViewPager holding one ranking fragment, a
 * horizontal row of index data, and an entry into the simulated stock screen. initView receives
 * the inflated view and sets up the pager and the click listeners. onResume reloads the index row
 * through initdpdata each time the page becomes visible again. The fragments list and the titles
 * array must stay the same length, because the adapter counts pages from one and titles them from
 * the other.
 */
package com.quaterix.tlcj.ui.home.fragment_hangqing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.SimulationStock.SimulationStockMainActivity;
import com.quaterix.tlcj.ui.home.fragment_hangqing.Bean.StockDPdataBean;
import com.quaterix.tlcj.ui.home.fragment_hangqing.adapter.HQHuShenRecycleitemAdapter;
import com.quaterix.tlcj.ui.home.fragment_hangqing.fragment_bangdan.HQzhangfuFragment;
import com.quaterix.tlcj.ui.home.fragment_hangqing.fragment_bangdan.HQzhangfuTestFragment;
import com.quaterix.tlcj.utils.NetUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class HQhushenFragment extends BaseFragment {  //涨幅榜
    /**
     * The pages shown by the pager, in order; filled once in initView.
     */
    private ArrayList<Fragment> fragments=new ArrayList<Fragment>();
    private String[] titles = {"涨幅榜"};

    MyPagerAdapter mMyPagerAdapter;

    @BindView(R.id.slidingtabLayout)
    SlidingTabLayout tablayout;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.recycler_zs)
    RecyclerView recycler_zs;

    @BindView(R.id.linear_zhishu)
    LinearLayout linear_zhishu;

    @BindView(R.id.linear_simulation)
    LinearLayout linear_simulation;


    HQzhangfuFragment mHQzhangfuFragment;
    Timer mTimer;

    HQHuShenRecycleitemAdapter mHQHuShenRecycleitemAdapter;

    //recycler网络的list
    List<StockDPdataBean.DataBean> recyclerlist = new ArrayList<>();

    public static HQhushenFragment getInstance(){
        return new HQhushenFragment();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hq_hushen;
    }

    @Override
    public void onResume() {
        super.onResume();
        initdpdata();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Only one page is added, matching the single entry in titles.
        fragments.add(HQzhangfuTestFragment.getInstance());

        mMyPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mMyPagerAdapter);
        mViewPager.setOffscreenPageLimit(1);
        tablayout.setViewPager(mViewPager);


        linear_zhishu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        linear_simulation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SimulationStockMainActivity.class);
                startActivity(intent);
            }
        });
    }


    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // After the base class detaches the fragment, the container's child at index position
            // is removed as well.
            container.removeView(container.getChildAt(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws ArrayIndexOutOfBoundsException if fragments ever holds more entries than
            // titles.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }
    /**
     * Without network nothing is requested, and the row keeps whatever it showed before.
     */
    private void initdpdata() {
        if(NetUtil.checkNetWork()){
            ApiManager.getService().stockdpdata()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<StockDPdataBean>() {
                        @Override
                        protected void onSuccess(StockDPdataBean stockDPdataBean) {
                            super.onSuccess(stockDPdataBean);
                            if(1 ==stockDPdataBean.getCode()){
                                // recyclerlist is cleared before addAll so that each resume
                                // replaces the row's data instead of appending to it.
                                if(recyclerlist.size()>0){
                                    recyclerlist.clear();
                                }
                                recyclerlist.addAll(stockDPdataBean.getData());
                                // A new layout manager and adapter are set on every successful
                                // response, so the row is rebuilt from recyclerlist each time.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                recycler_zs.setLayoutManager(layoutManager);
                                mHQHuShenRecycleitemAdapter = new HQHuShenRecycleitemAdapter(recyclerlist,getActivity());
                                recycler_zs.setAdapter(mHQHuShenRecycleitemAdapter);
                            }
                        }

                        // Failures only reach the base handler; the row is left unchanged.
                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                        }
                    });
        }
    }
}
