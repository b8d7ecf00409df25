// Stand-in written for this project: Umeng's share and sign-in service (WeChat, QQ, Weibo) can't be
// had here. It answers as on a phone without those apps: nothing is installed, every share and
// sign-in ends in onError, and no user is ever signed in.
// The app keys are accepted and not kept: there is no platform to send them to.
package com.umeng.socialize;

public final class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
