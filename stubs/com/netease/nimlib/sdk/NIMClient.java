// Stand-in for the NetEase IM SDK, written for this project: the entry point. init keeps
// the app's context and options and, given a login (account and token), logs in as the SDK does at
// start; getService hands out the services, whose state is one in-memory "cloud" for the process.
// The status-bar notification settings are kept; this stand-in posts no notifications.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.cloud.Cloud;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static SDKOptions options;

    public static void init(Context context, LoginInfo info, SDKOptions sdkOptions) {
        Cloud.setContext(context);
        options = sdkOptions != null ? sdkOptions : new SDKOptions();
        if (info != null && info.getAccount() != null && !info.getAccount().isEmpty()
                && info.getToken() != null && !info.getToken().isEmpty()) {
            getService(AuthService.class).login(info);
        }
    }

    public static void config(Context context, LoginInfo info, SDKOptions sdkOptions) {
        init(context, info, sdkOptions);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        if (service == null) {
            try {
                service = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no such service: " + clazz.getName(), e);
            }
            SERVICES.put(clazz, service);
        }
        return (T) service;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        if (options == null) {
            options = new SDKOptions();
        }
        options.statusBarNotificationConfig = config;
    }
}
