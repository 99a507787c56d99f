/*
 * Single no-argument callback; each implementer decides what updating means.
 */
package com.quaterix.tlcj.ui.Listener;

/**
 * 更新gridview接口
 */

public interface HomeGridViewUpdateListener {
    void updatelistener();
}
