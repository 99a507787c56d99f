/*
 * Hosts the four "my service" pages in a ViewPager under a sliding tab strip. initView builds the
 * four fragments once and hands them, with their titles, to the tab layout, which drives the
 * pager. The back button closes the screen.
 */
package com.quaterix.tlcj.ui.member;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.member.MyService.MyServiceAgreementFragment;
import com.quaterix.tlcj.ui.member.MyService.MyServiceProductFragment;
import com.quaterix.tlcj.ui.member.MyService.MyServiceServiceFragment;
import com.quaterix.tlcj.ui.member.MyService.MyServiceVipFragment;

import java.util.ArrayList;

/**
 * 我的服务：包月老师、服务、产品、合同四个分页。续费弹窗锚在本页的 rl_isShow_pay 上。
 */
public class MyServiceActivity extends BaseActivity {
    @BindView(R.id.slidingtabLayout)
    SlidingTabLayout slidingtabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * The tab titles are matched by index, so each title must sit at the same index as its
     * fragment in mFragments.
     */
    private final String[] mTitles = {"包月", "服务", "产品", "合同"};
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_service;
    }

    @Override
    protected void initView() {
        mFragments.add(new MyServiceVipFragment());
        mFragments.add(new MyServiceServiceFragment());
        mFragments.add(new MyServiceProductFragment());
        mFragments.add(new MyServiceAgreementFragment());
        // The fragment list must be filled before this call, because the tab layout builds the
        // pager's pages from it here.
        slidingtabLayout.setViewPager(viewpager, mTitles, this, mFragments);
    }

    @OnClick(R.id.linear_back)
    void back() {
        finish();
    }
}
