package com.quaterix.tlcj.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of announcement / selection pages, one fragment per page in list order (e.g.
 * TeacherHomeActivity's AnnouncementSelectFragment pages).
 */
public class SelectViewPager extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public SelectViewPager(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
