// Stand-in written for this project: Umeng's share and sign-in service (WeChat, QQ, Weibo) can't be
// had here. It answers as on a phone without those apps: nothing is installed, every share and
// sign-in ends in onError, and no user is ever signed in.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
