/*
 * Builds OkHttp JSON request bodies, either from plain JSON or from a map whose JSON passes
 * through EncodeUtils. It also assembles the common device, user and request fields sent with
 * calls. The body factories are static, while getHttpValue and showKickDialog are reached through
 * the lazily created singleton.
 */
package com.altalix.live.utils;

import android.app.Activity;

import com.blankj.utilcode.util.GsonUtils;
import com.altalix.live.base.BaseApplication;
import com.altalix.live.dialog.KickOtherDialog;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpNetUtil {
    private HttpNetUtil() {
    }

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile HttpNetUtil httpNetUtil;

    public static HttpNetUtil getInstance() {
        if (httpNetUtil == null) {
            synchronized (HttpNetUtil.class) {
                if (httpNetUtil == null) {
                    httpNetUtil = new HttpNetUtil();
                }
            }
        }
        return httpNetUtil;
    }

    public static RequestBody createNotEncodeRequestBody(Map<String, Object> map) {
        return createRequestBody(GsonUtils.toJson(map));
    }

    public static RequestBody createRequestBody(Map<String, Object> map) {
        // Unlike createNotEncodeRequestBody, the JSON bytes go through EncodeUtils.strEncode
        // before becoming the body.
        return createRequestBody(EncodeUtils.strEncode(GsonUtils.toJson(map).getBytes(), 7, false));
    }

    public static RequestBody createRequestBody(byte[] s) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);
    }

    public static RequestBody createRequestBody(String s) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);
    }

    public Map<String, Object> getHttpValue() {
        // A new map is built on each call, so jj_nonce and timestamp change per request; timestamp
        // is in whole seconds, e.g. 5999 ms becomes 5.
        Map<String, Object> map = new HashMap<>();
        map.put("appVersion", "" + AppUtils.getVersionName(BaseApplication.getContexts()));// app版本
        map.put("deviceId", AppUtils.getDeviceId(BaseApplication.getContexts()));// 设备id
        map.put("model", AppUtils.getSystemModel());// 设备型号
        map.put("os", "Android");// 设备平台
        map.put("sysVersion", AppUtils.getSystemVersion());// 手机系统版本号
        map.put("appid", "YOUR_APP_ID");// 渠道id 商户id
        map.put("channel", "ch1002");// 渠道id 商户id
        map.put("token", UserManager.getUserToken());// token
        map.put("uid", UserManager.getUserId());// uid
        map.put("jj_nonce", RandomUtils.jjNonce());// 随机数
        map.put("timestamp", System.currentTimeMillis() / 1000);// 当前时间戳

        return map;
    }

    public void showKickDialog(Activity activity) {
        KickOtherDialog dialog = new KickOtherDialog(activity);
        // Neither back press nor an outside touch closes the dialog, so the user must act through
        // the dialog itself.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
