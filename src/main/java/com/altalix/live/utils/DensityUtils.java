package com.altalix.live.utils;

import android.content.Context;

/**
 * Screen sizes.
 */
public class DensityUtils {

    /**
     * Screen height in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
