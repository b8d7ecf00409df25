/*
 * Checks connectivity, and when no network is connected it blocks the activity with a dialog. The
 * dialog sends the user to wireless settings and exits the app.
 */
package com.altalix.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.altalix.live.dialog.IsInternetDialog;

public class IsInternetUtils {
    /***
     * 判断当前网络状态
     */

    public static boolean isNetworkAvalible(Context context) {
        // 获取手机所有连接管理对象（包括对wi—fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no ConnectivityManager or no network info the device counts as offline; otherwise
        // one CONNECTED network of any type is enough.
        if (connectivity == null) {
            return false;
        } else {
            // 获取网络连接管理的对象
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void checkNetwork(Activity activity) {
        if (!isNetworkAvalible(activity) && activity != null) {
            IsInternetDialog isInternetDialog = new IsInternetDialog(activity);
            isInternetDialog.setCancelable(false);
            isInternetDialog.setCanceledOnTouchOutside(false);
            isInternetDialog.show();
            // The click opens wireless settings, dismisses the dialog and then exits the app, so
            // the user must relaunch after enabling a network.
            isInternetDialog.setOnClick(() -> {
                activity.startActivityForResult((new Intent("android.settings.WIRELESS_SETTINGS")), 0);
                isInternetDialog.dismiss();
                com.blankj.utilcode.util.AppUtils.exitApp();
            });
        }
    }
}
