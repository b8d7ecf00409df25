package com.altalix.live.utils;

import android.location.Location;

import com.altalix.live.ui.activity.avchat.avchat.UserManager;

/**
 * Distances from the user's last located position.
 */
public class DistanceUtils {

    /**
     * Metres from the user's position (as UserManager holds it) to the given latitude and
     * longitude.
     */
    public static float getDistances(double lat, double lng) {
        float[] results = new float[1];
        Location.distanceBetween(UserManager.getLatitue(), UserManager.getLongitude(),
                lat, lng, results);
        return results[0];
    }
}
