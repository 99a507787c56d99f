package com.quaterix.tlcj.ui.home.View;

import android.content.Context;
import android.util.AttributeSet;

import com.quaterix.tlcj.ui.view.ScrollListView;

/**
 * ListView placed inside a scrolling page: as tall as all its rows (ScrollListView), so the page
 * scrolls as one and no row is cut off.
 */
public class NestedListView extends ScrollListView {

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
