package com.altalix.live.utils;

import android.Manifest;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Asks for the camera and microphone before a call or a recording starts.
 */
public class CallAVPermissionUtils {

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * Called once both permissions are held.
     */
    public interface OnPermissionGranted {
        void onGranted();
    }

    /**
     * Runs granted at once when camera and microphone are already allowed, else after the user
     * allows them. A refusal shows a toast and opens the app's settings page; granted does not run.
     */
    public static void initPermissions(OnPermissionGranted granted) {
        if (PermissionUtils.isGranted(PERMISSIONS)) {
            granted.onGranted();
            return;
        }
        PermissionUtils.permission(PERMISSIONS).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                granted.onGranted();
            }

            @Override
            public void onDenied() {
                ToastUtils.showLong("通话需要相机和麦克风权限，请在设置中开启");
                PermissionUtils.launchAppDetailsSettings();
            }
        }).request();
    }
}
