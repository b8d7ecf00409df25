/*
 * Converts between dp and pixels using the display density, rounding to the nearest whole number.
 * Also reads the default display's pixel width and height.
 */
package com.altalix.live.ui.umenglogin;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class UMAppUtils {
    public static int dp2px(Context context, float dpValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For
            // example, 50dp at density 2.75 is 137.5 + 0.5, which gives 138.
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {

        }
        // If reading the density fails, the value is returned unconverted, as if the density were
        // 1.
        return (int) dpValue;
    }

    public static int px2dp(Context context, float px) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Same rounding in the other direction: 1080px at density 3 is 360 + 0.5, which gives
            // 360.
            return (int) (px / scale + 0.5f);
        } catch (Exception e) {

        }
        return (int) px;
    }

    /**
     * 获取手机的屏幕宽度
     */
    public static int getPhoneWidthPixels(Context mContext) {
        WindowManager mWm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics mDm = new DisplayMetrics();
        // Without a WindowManager the metrics stay at their defaults, so the method returns 0.
        if (mWm != null) {
            mWm.getDefaultDisplay().getMetrics(mDm);
        }
        return mDm.widthPixels;
    }


    public static int getPhoneHeightPixels(Context mContext) {
        WindowManager mWm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics mDm = new DisplayMetrics();
        if (mWm != null) {
            mWm.getDefaultDisplay().getMetrics(mDm);
        }
        return mDm.heightPixels;
    }

}
