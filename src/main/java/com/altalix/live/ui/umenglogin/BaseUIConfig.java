/*
 * Base for the UMVerifyHelper auth-page configurations. The static init method picks a concrete
 * config by UI type. Each instance keeps the activity, its application context and the helper.
 * Subclasses can call updateScreenSize to fill the dp screen fields and initSwitchView to build a
 * centered custom control. release detaches both helper listeners and drops any registered custom
 * view or XML config.
 */
package com.altalix.live.ui.umenglogin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;

import com.altalix.live.R;
import com.umeng.umverify.UMVerifyHelper;

/**
 * 授权页面UI配置抽象类
 */
public abstract class BaseUIConfig implements AuthPageConfig {

    public Activity mActivity;
    public UMVerifyHelper mAuthHelper;
    public Context mContext;
    /**
     * Screen width and height in dp, already swapped for landscape; both stay 0 until
     * updateScreenSize runs.
     */
    public int mScreenWidthDp;
    public int mScreenHeightDp;

    public static AuthPageConfig init(UMConstant.UI_TYPE type,
                                      Activity activity,
                                      UMVerifyHelper mAuthHelper) {
        switch (type) {
            case FULL_PORT:
                // FULL_PORT is the only type handled here and yields the full-screen portrait
                // config.
                return new com.jaltenix.live.ui.umenglogin.FullPortConfig(activity, mAuthHelper);
        }
        // Any other type returns null, so callers must check the result before calling
        // configAuthPage.
        return null;
    }

    public BaseUIConfig(Activity activity, UMVerifyHelper mAuthHelper) {
        mActivity = activity;
        // The application context, not the activity, is used for inflating and dp conversion, so
        // these views do not hold on to the activity.
        mContext = mActivity.getApplicationContext();
        this.mAuthHelper = mAuthHelper;
    }

    @Override
    public void onResume() {

    }

    /**
     * 自定义 “其他登录方式”控件
     *
     * @param offsetY 中心偏移
     */
    protected View initSwitchView(int offsetY) {
        // The view is inflated with no parent, so its layout params are set by hand: wrap-content
        // width, 50dp height, a top margin of offsetY dp, and centered horizontally. For example,
        // offsetY 300 at density 2 gives a 600px margin.
        View switchAccView = LayoutInflater.from(mContext)
                .inflate(R.layout.custom_other_login, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                UMAppUtils.dp2px(mContext, 50));
        layoutParams.setMargins(0, UMAppUtils.dp2px(mContext, offsetY),
                0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        switchAccView.setLayoutParams(layoutParams);
        return switchAccView;
    }

    /**
     * 更新屏幕尺寸
     *
     * @param orientation 屏幕方向
     */
    protected void updateScreenSize(int orientation) {
        int screenHeightDp = UMAppUtils.px2dp(mContext,
                UMAppUtils.getPhoneHeightPixels(mContext));
        int screenWidthDp = UMAppUtils.px2dp(mContext,
                UMAppUtils.getPhoneWidthPixels(mContext));
        int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        // The value 3 is ActivityInfo.SCREEN_ORIENTATION_BEHIND, which FullPortConfig requests on
        // API 26. In that case the activity's own requested orientation is used instead.
        if (orientation == 3) {
            orientation = mActivity.getRequestedOrientation();
        }
        // Landscape requests force rotation 90, and portrait requests force 180, which the next
        // switch treats like 0. Any other orientation keeps the display's actual rotation.
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                rotation = Surface.ROTATION_90;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                rotation = Surface.ROTATION_180;
                break;
            default:
                break;
        }
        // For rotations 90 and 270, width and height are swapped. A 1080x2340 px screen at density
        // 3 gives 360x780 dp, so in landscape it stores width 780 and height 360.
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                mScreenWidthDp = screenWidthDp;
                mScreenHeightDp = screenHeightDp;
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                mScreenWidthDp = screenHeightDp;
                mScreenHeightDp = screenWidthDp;
                break;
            default:
                break;
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        // Clears both helper listeners before removing the custom view and XML registrations, so
        // the helper no longer calls back into this config.
        mAuthHelper.setAuthListener(null);
        mAuthHelper.setUIClickListener(null);
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removeAuthRegisterXmlConfig();
    }
}
