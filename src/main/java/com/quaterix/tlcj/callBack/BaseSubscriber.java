/*
 * Adapts a Reactive Streams Subscriber to two abstract callbacks. Each item goes to onSuccess. On
 * error it shows a toast when there is no network; otherwise it maps the error through
 * ApiException and passes it to onError.
 */
package com.quaterix.tlcj.callBack;

import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 有model层的回调
 */

public abstract class BaseSubscriber<T> implements Subscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        // Requesting Long.MAX_VALUE asks for an unbounded number of items, so there is no
        // backpressure.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // When offline, only the toast is shown and the subclass's onError is not called.
        if (!NetUtil.checkNetWork()) {
            UIHelper.ToastUtil("当前网络不可用");
        } else {
            ApiException.handleException(e);
            onError(ApiException.handleException(e));
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);

    protected abstract void onError(ApiException.ResponseThrowable error);

}
