/*
 * Shows the mock-trading operation screen as five pager tabs titled for buying, selling,
 * cancelling, positions and queries, each backed by its own MockTradingBuyFragment instance.
 * initView builds the fragment list and sets it on the pager through MyPagerAdapter. It then links
 * the sliding tab strip to the pager with the same titles and fragments.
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
import com.quaterix.tlcj.ui.home.fragment_mocktrading.MockTradingBuyFragment;

import java.util.ArrayList;

/**
 * 模拟炒股操作
 */
public class MockTradingOperationActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.slidingtabLayout)
    SlidingTabLayout slidingtabLayout;
    @BindView(R.id.viewpager)
    MyViewPager viewpager;
    /**
     * Five separate fragment instances, one per tab, added in the order of mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Entry i titles page i. getCount comes from mFragments, so this array must be no shorter than
     * that list, or getPageTitle throws ArrayIndexOutOfBoundsException.
     */
    private final String[] mTitles = {"买入", "卖出", "撤单","持仓", "查询"};
    //适配器
    MyPagerAdapter mMyPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mock_trading_operation;
    }

    @Override
    protected void initView() {
        mFragments.add(new MockTradingBuyFragment());
        mFragments.add(new MockTradingBuyFragment());
        mFragments.add(new MockTradingBuyFragment());
        mFragments.add(new MockTradingBuyFragment());
        mFragments.add(new MockTradingBuyFragment());


        mMyPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mMyPagerAdapter);
        slidingtabLayout.setViewPager(viewpager, mTitles, this, mFragments);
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
     * As an inner class, this adapter reads mFragments and mTitles at call time, so the pager sees
     * the five fragments added before setAdapter.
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
