package com.quaterix.tlcj.ui.PostMsg.Post.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that grows to the full height of its rows, so it can sit inside a scrolling page
 * (the post preview) without scrolling by itself.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
