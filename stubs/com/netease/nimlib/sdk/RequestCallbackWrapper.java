// Stand-in for the NetEase IM SDK, written for this project: a RequestCallback that
// hands every outcome to onResult: code 200 and the result on success, the code on failure, the
// exception (with code 1000) when one was thrown.
package com.netease.nimlib.sdk;

public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {
    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(200, param, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(1000, null, exception);
    }
}
