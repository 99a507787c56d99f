package com.quaterix.tlcj.ui.emoji.emotionkeyboardview;

import android.content.Context;
import android.util.AttributeSet;

import com.quaterix.tlcj.ui.home.View.NoScrollViewPager;

/**
 * The emotion panel's pager: pages change only through setCurrentItem (the tab row), so a swipe
 * stays with the grid of the page (NoScrollViewPager).
 */
public class NoHorizontalScrollerViewPager extends NoScrollViewPager {

    public NoHorizontalScrollerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
