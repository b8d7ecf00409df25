// Stand-in for the NetEase IM SDK, written for this project: the observer that the
// services' observe* methods take; onEvent runs on the main thread.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
