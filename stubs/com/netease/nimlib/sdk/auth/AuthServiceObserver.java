// Stand-in for the NetEase IM SDK, written for this project: observers of the login
// state (see AuthService).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.cloud.Cloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public class AuthServiceObserver {
    static final Cloud.Registry<StatusCode> STATUS = new Cloud.Registry<>();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        STATUS.register(observer, register);
    }
}
