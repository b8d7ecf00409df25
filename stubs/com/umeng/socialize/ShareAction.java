// Stand-in written for this project: Umeng's share and sign-in service (WeChat, QQ, Weibo) can't be
// had here. It answers as on a phone without those apps: nothing is installed, every share and
// sign-in ends in onError, and no user is ever signed in.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Tells the callback, on the main thread, that the platform's app is not installed. */
    public void share() {
        if (callback == null) {
            return;
        }
        SHARE_MEDIA media = platform;
        UMShareListener listener = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(media);
            listener.onError(media, new IllegalStateException(UMShareAPI.notInstalled(media)));
        });
    }
}
