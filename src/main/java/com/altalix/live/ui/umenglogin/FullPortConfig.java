/*
 * Full-screen portrait style for the one-tap login page. configAuthPage first drops any custom XML
 * and view registrations on the helper. It then installs a single UMAuthUIConfig that sets the
 * privacy line with two bundled asset pages, a white nav bar, the logo, the number field, the
 * slogan and the login button. It also hides the SDK's own switch-account control.
 */
package com.altalix.live.ui.umenglogin;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAuthUIConfig;

public class FullPortConfig extends BaseUIConfig {
    private final String TAG = "全屏竖屏样式";

    public FullPortConfig(Activity activity, UMVerifyHelper mAuthHelper) {
        super(activity, mAuthHelper);
    }

    @Override
    public void configAuthPage() {
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();

        // Exactly API 26 gets SCREEN_ORIENTATION_BEHIND and every other level gets sensor
        // portrait. BEHIND equals 3, the value updateScreenSize replaces with the activity's
        // requested orientation.
        int screenOrientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // Vertical offsets run from top to bottom: logo at 50, number at 190, slogan at 230 and
        // button at 280. Moving one element may require moving the ones below it. The privacy
        // checkbox is shown and starts checked.
        mAuthHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setPrivacyBefore("使用即为同意")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setAppPrivacyOne("《隐私协议》", "file:///android_asset/xieyi/ysxy.html")
                .setAppPrivacyTwo("《用户注册协议》", "file:///android_asset/xieyi/zcxy.html")
                .setAppPrivacyColor(Color.BLACK, Color.parseColor("#FD4C82"))
                .setPrivacyTextSize(15)//协议文字字号大小
                .setPrivacyState(true)//默认勾选协议
                .setCheckboxHidden(false)
                .setLightColor(true)
                .setStatusBarColor(Color.WHITE)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)
                .setNavText("软软登录")
                .setNavColor(Color.WHITE)
                .setNavTextColor(Color.BLACK)
                .setNavReturnImgPath("app_title_back_style")
                .setWebNavTextColor(Color.BLACK)
                .setWebNavTextSize(20)
                .setLogoImgPath("icon_round")
                .setLogoWidth(90)
                .setLogoHeight(90)
                .setLogoOffsetY(50)
                .setNumberColor(Color.BLACK)
                .setNumberSize(28)//设置手机号字体大小
                .setNumFieldOffsetY(190)//设置手机号码栏相对于标题栏下边缘y偏移
                .setSloganTextColor(Color.BLACK)//设置slogan文字颜色
                .setSloganTextSize(15)//设置slogan文字大小
                .setSloganOffsetY(230)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnMarginLeftAndRight(50)
                .setLogBtnHeight(45)
                .setLogBtnBackgroundPath("select_btn")
                .setLogBtnOffsetY(280)
                .setSwitchAccHidden(true)
                .setLoadingImgPath("true")
                .setScreenOrientation(screenOrientation)
                .setLogBtnToastHidden(true)
                .create());
    }
}
