/*
 * Receives a row's holder when its action state changes; the IntDef limits the int to idle 0,
 * swipe 1 or drag 2 in source checks only, as it is not kept at runtime.
 */
package com.quaterix.tlcj.ui.live.touch;

import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface OnItemStateChangedListener {
    final int ACTION_STATE_IDLE=0;
    final int ACTION_STATE_SWIPE=1;
    final int ACTION_STATE_DRAG=2;

    @IntDef({ACTION_STATE_IDLE,ACTION_STATE_SWIPE,ACTION_STATE_DRAG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionStateMode{

    }

     void onSelectedChanged(RecyclerView.ViewHolder viewHolder, @ActionStateMode int actionState);
}
