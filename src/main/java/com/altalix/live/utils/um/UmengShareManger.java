/*
 * Shares web links and bitmaps through Umeng ShareAction and opens the share dialog for a list
 * entry. Both share overloads attach the same static listener. That listener shows a toast and
 * reports the share to the server through HttpPostUtils on success, and shows a toast with the
 * exception message on error. Start and cancel events are ignored.
 */
package com.altalix.live.utils.um;

import android.app.Activity;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.bean.ShareInfoBean;
import com.altalix.live.dialog.ShareDialog;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.HttpPostUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * @Desc：分享管理
 */
public class UmengShareManger {

    /**
     * One listener instance is shared by every share call, so any success, from whichever
     * platform, triggers HttpPostUtils.shareSuccess once.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享成功");
            HttpPostUtils.shareSuccess();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort("分享失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
    /**
     * Opens the ShareDialog in its true-flag mode for the given entry, but only when an activity
     * is supplied.
     */
    public static void shareDisplayList(Activity activity, ShareInfoBean.ContentBean.DataBean shareInfoBean){
        String imgUrl;
        // A portrait is treated as relative when it is non-empty and does not start with "http".
        // For example, "/img/a.png" becomes the base URL followed by "/img/a.png". A null portrait
        // throws here.
        if(!"".equals(shareInfoBean.getPortrait())&&!shareInfoBean.getPortrait().startsWith("http")){
            imgUrl = UserManager.getBaseUrl()+ shareInfoBean.getPortrait();
        }else {
            imgUrl = shareInfoBean.getPortrait();
        }
        if (activity!=null) {
            new ShareDialog(activity, shareInfoBean,true).show();
        }
    }


    /**
     * Builds a UMWeb card for shareUrl on the chosen platform. The thumbnail is always the bundled
     * icon drawable.
     */
    public static void share(Activity activity, SHARE_MEDIA shareMedia, String shareUrl, String shareTitle, String shareImgUrl, String shareContent) {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareContent);
        web.setThumb(new UMImage(activity, R.drawable.icon));
        web.setDescription(shareImgUrl);
        new ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 分享一张图片
     *
     * @param activity
     * @param shareMedia
     * @param bitmap
     */

    public static void share(Activity activity, SHARE_MEDIA shareMedia, Bitmap bitmap) {
        // The bitmap is wrapped as a UMImage and shared alone, with no web card or text.
        UMImage image = new UMImage(activity, bitmap);
        new ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }

}
