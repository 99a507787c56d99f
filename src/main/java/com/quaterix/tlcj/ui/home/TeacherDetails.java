/*
 * Shows five teacher rankings as TeacherFragment pages in a NoScrollViewPager under a scrollable
 * TabLayout. Each fragment gets a "type" argument: empty for the first tab, and "subs", "rewards",
 * "pays" and "createtime" for the rest. The fragments are in the same order as the titles array.
 * setupWithViewPager links tabs to pages, and the activity's own tab listener also moves the pager
 * to the position of a selected tab.
 */
package com.quaterix.tlcj.ui.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.base.ToolBarView;
import com.quaterix.tlcj.ui.home.View.NoScrollViewPager;
import com.quaterix.tlcj.ui.home.fragmentgroup.TeacherFragment;

import java.util.ArrayList;
import java.util.List;

//高手排行
public class TeacherDetails extends BaseActivity implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.toolbarView)
    ToolBarView toolBarView;
    @BindView(R.id.tab_layou)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewpager;
    ViewPagerAdapter viewpageradapter;
    /**
     * Index i of this array labels fragment i, so any reordering must be mirrored in the fragments
     * list built in initView.
     */
    private String[] titles = new String[]{"按推荐","关注量" ,"打赏数","会员数","最新入驻"};
    private List<Fragment> fragments=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacherdetails;
    }

    @Override
    protected void initView() {
        toolBarView.setTitle("高手排行");
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager below removes these tabs and rebuilds them from the pager adapter.
        // The listener added next stays registered.
        for (String title:titles){
            tablayout.addTab(tablayout.newTab().setText(title));
        }
        tablayout.addOnTabSelectedListener(this);
        TeacherFragment onefragment = new TeacherFragment();
        Bundle bundleResearch = new Bundle();
        // The empty type goes with the first title. The following four fragments use the other
        // type strings in title order.
        bundleResearch.putString("type", "");
        onefragment.setArguments(bundleResearch);
        fragments.add(onefragment);
        TeacherFragment twofragment = new TeacherFragment();
        Bundle twobundle = new Bundle();
        twobundle.putString("type", "subs");
        twofragment.setArguments(twobundle);
        fragments.add(twofragment);
        TeacherFragment threefragment = new TeacherFragment();
        Bundle threebundle = new Bundle();
        threebundle.putString("type", "rewards");
        threefragment.setArguments(threebundle);
        fragments.add(threefragment);
        TeacherFragment fourfragment = new TeacherFragment();
        Bundle fourbundle = new Bundle();
        fourbundle.putString("type", "pays");
        fourfragment.setArguments(fourbundle);
        fragments.add(fourfragment);
        TeacherFragment fivefragment = new TeacherFragment();
        Bundle fivebundle = new Bundle();
        fivebundle.putString("type", "createtime");
        fivefragment.setArguments(fivebundle);
        fragments.add(fivefragment);
        // Titles and fragments are handed over in matching order, so tab i shows fragment i.
        viewpageradapter=new ViewPagerAdapter(getSupportFragmentManager(),titles,fragments);
        viewpager.setAdapter(viewpageradapter);
        tablayout.setupWithViewPager(viewpager);

    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager on the page whose index matches the chosen tab.
        viewpager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
