package com.quaterix.tlcj.ui.base;

/**
 * A page that tells whether its pull-to-refresh may start from the top edge.
 */
public interface SetSwipeModeInterface {

    void setPullFromStart(boolean pullFromStart);
}
