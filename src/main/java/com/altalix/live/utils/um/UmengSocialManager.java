/*
 * Configures Umeng social sharing once at startup. It sets share options on UMShareAPI: the share
 * edit screen is enabled, a Sina auth type is chosen, and auth is required before user info is
 * fetched. It then registers WeChat, QQ and Sina Weibo credentials that are read from string
 * resources.
 */
package com.altalix.live.utils.um;

import android.app.Application;

import com.altalix.live.R;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

public class UmengSocialManager {

    public static void init(Application application) {
        UMShareConfig umShareConfig = new UMShareConfig();
        umShareConfig.isOpenShareEditActivity(true);
        umShareConfig.setSinaAuthType(1);
        umShareConfig.isNeedAuthOnGetUserInfo(true);
        // The options are applied before the platform keys are registered.
        UMShareAPI.get(application).setShareConfig(umShareConfig);

        // All app ids and secrets come from string resources, so changing a platform account means
        // changing resources, not code.
        String wxAppId = application.getResources().getString(R.string.wx_app_id);
        String wxAppSecret = application.getResources().getString(R.string.wx_app_secret);
        String qqAppId = application.getResources().getString(R.string.qq_app_id);
        String qqAppKey = application.getResources().getString(R.string.qq_app_key);
        String sinaAppKey = application.getResources().getString(R.string.sina_app_key);
        String sinaAppSecret = application.getResources().getString(R.string.sina_app_secret);

        PlatformConfig.setWeixin(wxAppId, wxAppSecret);
        PlatformConfig.setQQZone(qqAppId, qqAppKey);
        // Sina Weibo also receives a fixed redirect URL along with its key and secret.
        PlatformConfig.setSinaWeibo(sinaAppKey, sinaAppSecret, "http://sns.whalecloud.com");
    }
}
