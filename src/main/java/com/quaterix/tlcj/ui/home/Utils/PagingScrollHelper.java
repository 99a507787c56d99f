package com.quaterix.tlcj.ui.home.Utils;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

/**
 * Pages a RecyclerView one screen at a time: after a fling or drag the list snaps to the nearest
 * page, and once it comes to rest the listener hears the page index (0-based). A page is the
 * list's own width (or height for a vertical list), so its rows should fill it.
 */
public class PagingScrollHelper {

    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    private int lastPage = -1;

    public PagingScrollHelper() {
    }

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int page = getCurrentPage();
                    if (page != lastPage && mOnPageChangeListener != null) {
                        lastPage = page;
                        mOnPageChangeListener.onPageChange(page);
                    }
                }
            }
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * Number of pages the list holds, e.g. 5 full-width rows give 5; 0 before the list has been
     * laid out.
     */
    public int getPageCount() {
        if (mRecyclerView == null) {
            return 0;
        }
        int extent = isVertical() ? mRecyclerView.computeVerticalScrollExtent() : mRecyclerView.computeHorizontalScrollExtent();
        int range = isVertical() ? mRecyclerView.computeVerticalScrollRange() : mRecyclerView.computeHorizontalScrollRange();
        if (extent <= 0) {
            return 0;
        }
        return (range + extent - 1) / extent;
    }

    private int getCurrentPage() {
        int extent = isVertical() ? mRecyclerView.computeVerticalScrollExtent() : mRecyclerView.computeHorizontalScrollExtent();
        int offset = isVertical() ? mRecyclerView.computeVerticalScrollOffset() : mRecyclerView.computeHorizontalScrollOffset();
        if (extent <= 0) {
            return 0;
        }
        return (offset + extent / 2) / extent;
    }

    private boolean isVertical() {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        return manager != null && manager.canScrollVertically();
    }

    public interface onPageChangeListener {
        void onPageChange(int index);
    }
}
