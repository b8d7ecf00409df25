/*
 * Defines the contract between a talk-details dialog and its presenter. The presenter takes
 * requests to page through comments, post a comment and remove one. The view receives each result,
 * failures, and request start and finish signals.
 */
package com.altalix.live.presenter.dialog.talkdetailsdialog;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.TalkListBean;

public interface TalkDetailsPresenter {
    /**
     * The view is parameterised with ITalkDetailsPresenter, and the implementation passes itself
     * to the view through getPresenter.
     */
    interface ITalkDetailsView<T> extends BaseView<TalkDetailsPresenter.ITalkDetailsPresenter> {
        void onCommentListSuccess(TalkListBean.ContentBean data);

        void onFail(String result);

        void onSubscribe();

        void onComplete();

        void onCommentSuccess();

        void onRmCommentShowSuccess();
    }

    interface ITalkDetailsPresenter {
        void commentlist(int talkId, int page,  int pageSize);
        void showcomment( int otherUid, int vid, String content);
        void rmcommentShow(int commentId, int vid);

    }
}
