/*
 * Supplies prebuilt preview fragments to a pager, one page per list entry.
 */
package com.quaterix.tlcj.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the image preview, one fragment per image, in list order.
 */
public class PreviewImageAdapter extends FragmentStatePagerAdapter {

    /**
     * The list passed in is kept as is; changing it later needs notifyDataSetChanged.
     */
    private final List<ImageBaseFragment> fragments;

    public PreviewImageAdapter(FragmentManager fm, List<ImageBaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to size minus 1.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
