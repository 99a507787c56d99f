/*
 * Shows the mock-trading screen as a pager of three fragments with a sliding tab strip above it.
 * initView fills mFragments, sets MyPagerAdapter on the pager, and ties the tab strip to that
 * pager with the same titles and fragments. The adapter takes its count and its pages from
 * mFragments and its titles from mTitles, all by position.
 */
package com.quaterix.tlcj.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.home.View.MyViewPager;
import com.quaterix.tlcj.ui.home.fragment_mocktrading.MyPositionFragment;

import java.util.ArrayList;

/**
 * 股票模拟炒股
 */
public class MockTradingActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.slidingtabLayout)
    SlidingTabLayout slidingtabLayout;
    @BindView(R.id.viewpager)
    MyViewPager viewpager;
    /**
     * Pages in tab order. getItem and getCount read this list, so it is filled before the adapter
     * is set.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles by position. The array needs at least as many entries as mFragments, because
     * getPageTitle indexes it with positions up to getCount minus one.
     */
    private final String[] mTitles = {"我的持仓", "当日成交", "当日委托"};
    //适配器
    MyPagerAdapter mMyPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mock_trading;
    }

    @Override
    protected void initView() {
        mFragments.add(new MyPositionFragment());
        mFragments.add(new MyPositionFragment());
        mFragments.add(new MyPositionFragment());


        mMyPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mMyPagerAdapter);
        slidingtabLayout.setViewPager(viewpager, mTitles, this, mFragments);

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

    /**
     * FragmentPagerAdapter keeps each fragment it has created in the FragmentManager, so getItem
     * is only asked for positions not yet created.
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
            return mFragments.get(position);
        }
    }
}
