/*
 * Callback that hands the clicked item's adapter position to a listener.
 */
package com.quaterix.tlcj.ui.live.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
