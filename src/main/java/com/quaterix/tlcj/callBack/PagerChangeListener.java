package com.quaterix.tlcj.callBack;

import android.support.v4.view.ViewPager;

/**
 * ViewPager page listener with empty defaults, so callers override only what they need.
 */
public class PagerChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
