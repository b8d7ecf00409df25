// Stand-in for the NetEase IM SDK, written for this project: the profile of an account
// as the app's UserInfoProvider answers it.
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
    String getAccount();

    String getAvatar();
}
