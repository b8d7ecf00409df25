// Stand-in for the NetEase IM SDK, written for this project: the login state that
// AuthServiceObserver.observeOnlineStatus reports. A refused login (no account or token) gives
// PWD_ERROR, after which the SDK does not log in again by itself.
package com.netease.nimlib.sdk;

public enum StatusCode {
    LOGINED,
    LOGOUT,
    PWD_ERROR;

    public boolean wontAutoLogin() {
        return this == PWD_ERROR;
    }
}
