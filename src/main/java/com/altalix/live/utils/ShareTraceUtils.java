package com.altalix.live.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import cn.net.shoot.sharetracesdk.AppData;

/**
 * 安装来源: keeps what the install-attribution service knows about the link the app was installed
 * from (the inviter's parameters and the channel), as the JSON object of name/value pairs that
 * registration and login send along (UserManager.getShareCode()).
 */
public class ShareTraceUtils {

    /**
     * Stores appData's parameters ("a=1&amp;b=2", plus "channel" when there is one) as JSON and
     * returns true when there was any. With no data (null, or nothing in it) the stored value is
     * cleared and the result is false.
     */
    public static boolean shareTraceAppDataToJson(AppData appData) {
        Map<String, String> params = new HashMap<>();
        if (appData != null) {
            if (!TextUtils.isEmpty(appData.getParamsData())) {
                Uri uri = Uri.parse("?" + appData.getParamsData());
                for (String name : uri.getQueryParameterNames()) {
                    params.put(name, uri.getQueryParameter(name));
                }
            }
            if (!TextUtils.isEmpty(appData.getChannel())) {
                params.put("channel", appData.getChannel());
            }
        }
        if (params.isEmpty()) {
            UserManager.setShareCode("");
            return false;
        }
        UserManager.setShareCode(new Gson().toJson(params));
        return true;
    }
}
