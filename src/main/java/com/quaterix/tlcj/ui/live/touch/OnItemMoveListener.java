/*
 * Callbacks for moving a list item between positions or dismissing it.
 */
package com.quaterix.tlcj.ui.live.touch;

public interface OnItemMoveListener {

    boolean onItemMove(int fromPosition, int toPosition);
    void onItemDismiss(int position);
}
