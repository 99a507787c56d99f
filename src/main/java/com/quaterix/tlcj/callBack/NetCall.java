/*
 * Base xUtils request callback. Subclasses must supply onSuccess. Errors and cancellations are
 * only logged, and onFinished does nothing.
 */
package com.quaterix.tlcj.callBack;

import com.quaterix.tlcj.utils.LogUtil;

import org.xutils.common.Callback;

/**
 * 接口返回监听
 */

public abstract class NetCall<T> implements Callback.CommonCallback<T> {
    //方法返回
    @Override
    public abstract void onSuccess(T result) ;
    //错误返回
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // getMessage() can be null, so the tagged message line is skipped and only toString() is
        // logged.
        if (ex.getMessage() != null) {
            LogUtil.i("error",ex.getMessage());
        }
        LogUtil.i(ex.toString());
    }
    //取消回调
    @Override
    public void onCancelled(Callback.CancelledException cex) {
        LogUtil.i("CallBack","Cancel");
    }
    //请求完成
    @Override
    public void onFinished() {

    }

}
