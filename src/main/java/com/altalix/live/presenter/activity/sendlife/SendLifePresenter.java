package com.altalix.live.presenter.activity.sendlife;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.CommentLifeListBean;

/**
 * Presenter and view contract for posting lives and their comments.
 */
public interface SendLifePresenter {
    interface ISendLifePresenter {
        void sendlife(String sendText, String selectKey, String filename, int type);
        void commentlife(int lifeId, String sContent, int parentId, int type, int userId);
        void rmcommentlife(int lifeId, int commentId, int type);
        void commentlifelist(int lifeId, int currentPage, int pageSize);
        void  comment2lifelist(int lifeId, int commentId, int cId,  int page, int size);
    }
    /**
     * The type parameter shadows ISendLifePresenter, so the BaseView bound spells out the full
     * name to reach the nested interface.
     */
    interface ISendLifeView<ISendLifePresenter> extends BaseView<com.altalix.live.presenter.activity.sendlife.SendLifePresenter.ISendLifePresenter> {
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
