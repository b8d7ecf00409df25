// Stand-in for the NetEase IM SDK, written for this project: the fields of an account's
// profile that updateUserInfo sets.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    AVATAR,
    SIGNATURE,
    EXTEND
}
