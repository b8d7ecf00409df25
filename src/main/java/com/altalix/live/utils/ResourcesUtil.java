package com.altalix.live.utils;

import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;

/**
 * The app's resources, reachable without a context at hand.
 */
public class ResourcesUtil {

    public static Resources getResources() {
        return Utils.getApp().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }
}
