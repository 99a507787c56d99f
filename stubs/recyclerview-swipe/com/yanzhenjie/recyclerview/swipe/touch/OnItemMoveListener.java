/* Stand-in for SwipeRecyclerView 1.0.x (com.yanzhenjie.recyclerview.swipe, not served by any registry): only the members this app calls. */
package com.yanzhenjie.recyclerview.swipe.touch;

/** A dragged row crossed another (adapter positions; return true when the move is made), or a row was swiped away. */
public interface OnItemMoveListener {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
