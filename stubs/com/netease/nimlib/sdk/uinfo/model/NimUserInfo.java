// Stand-in for the NetEase IM SDK, written for this project: an account's profile as it
// was when read: the fields the account set with updateUserInfo. No field sets a mobile number,
// so getMobile answers null.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.EnumMap;
import java.util.Map;

public class NimUserInfo implements UserInfo {
    private final String account;
    private final Map<UserInfoFieldEnum, Object> fields = new EnumMap<>(UserInfoFieldEnum.class);

    public NimUserInfo(String account, Map<UserInfoFieldEnum, Object> fields) {
        this.account = account;
        this.fields.putAll(fields);
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getAvatar() {
        return text(UserInfoFieldEnum.AVATAR);
    }

    public String getExtension() {
        return text(UserInfoFieldEnum.EXTEND);
    }

    public String getSignature() {
        return text(UserInfoFieldEnum.SIGNATURE);
    }

    public String getMobile() {
        return null;
    }

    private String text(UserInfoFieldEnum field) {
        Object value = fields.get(field);
        return value == null ? null : value.toString();
    }
}
