package com.quaterix.tlcj.ui.live.listener;

public interface  OncLick {

    /**
     * Single callback taking one int, passed through as position.
     */
    void setTop(int position);
}
