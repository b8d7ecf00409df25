package com.altalix.live.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * 通知权限
 */
public class NotifyUtils {

    /**
     * Opens the system page of this app's notification settings. Android 8 reads the package from
     * EXTRA_APP_PACKAGE, Android 5 to 7 from "app_package" and "app_uid".
     */
    public static void openNoti(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
