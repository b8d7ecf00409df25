/*
 * Configures a full-screen portrait authorization page on the UMVerifyHelper and activity passed
 * to the BaseUIConfig constructor. configAuthPage clears earlier custom registrations and
 * registers one custom view whose click opens PhoneLoginActivity for a result. It then builds a
 * UMAuthUIConfig with texts, colors, privacy links, vertical offsets and an
 * Android-version-dependent orientation, and hands it to the helper. Each call rebuilds the whole
 * setup, and nothing is kept between calls.
 */
package com.jaltenix.live.ui.umenglogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import com.blankj.utilcode.util.LogUtils;
import com.altalix.live.ui.activity.PhoneLoginActivity;
import com.altalix.live.ui.umenglogin.BaseUIConfig;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class FullPortConfig extends BaseUIConfig {

    private final String TAG = "全屏竖屏样式";
    public FullPortConfig(Activity activity, UMVerifyHelper mAuthHelper) {
        super(activity, mAuthHelper);
    }

    @Override
    public void configAuthPage() {
        // Clearing both the XML and the view registrations first keeps a repeated call from
        // stacking a second switch_msg view on the page.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();

        int logBtnHeight = 45;

        LogUtils.e(TAG, "添加自定义切换其他登录方式");
        // The argument 300 + 40 = 340 is larger than the login button's bottom edge, 280 + 45 =
        // 325.
        mAuthHelper.addAuthRegistViewConfig("switch_msg", new UMAuthRegisterViewConfig.Builder()
                .setView(initSwitchView(300+40))
                .setRootViewId(0)
                .setCustomInterface(new UMCustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        LogUtils.e(TAG, "自定义切换其他登录方式 onClick");
                        Intent intent=new Intent(mActivity, PhoneLoginActivity.class);
                        // Request code 1002 lets mActivity's onActivityResult tell this launch's
                        // result apart.
                        mActivity.startActivityForResult(intent,1002);
                    }
                })
                .build());

        int screenOrientation;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = 3;
        } else {
            screenOrientation = 7;
        }
        // Offsets stack the elements top-down: the logo starts at 50 and is 90 tall, so it ends at
        // 140, followed by the number at 190, the slogan at 230 and the button at 280. The privacy
        // terms start out accepted because the checkbox is hidden and could not be ticked. The
        // built-in switch-account button is hidden in favor of the switch_msg view.
        UMAuthUIConfig.Builder builder = new UMAuthUIConfig.Builder()
                .setPrivacyBefore("使用即为同意")//协议文字

                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")

                .setAppPrivacyOne("《隐私协议》", "file:///android_asset/xieyi/ysxy.html")
                .setAppPrivacyTwo("《用户注册协议》", "file:///android_asset/xieyi/zcxy.html")
                .setAppPrivacyColor(Color.BLACK, Color.parseColor("#FD4C82"))//协议文字颜色
                .setPrivacyTextSize(15)//协议文字大小

                .setPrivacyState(true)//选中按钮状态

                .setCheckboxHidden(true)//隐藏勾选按钮

                .setLightColor(true)//单独设置状态栏背景色和文字颜色

                .setStatusBarColor(Color.WHITE)
                .setStatusBarUIFlag(1)

                .setNavText("软软登录")//授权页标题

                .setNavColor(Color.WHITE)
                .setNavTextColor(Color.BLACK)
                .setNavReturnImgPath("app_title_back_style")
                .setWebNavTextColor(Color.BLACK)
                .setWebNavTextSize(20)

                .setLogoImgPath("icon_round")
                .setLogoWidth(90)
                .setLogoHeight(90)
                .setLogoOffsetY(25 + 25)

                .setNumberColor(Color.BLACK)
                .setNumberSize(28)
                .setNumFieldOffsetY(95 + 95)

                .setSloganTextColor(Color.BLACK)
                .setSloganTextSize(15)
                .setSloganOffsetY(125 + 105)

                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnMarginLeftAndRight(50)
                .setLogBtnHeight(logBtnHeight)
                .setLogBtnBackgroundPath("select_btn")
                .setLogBtnOffsetY(280)

                .setSwitchAccHidden(true)//隐藏自带的切换账号按钮
                .setLoadingImgPath("true")

                .setScreenOrientation(screenOrientation)
                .setLogBtnToastHidden(true)//隐藏自带的toast

                ;

        // The settings reach the helper only through this call, so it stays after every setter.
        mAuthHelper.setAuthUIConfig(builder.create());
    }
}
