// Stand-in written for this project: Umeng's carrier one-key login can't be had here (no carrier
// network, no SIM). It answers as on a phone without cellular data: every token request fails with
// code 600008, so LoginActivity takes its own fallback, the phone-number login.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMVerifyHelper {

    /** The failure every token request gets: cellular data is not on. */
    private static final String CODE_NO_CELLULAR = "600008";

    private static UMVerifyHelper instance;

    private UMTokenResultListener authListener;

    private UMVerifyHelper() {
    }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        authListener = listener;
    }

    public void setAuthSDKInfo(String secretInfo) {
    }

    public void setLoggerEnable(boolean enable) {
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    public void addAuthRegistViewConfig(String id, UMAuthRegisterViewConfig config) {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    /** Tells the auth listener, on the main thread, that no token can be had here. */
    public void getLoginToken(Context context, int timeoutMillis) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (authListener != null) {
                authListener.onTokenFailed("{\"code\":\"" + CODE_NO_CELLULAR + "\",\"msg\":\"蜂窝网络未开启\"}");
            }
        });
    }

    /** No login page is shown here, so there is nothing to hide. */
    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }
}
