package com.quaterix.tlcj.ui.AutoXuanGu.listener;

/**
 * Callback that receives a single int top value.
 */
public interface OncLick {
    void setTop(int top);
}
