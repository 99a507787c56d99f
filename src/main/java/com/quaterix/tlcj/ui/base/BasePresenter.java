/*
 * Presenter contract that exposes a single no-argument start method.
 */
package com.quaterix.tlcj.ui.base;

public interface BasePresenter {

    void start();
}
