/* Stand-in for LoopRecyclerViewPager of RecyclerViewPager 1.1.x (com.lsjwzh, this class is not served by any registry; RecyclerViewPager 1.0.8 is): only the members this app calls. */
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerViewPager that presents its adapter's items endlessly: the pager shows a very long
 * run of pages, page p being the adapter's item p % count, and starts in the middle of that run
 * on item 0, so it can be paged either way without end. getAdapter() still returns the adapter
 * that was set.
 */
public class LoopRecyclerViewPager extends RecyclerViewPager {

    public LoopRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(new LoopAdapter(this, adapter));
        int count = adapter.getItemCount();
        if (count > 0) {
            int middle = LoopAdapter.LOOP_COUNT / 2;
            scrollToPosition(middle - middle % count);
        }
    }

    /** Maps the long run of pager positions onto the wrapped adapter's items. */
    private static class LoopAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerViewPagerAdapter<VH> {
        static final int LOOP_COUNT = Integer.MAX_VALUE / 2;

        LoopAdapter(RecyclerViewPager viewPager, RecyclerView.Adapter<VH> adapter) {
            super(viewPager, adapter);
        }

        private int actualCount() {
            return mAdapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return actualCount() > 0 ? LOOP_COUNT : 0;
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            super.onBindViewHolder(holder, position % actualCount());
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position % actualCount());
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position % actualCount());
        }
    }
}
