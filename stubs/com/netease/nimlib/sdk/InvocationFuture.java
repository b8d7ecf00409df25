// Stand-in for the NetEase IM SDK, written for this project: what a service call
// answers; the callback set on it gets the outcome on the main thread.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
