/*
 * Static getters for app and device facts, each a single lookup on the platform or the blankj
 * utility library, with no shared state.
 */
package com.altalix.live.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.blankj.utilcode.util.DeviceUtils;

/**
 * 应用与设备信息
 */
public class AppUtils {

    /**
     * 版本名，取不到时为空串
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name yields an empty string instead of an exception or null.
            return "";
        }
    }

    /**
     * 设备唯一标识，首次生成后保存，卸载前不变
     */
    public static String getDeviceId(Context context) {
        // context is not used; the id comes from DeviceUtils alone.
        return DeviceUtils.getUniqueDeviceId();
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 手机系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 设备是否已 root
     */
    public static boolean isRoot() {
        return DeviceUtils.isDeviceRooted();
    }
}
