package com.altalix.live.utils;

import android.app.Activity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.annotation.ColorRes;

/**
 * System bar helpers.
 */
public class StatusBarUtil {

    /**
     * Whether the device shows an on-screen navigation bar (it has no hardware back and menu keys).
     * If it does, the bar is coloured with colorRes so it matches the screen.
     */
    public static boolean checkDeviceHasNavigationBar(Activity activity, @ColorRes int colorRes) {
        boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasNavigationBar = !hasMenuKey && !hasBackKey;
        if (hasNavigationBar) {
            activity.getWindow().setNavigationBarColor(activity.getResources().getColor(colorRes));
        }
        return hasNavigationBar;
    }
}
