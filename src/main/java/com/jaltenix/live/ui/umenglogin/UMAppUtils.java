/*
 * Converts between dp and px with the context's display density, rounding to the nearest value,
 * and reads the default display's width and height in pixels. All methods are static and
 * stateless.
 */
package com.jaltenix.live.ui.umenglogin;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class UMAppUtils {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dp2px(Context context, float dpValue) {
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which is cast to 28. If reading
        // the density throws, the value is returned unscaled, as if the density were 1.
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            return (int) dpValue;
        }
    }

    /**
     * 根据手机的分辨率从 px 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        // Example: 28 px at density 2.75 gives about 10.18 + 0.5, which is cast to 10.
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (pxValue / scale + 0.5f);
        } catch (Exception e) {
            return (int) pxValue;
        }
    }

    /**
     * 获取手机的宽度像素
     */
    public static int getPhoneWidthPixels(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        // With no WindowManager, the metrics keep their default of 0, so 0 is returned.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metric);
        }
        return metric.widthPixels; // 屏幕宽度（像素）
    }

    /**
     * 获取手机的高度像素
     */
    public static int getPhoneHeightPixels(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        // Same zero fallback as the width method.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metric);
        }
        return metric.heightPixels; // 屏幕高度（像素）
    }

}
