/*
 * Defines the contract between a screen and its presenter for posting a life entry and for adding,
 * removing and paging its comments and second-level comments. Calls go down through
 * ISendLifePresenter, and results come back through ISendLifeView, with failures reported through
 * onFail as a message string.
 */
package com.altalix.live.presenter.activity.sendlife;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.CommentLifeListBean;

public interface SendLifePresenter {
    interface ISendLifePresenter {
        void sendlife(String text, String slng, String slat, int mediaType);
        void commentlife(int otherUid, String text, int commentId, int commentId2, int lifeId);
        void rmcommentlife(int id, int commentId, int lifeId);
        void commentlifelist(int pageId, int pageSize, int lifeId);
        void  comment2lifelist(int otherUid, int id, int pageId,  int pageSize, int lifeId);
    }
    /**
     * The view receives its presenter through getPresenter, inherited from BaseView.
     */
    interface ISendLifeView<T> extends BaseView<com.altalix.live.presenter.activity.sendlife.SendLifePresenter.ISendLifePresenter> {
        void onSendLifeSuccess(int dynamicId);
        void onCommentLifeSuccess();
        void onRmCommentLifeSuccess();
        void onCommentLifeListSuccess(CommentLifeListBean.ContentBean bean);
        void onComment2LifeListSuccess(CommentLifeListBean.ContentBean bean);
        void onSubscribe();
        void onFail(String errmsg);
        void onComplete();

    }
}
