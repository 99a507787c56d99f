package com.quaterix.tlcj.callBack;

import org.xutils.common.Callback;

/**
 * xUtils download callback: NetCall's result and error handling plus progress. Callers implement
 * onSuccess and onLoading; waiting and start are not reported.
 */
public abstract class ProgressCall<T> extends NetCall<T> implements Callback.ProgressCallback<T> {

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public abstract void onLoading(long total, long current, boolean isDownloading);
}
