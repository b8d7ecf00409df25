package com.altalix.live.utils;

import android.hardware.Camera;

/**
 * Camera facts the beauty renderer needs.
 */
public class CameraUtils {

    /**
     * Orientation in degrees of the front camera's image, or 270, the usual value, when the device
     * has no front camera.
     */
    @SuppressWarnings("deprecation")
    public static int getFrontCameraOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return info.orientation;
            }
        }
        return 270;
    }
}
