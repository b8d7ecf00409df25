/*
 * Sets up the Umeng SDKs when the app starts and registers the device for push. init installs a
 * global RxJava error handler that does nothing, starts the Umeng common SDK with the app key from
 * resources, and then hands share-platform setup to UmengSocialManager. initPush registers with
 * PushAgent, saves the returned device token through UserManager, and passes both outcomes on to
 * the caller's callback.
 */
package com.altalix.live.utils.um;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.altalix.live.R;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.ResourcesUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import io.reactivex.plugins.RxJavaPlugins;

public class UmengPushManager {

    public static void init(Application application) {
        // Swallow otherwise undeliverable RxJava errors
        RxJavaPlugins.setErrorHandler(throwable -> {
        });
        // The channel is always the literal "umeng" and the final push-secret argument is null, so
        // only the app key comes from resources.
        UMConfigure.init(application, ResourcesUtil.getString(R.string.umeng_appkey), "umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        // Share configuration runs after the common SDK has been initialised, and this order is
        // kept inside init.
        UmengSocialManager.init(application);
    }


    /**
     * 推送初始化
     *
     * @param context
     */
    public static void initPush(Context context, IUmengRegisterCallback iUmengRegisterCallback) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // The resource package is this app's own package name as reported by AppUtils.
        mPushAgent.setResourcePackageName(AppUtils.getAppPackageName());
        // The anonymous callback wraps the caller's callback, which must not be null because both
        // branches call it without a check.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功保存设备Token
                UserManager.setUMToken(deviceToken);
                // The token is saved before the caller is told, so code reacting to onSuccess can
                // already read it from UserManager.
                iUmengRegisterCallback.onSuccess(deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                // Failures are passed through unchanged, with both SDK strings forwarded in the
                // same order.
                iUmengRegisterCallback.onFailure(s, s1);
            }
        });
    }

    public static void openPush(Context context) {
    }

    public static void closePush(Context context) {
    }
}
