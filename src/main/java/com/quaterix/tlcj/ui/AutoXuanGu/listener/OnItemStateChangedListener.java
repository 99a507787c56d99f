/*
 * Callback told when a RecyclerView item's action state changes, given as one of the three
 * ACTION_STATE constants: idle, swipe or drag.
 */
package com.quaterix.tlcj.ui.AutoXuanGu.listener;

import android.support.v7.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface OnItemStateChangedListener {

    int ACTION_STATE_IDLE = 0;
    
    int ACTION_STATE_SWIPE = 1;
    
    int ACTION_STATE_DRAG = 2;

    @Retention(RetentionPolicy.SOURCE)
    @interface ActionStateMode {
    }

    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, @ActionStateMode int actionState);
}
