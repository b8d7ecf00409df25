/*
 * Declares the comment model for a talk details dialog: three requests that list, post and remove
 * comments on a vid, each reporting through a TalkDetailsModel whose onSubscribe and onComplete
 * bracket that request.
 */
package com.altalix.live.model.dialog.talkdetailsdialog;

import com.altalix.live.bean.TalkListBean;

public interface ITalkDetailsModel {
    interface TalkDetailsModel {
        void onCommentListSuccess(TalkListBean.ContentBean success);

        void onCommenttSuccess();

        void onRmCommentShowSuccess();

        void onFail(String data);

        void onSubscribe();

        void onComplete();
    }

    void commentlist(int vid, int pageId, int pageSize, TalkDetailsModel talkDetailsModel);

    void showcomment(int otherUid, int vid, String content, TalkDetailsModel talkDetailsModel);

    void rmcommentShow(int commentId, int vid, TalkDetailsModel talkDetailsModel);
}
