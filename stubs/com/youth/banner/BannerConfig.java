/*
 * Stand-in written for this project (the library's 1.4 API is not served by a registry): the
 * value Banner.setIndicatorGravity takes to center the page dots (a Gravity value).
 */
package com.youth.banner;

import android.view.Gravity;

public class BannerConfig {
    public static final int CENTER = Gravity.CENTER_HORIZONTAL;
}
