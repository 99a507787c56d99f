package com.quaterix.tlcj.ui.AutoXuanGu.listener;

/**
 * Drag and swipe callbacks. Both methods take item positions in the list.
 */
public interface OnItemMoveListener {
    /**
     * Call when the item is moved.
     *
     * @param srcPosition  Source location
     * @param destPosition Target position,where the item eventually moves to
     */
    boolean onItemMove(int srcPosition, int destPosition);

    /**
     * Call when the item is swiped,and swiped the item should be removed.
     *
     * @param position The position of the item swiped.
     */
    void onItemDismiss(int position);
}
