package com.altalix.live.utils.um;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 第三方登录
 */
public class CommonOpenLoginSDK {

    /**
     * WeChat sign-in through Umeng: listener gets the WeChat profile (onComplete) or the failure.
     * Without WeChat installed only a toast is shown and listener hears nothing.
     */
    public static void loginWx(Activity activity, UMAuthListener listener) {
        UMShareAPI shareAPI = UMShareAPI.get(activity);
        if (!shareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showShort("请先安装微信客户端");
            return;
        }
        shareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, listener);
    }
}
