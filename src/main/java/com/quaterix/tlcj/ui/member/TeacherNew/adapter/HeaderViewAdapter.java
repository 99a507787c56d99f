/*
 * Presents a list of header views followed by every row of a wrapped adapter in one RecyclerView.
 * A position below the header count is a header; any position p at or above it maps to p minus the
 * header count in the wrapped adapter. Each header gets its own view type, counted up from
 * Integer.MIN_VALUE, so it can be told apart from the wrapped types. An observer on the wrapped
 * adapter forwards each of its change notices, shifted past the headers.
 */
package com.quaterix.tlcj.ui.member.TeacherNew.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a chat adapter and shows the added header views (history list, "new messages" line)
 * above its rows. Changes of the wrapped adapter are passed on, shifted past the headers.
 */
public class HeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header i uses view type Integer.MIN_VALUE + i, so the second header's type is MIN_VALUE + 1;
     * the wrapped adapter's own types must stay out of that low range.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;

    private final RecyclerView.Adapter mAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();

    public HeaderViewAdapter(RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Inner positions are shifted past the headers, so with two headers a change at
                // inner position 0 is reported at position 2.
                notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a full refresh rather than as a shifted move.
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // This is a full refresh because adding a header moves every wrapped row down by one
        // position.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            return TYPE_HEADER_BASE + position;
        }
        return mAdapter.getItemViewType(position - mHeaderViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Subtracting the base recovers a header's index. For a wrapped type such as 3, int
        // overflow gives a negative result, which fails the range check and falls through to the
        // wrapped adapter.
        int index = viewType - TYPE_HEADER_BASE;
        if (index >= 0 && index < mHeaderViews.size()) {
            View header = mHeaderViews.get(index);
            // A view can have only one parent, so a header still attached elsewhere, such as to an
            // earlier holder, is detached before it is wrapped again.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            // RecyclerView needs its own LayoutParams on item views; here headers span the full
            // width and take their natural height.
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < mHeaderViews.size()) {
            // Header views arrive already filled by whoever added them, so there is nothing to
            // bind here.
            return;
        }
        mAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mAdapter.getItemCount();
    }
}
