// Stand-in written for this project: Umeng's share and sign-in service (WeChat, QQ, Weibo) can't be
// had here. It answers as on a phone without those apps: nothing is installed, every share and
// sign-in ends in onError, and no user is ever signed in.
// The settings are accepted and not kept: there is no share page to apply them to.
package com.umeng.socialize;

public class UMShareConfig {

    public void isOpenShareEditActivity(boolean open) {
    }

    public void setSinaAuthType(int type) {
    }

    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
