package com.quaterix.tlcj.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter for the main screen: one page per fragment of the given list, in list order.
 * A page that leaves the pager's range keeps its fragment and view: the five pages build their
 * view once (they register with EventBus while building it and unregister only when destroyed),
 * so their views are never torn down and rebuilt while the main screen lives.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public HomePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Kept attached (see class comment); instantiateItem finds it again by its tag.
    }
}
