/*
 * Hosts five child list pages in a ViewPager under a segmented tab bar. initView fills mFragments
 * in the same order as mTitles, gives the pager an adapter that reads that list by position, and
 * then links the two widgets both ways: picking a tab moves the pager, and a selected page marks
 * the tab. Both listeners pass the index through unchanged, so tab i and page i must be the same
 * entry of the two collections.
 */
package com.quaterix.tlcj.ui.member.PersonalCenterFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.ui.member.PersonalCenterFragment.dynamicFragment.PCdynamic_all_fragment;
import com.quaterix.tlcj.ui.member.PersonalCenterFragment.dynamicFragment.PCdynamic_audio_fragment;
import com.quaterix.tlcj.ui.member.PersonalCenterFragment.dynamicFragment.PCdynamic_imagetext_fragment;
import com.quaterix.tlcj.ui.member.PersonalCenterFragment.dynamicFragment.PCdynamic_topic_fragment;
import com.quaterix.tlcj.ui.member.PersonalCenterFragment.dynamicFragment.PCdynamic_video_fragment;

import java.util.ArrayList;

public class PersonalCenter_dynamicstatefragment extends BaseFragment {

    @BindView(R.id.tablayout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    String mTitle;
    /**
     * Tab labels, also returned by getPageTitle; entry i labels mFragments entry i, so adding or
     * reordering a page means changing both together.
     */
    private String[] mTitles = {"全部", "图文", "视频", "音频", "话题"};
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.personalcenter_dynamicstate_fragment;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {

        // Clearing first keeps the list at five if initView runs again for this instance; without
        // it a second run would give getCount 10, and getPageTitle(5) would index past the five
        // titles.
        mFragments.clear();
        mFragments.add(new PCdynamic_all_fragment());
        mFragments.add(new PCdynamic_imagetext_fragment());
        mFragments.add(new PCdynamic_video_fragment());
        mFragments.add(new PCdynamic_audio_fragment());
        mFragments.add(new PCdynamic_topic_fragment());
        // The child fragment manager is used because the pages live inside this fragment; the
        // adapter hands out pages from mFragments only for positions the manager holds no fragment
        // for yet.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        tabLayout.setTabData(mTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);

    }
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
