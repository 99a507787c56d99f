/*
 * Supplies its layout through getLayoutId and, in initView, builds one fragment per title before
 * handing titles and fragments to the sliding tab bar. The bar then sets them as the pager's
 * pages. The offscreen limit is set before that hand-over, so it already applies when the first
 * pages are created.
 */
package com.quaterix.tlcj.ui.member;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.member.BuyNewFragment.AlreadyCourseBuyFragment;
import com.quaterix.tlcj.ui.member.BuyNewFragment.AlreadyImagetextBuyFragment;
import com.quaterix.tlcj.ui.member.BuyNewFragment.AlreadyQandABuyFragment;

import java.util.ArrayList;

/**
 * 我的订单（已购）：课程、图文、问答三个分页。
 */
public class MyNewBuyActivity extends BaseActivity {
    @BindView(R.id.slidingtabLayout)
    SlidingTabLayout slidingtabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Matched to mFragments by index: 课程 is page 0, 图文 is page 1 and 问答 is page 2.
     */
    private final String[] mTitles = {"课程", "图文", "问答"};
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_new_buy;
    }

    @Override
    protected void initView() {
        mFragments.add(new AlreadyCourseBuyFragment());
        mFragments.add(new AlreadyImagetextBuyFragment());
        mFragments.add(new AlreadyQandABuyFragment());
        // 课程 puts its own tabs' fragments into the activity's FragmentManager: its view must not
        // be destroyed and rebuilt when the pager moves two pages away.
        viewpager.setOffscreenPageLimit(2);
        // With three pages and a limit of 2, every page is within two pages of any other, so no
        // page is ever destroyed while this screen is open.
        slidingtabLayout.setViewPager(viewpager, mTitles, this, mFragments);
    }

    @OnClick(R.id.linear_back)
    void back() {
        // The back control only closes this activity.
        finish();
    }
}
