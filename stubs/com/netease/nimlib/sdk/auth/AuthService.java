// Stand-in for the NetEase IM SDK, written for this project: login and logout. A login
// with an account and a token (the app's backend issues both) succeeds and makes that account the
// current one; one without either is refused (302). The online-status observers hear LOGINED,
// PWD_ERROR or LOGOUT.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.cloud.Cloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    private static final int ERR_ACCOUNT_OR_TOKEN = 302;

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            AuthServiceObserver.STATUS.sendAll(StatusCode.PWD_ERROR);
            return Cloud.failure(ERR_ACCOUNT_OR_TOKEN);
        }
        Cloud.setAccount(info.getAccount());
        AuthServiceObserver.STATUS.sendAll(StatusCode.LOGINED);
        return Cloud.success(info);
    }

    public void logout() {
        if (Cloud.account() != null) {
            AuthServiceObserver.STATUS.sendAll(StatusCode.LOGOUT);
            Cloud.setAccount(null);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
