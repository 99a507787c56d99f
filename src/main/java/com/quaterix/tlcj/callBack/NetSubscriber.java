/*
 * BaseSubscriber whose success and error callbacks both do nothing, for calls whose results are
 * not used.
 */
package com.quaterix.tlcj.callBack;

/**
 * 无model层的回调
 */

public class NetSubscriber<T> extends BaseSubscriber<T> {
    @Override
    protected void onSuccess(T t) {
    }

    @Override
    protected void onError(ApiException.ResponseThrowable error) {

    }
}
