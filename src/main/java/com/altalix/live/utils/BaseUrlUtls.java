/*
 * Keeps the API host in a static field backed by SPStaticUtils preferences. getAllUrl loads it
 * lazily, so calling initBaseUrl first is optional. The replace flag is stored under its own key
 * and does not affect which host is returned here.
 */
package com.altalix.live.utils;

import com.blankj.utilcode.util.SPStaticUtils;

/**
 * 接口域名设置。保存的域名在下次 initBaseUrl 时生效；setBaseNewUrl 保存并立即使用，
 * setUrl 只在本次运行中切换。
 */
public class BaseUrlUtls {

    private static final String KEY_BASE_URL = "base_url";
    private static final String KEY_REPLACE = "base_url_replace";
    /**
     * 线上域名
     */
    private static final String ONLINE_URL = "http://live-server.example:8081";

    /**
     * Stays null until initBaseUrl or a setter runs, which is what getAllUrl checks to trigger
     * loading.
     */
    private static String url;

    /**
     * 启动时读取保存的域名，没有则用线上域名
     */
    public static void initBaseUrl() {
        // Overwrites any setUrl value from this run, e.g. saved host A, then setUrl(B), then
        // initBaseUrl gives A again.
        url = SPStaticUtils.getString(KEY_BASE_URL, ONLINE_URL);
    }

    /**
     * 保存新域名并立即使用
     */
    public static void setBaseNewUrl(String newUrl) {
        SPStaticUtils.put(KEY_BASE_URL, newUrl);
        url = newUrl;
    }

    /**
     * 本次运行切换域名，不保存
     */
    public static void setUrl(String newUrl) {
        url = newUrl;
    }

    /**
     * 当前使用的域名
     */
    public static String getAllUrl() {
        if (url == null) {
            initBaseUrl();
        }
        return url;
    }

    /**
     * 域名是否为手动替换，替换后不再使用服务器下发的域名
     */
    public static boolean isReplace() {
        return SPStaticUtils.getBoolean(KEY_REPLACE, false);
    }

    public static void setisReplace(boolean replace) {
        SPStaticUtils.put(KEY_REPLACE, replace);
    }
}
