/*
 * Shows five swipeable fragment pages under a segmented tab bar titled 推荐, 新闻, 贴吧, 研报 and 公告, with
 * a back image that finishes the activity. initView fills the fragment list, gives it to a
 * FragmentPagerAdapter, then links tab bar and pager both ways: choosing a tab moves the pager,
 * and settling on a page highlights its tab. mFragments and mTitles are read with the same
 * position, so they must keep equal length and matching order.
 */
package com.quaterix.tlcj.ui.stockmap;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.stockmap.fragment_stock.Stockdetails_news;
import com.quaterix.tlcj.ui.stockmap.fragment_stock.Stockdetails_research;
import com.quaterix.tlcj.ui.stockmap.fragment_stock.fragment_kline.Stockdetails_notice;
import com.quaterix.tlcj.ui.stockmap.fragment_stock.fragment_more.Stockdetailsmore_postbar;
import com.quaterix.tlcj.ui.stockmap.fragment_stock.fragment_more.Stockdetailsmore_recommend;

import java.util.ArrayList;

public class StockDetailsMoreActivity extends BaseActivity {
    @BindView(R.id.SegmentTabLayout)
    SegmentTabLayout tablayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;


    @BindView(R.id.image_back)
    ImageView image_back;

    /**
     * Built once in initView and read by the adapter; entry i is the page shown under mTitles[i].
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Must have exactly one title per fragment: getPageTitle indexes this array by page position,
     * so with 5 fragments and 4 titles, asking for position 4 throws.
     */
    private String[] mTitles = {
            "推荐", "新闻", "贴吧", "研报", "公告"
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_details_more;
    }

    @Override
    protected void initView() {
        // Order follows mTitles: 推荐, 新闻, 贴吧, 研报, 公告.
        mFragments.add(new Stockdetailsmore_recommend());
        mFragments.add(new Stockdetails_news());
        mFragments.add(new Stockdetailsmore_postbar());
        mFragments.add(new Stockdetails_research());
        mFragments.add(new Stockdetails_notice());

        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The pager takes its page count from mFragments, which must already be filled at this
        // point.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        tablayout.setTabData(mTitles);
        // Tab to pager: selecting tab i shows page i; reselecting the current tab does nothing.
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Pager to tab: a swipe that settles on a new page marks the matching tab, keeping both in
        // step.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the first page, 推荐.
        viewPager.setCurrentItem(0);
    }


    /**
     * FragmentPagerAdapter asks getItem only for positions it has not yet added to the fragment
     * manager, so each prebuilt instance is handed over at most once per manager.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from the fragment list, not from mTitles.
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
