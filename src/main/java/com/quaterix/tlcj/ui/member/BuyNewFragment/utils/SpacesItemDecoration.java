/*
 * Decides for each cell, at layout time, whether it lies in the first row. For a grid it uses the
 * span lookup, and for a staggered grid it uses the span count.
 */
package com.quaterix.tlcj.ui.member.BuyNewFragment.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Even gap (in pixels) around the cells of a grid list; only the first row gets a top gap, so
 * rows are not spaced twice.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        int position = parent.getChildAdapterPosition(view);
        // Position 0 always counts as first row. A view already removed reports NO_POSITION (-1),
        // which skips both branches below, so it gets no top gap.
        boolean firstRow = position == 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // With any other layout manager, such as a linear one, only position 0 gets the top gap.
        if (position > 0 && layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            // The span group index counts rows and takes span sizes into account. With 2 spans and
            // every size 1, positions 0 and 1 are group 0 and position 2 is group 1.
            firstRow = grid.getSpanSizeLookup().getSpanGroupIndex(position, grid.getSpanCount()) == 0;
        } else if (position > 0 && layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids have no span lookup, so the first spanCount positions are taken as
            // the first row; with 2 spans, that is positions 0 and 1.
            firstRow = position < ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        if (firstRow) {
            outRect.top = space;
        }
    }
}
