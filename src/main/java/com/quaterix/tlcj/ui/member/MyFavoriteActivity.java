/*
 * Supplies its layout through getLayoutId and fills a tab bar and a pager in initView. initView
 * creates one fragment for each title and hands both lists to the sliding tab bar, which sets them
 * as the pager's pages.
 */
package com.quaterix.tlcj.ui.member;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.member.collectFragment.Collect_importantNewsFragment;
import com.quaterix.tlcj.ui.member.collectFragment.Collect_internalMsg_Fragment;
import com.quaterix.tlcj.ui.member.collectFragment.Collect_liveFragment;

import java.util.ArrayList;

/**
 * 我的收藏：要闻、内参、直播三个分页。
 */
public class MyFavoriteActivity extends BaseActivity {
    @BindView(R.id.slidingtabLayout)
    SlidingTabLayout slidingtabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Titles and fragments are matched by index, so both arrays must keep the same length and
     * order: title 0 names fragment 0.
     */
    private final String[] mTitles = {"要闻", "内参", "直播"};
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_favorite;
    }

    @Override
    protected void initView() {
        mFragments.add(new Collect_importantNewsFragment());
        mFragments.add(new Collect_internalMsg_Fragment());
        mFragments.add(new Collect_liveFragment());
        // The activity is passed in so the tab bar can build the pager's pages from its fragments.
        // All three fragments are added before this call so that each has its tab.
        slidingtabLayout.setViewPager(viewpager, mTitles, this, mFragments);
    }

    @OnClick(R.id.linear_back)
    void back() {
        // The back control only closes this activity.
        finish();
    }
}
