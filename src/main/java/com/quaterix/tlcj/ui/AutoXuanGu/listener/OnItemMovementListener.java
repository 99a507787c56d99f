package com.quaterix.tlcj.ui.AutoXuanGu.listener;

import android.support.v7.widget.RecyclerView;

public interface OnItemMovementListener {

    /**
     * Each direction is one bit, so directions combine with |, for example UP | LEFT = 5. INVALID
     * has no bit set.
     */
    int INVALID = 0;

    /**
     * Represents a move to a upward position.
     */
    int UP = 1 << 0;

    /**
     * Represents a move to a downward position.
     */
    int DOWN = 1 << 1;

    /**
     * Represents a move to a left position.
     */
    int LEFT = 1 << 2;

    /**
     * Represents a move to a  right position.
     */
    int RIGHT = 1 << 3;

    int onSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);


    int onDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
