// Stand-in for the NetEase IM SDK, written for this project: the callback of an
// InvocationFuture, called on the main thread with the outcome of the call.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
