// Stand-in for the NetEase IM SDK, written for this project: accounts' profiles. The
// current account sets fields of its own with updateUserInfo; getUserInfo and fetchUserInfo read
// what each account set (an account that set nothing has no profile yet).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.cloud.Cloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserService {
    private static final Map<String, Map<UserInfoFieldEnum, Object>> PROFILES = new HashMap<>();

    public NimUserInfo getUserInfo(String account) {
        Map<UserInfoFieldEnum, Object> profile = PROFILES.get(account);
        return profile == null ? null : new NimUserInfo(account, profile);
    }

    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> found = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo info = getUserInfo(account);
            if (info != null) {
                found.add(info);
            }
        }
        return Cloud.success(found);
    }

    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        String me = Cloud.account();
        if (me == null) {
            return Cloud.failure(Cloud.ERR_NOT_LOGGED_IN);
        }
        Map<UserInfoFieldEnum, Object> profile = PROFILES.get(me);
        if (profile == null) {
            profile = new EnumMap<>(UserInfoFieldEnum.class);
            PROFILES.put(me, profile);
        }
        profile.putAll(fields);
        return Cloud.success(null);
    }
}
