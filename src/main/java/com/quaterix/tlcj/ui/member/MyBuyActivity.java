/*
 * Shows the user's purchases as five swipeable pages under a scrollable tab bar, with a back
 * button that closes the screen. initView adds one tab per title and builds the five fragments in
 * the same order as titles. It hands both to a ViewPagerAdapter, then links tab bar and pager.
 * Selecting a tab moves the pager to the same position.
 */
package com.quaterix.tlcj.ui.member;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.home.ViewPagerAdapter;
import com.quaterix.tlcj.ui.member.BuyFragment.BuyLiveFragment;
import com.quaterix.tlcj.ui.member.BuyFragment.BuyoutAskFragment;
import com.quaterix.tlcj.ui.member.BuyFragment.BuyoutInternalMsgFragment;
import com.quaterix.tlcj.ui.member.BuyFragment.BuyoutQuestionFragment;
import com.quaterix.tlcj.ui.member.BuyFragment.MyBuyMsgFragment;

import java.util.ArrayList;
import java.util.List;

public class MyBuyActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    @BindView(R.id.tab_layou)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewpager;
    ViewPagerAdapter viewpageradapter;
    @BindView(R.id.back)
    RelativeLayout img_back;
    /**
     * Titles and the fragments list must keep the same length and order, because position n in the
     * tab bar, this array and the pager all mean the same page.
     */
    private String[] titles = {"购买记录","已购直播","已购内参","已购问答","我的提问"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mybuy;
    }

    @Override
    protected void initView() {
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (String title : titles) {
            tablayout.addTab(tablayout.newTab().setText(title));
        }
        tablayout.addOnTabSelectedListener(this);

        //设置点击事件
        img_back.setOnClickListener(this);

        //初始化适配器
        MyBuyMsgFragment myBuyMsgFragment = new MyBuyMsgFragment();
        fragments.add(myBuyMsgFragment);
        BuyLiveFragment liveFragment = new BuyLiveFragment();
        fragments.add(liveFragment);
        BuyoutInternalMsgFragment buyoutInternalMsgFragment = new BuyoutInternalMsgFragment();
        fragments.add(buyoutInternalMsgFragment);
        BuyoutAskFragment buyoutAskFragment = new BuyoutAskFragment();
        fragments.add(buyoutAskFragment);
        BuyoutQuestionFragment buyoutQuestionFragment = new BuyoutQuestionFragment();
        fragments.add(buyoutQuestionFragment);
        viewpageradapter = new ViewPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(viewpageradapter);
        // Runs after the adapter is set, so the link is made with all five pages in place; from
        // then on swipes and tab taps keep both at the same index.
        tablayout.setupWithViewPager(viewpager);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab index is used directly as the page index, so tapping the fourth tab shows page
        // 3.
        viewpager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View view) {
        // Only the back view registers this listener, so back is the only id handled and any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
