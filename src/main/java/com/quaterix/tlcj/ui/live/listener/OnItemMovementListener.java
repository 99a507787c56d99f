/*
 * Asks which drag and swipe directions a list row allows, as bit flags joined with OR, so UP|DOWN
 * gives 3 and INVALID allows none.
 */
package com.quaterix.tlcj.ui.live.listener;

import android.support.v7.widget.RecyclerView;

public interface OnItemMovementListener {

    final int INVALID=0b00;
    final int UP=0b01;
    final int DOWN=0b10;
    final int LEFT=0b100;
    final int RIGHT=0b1000;

    int onDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    int onSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
