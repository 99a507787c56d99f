/*
 * Callback receiving the int position of a clicked item.
 */
package com.quaterix.tlcj.ui.AutoXuanGu.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
