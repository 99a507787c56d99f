package com.quaterix.tlcj.ui.AutoXuanGu.listener;

/**
 * Callback that receives a single int position value.
 */
public interface OncLick {
    void setTop(int position);
}
