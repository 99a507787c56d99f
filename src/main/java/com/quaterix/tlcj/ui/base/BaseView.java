/*
 * View contract through which a presenter of type T is attached.
 */
package com.quaterix.tlcj.ui.base;

public interface BaseView<T> {

    void setPresenter(T presenter);

}
