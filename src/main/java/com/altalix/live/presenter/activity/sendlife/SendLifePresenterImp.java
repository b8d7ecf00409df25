package com.altalix.live.presenter.activity.sendlife;

import com.altalix.live.bean.CommentLifeListBean;
import com.altalix.live.model.activity.sendlife.ISendLifeModel;
import com.altalix.live.model.activity.sendlife.SendLifeModelImp;

/**
 * Adapts model callbacks to the view; each request passes on only the callbacks its screen reacts
 * to and drops the rest.
 */
public class SendLifePresenterImp implements SendLifePresenter.ISendLifePresenter{
    private final SendLifePresenter.ISendLifeView iView;
    private final SendLifeModelImp modelImp;

    /**
     * The view receives this presenter before modelImp is assigned, so the view must not issue
     * requests from inside getPresenter.
     */
    public SendLifePresenterImp(SendLifePresenter.ISendLifeView iView) {
        this.iView = iView;
        this.iView.getPresenter(this);
        modelImp = new SendLifeModelImp();
    }

    @Override
    public void sendlife(String sendText, String selectKey, String filename, int type) {
        // Only sending a life forwards onSubscribe and onComplete; the comment requests below
        // leave those view hooks unused.
        modelImp.sendlife(sendText, selectKey,filename, type, new ISendLifeModel.SendLifeModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onSendLifeSuccess(int dynamicId) {
                iView.onSendLifeSuccess(dynamicId);
            }

            @Override
            public void onFail(String errmsg) {
                iView.onFail(errmsg);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });
    }

    @Override
    public void commentlife(int lifeId, String sContent, int parentId, int userId, int type) {
        // LifeDetailModel serves all four comment requests, so each call fills in only its own
        // success callback plus onFail.
        modelImp.commentlife(lifeId, sContent, parentId, userId, type, new ISendLifeModel.LifeDetailModel() {
            @Override
            public void onSubscribe() {

            }

            @Override
            public void onFail(String errmsg) {
                iView.onFail(errmsg);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onCommentLifeListSuccess(CommentLifeListBean.ContentBean bean) {

            }

            @Override
            public void onComment2LifeListSuccess(CommentLifeListBean.ContentBean bean) {

            }

            @Override
            public void onCommentLifeSuccess() {
                iView.onCommentLifeSuccess();
            }

            @Override
            public void onRmCommentLifeSuccess() {
            }
        });
    }

    @Override
    public void rmcommentlife(int lifeId, int commentId, int type) {
        // Only deletion success and failure reach the view.
        modelImp.rmcommentlife(lifeId, commentId, type, new ISendLifeModel.LifeDetailModel() {
            @Override
            public void onSubscribe() {

            }

            @Override
            public void onFail(String errmsg) {
                iView.onFail(errmsg);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onCommentLifeListSuccess(CommentLifeListBean.ContentBean bean) {

            }

            @Override
            public void onComment2LifeListSuccess(CommentLifeListBean.ContentBean bean) {

            }

            @Override
            public void onCommentLifeSuccess() {

            }

            @Override
            public void onRmCommentLifeSuccess() {
                iView.onRmCommentLifeSuccess();
            }
        });
    }

    @Override
    public void commentlifelist(int lifeId, int currentPage, int pageSize) {
        // Forwards the comment page for lifeId; currentPage and pageSize are passed to the model
        // unchanged.
        modelImp.commentlifelist(lifeId, currentPage, pageSize, new ISendLifeModel.LifeDetailModel() {
            @Override
            public void onSubscribe() {

            }

            @Override
            public void onFail(String errmsg) {
                iView.onFail(errmsg);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onCommentLifeListSuccess(CommentLifeListBean.ContentBean bean) {
                iView.onCommentLifeListSuccess(bean);
            }

            @Override
            public void onComment2LifeListSuccess(CommentLifeListBean.ContentBean bean) {

            }

            @Override
            public void onCommentLifeSuccess() {

            }

            @Override
            public void onRmCommentLifeSuccess() {

            }
        });
    }

    @Override
    public void comment2lifelist(int lifeId, int commentId, int cId, int page, int size) {
        // The result goes to onComment2LifeListSuccess, not onCommentLifeListSuccess, so the view
        // can route the two lists separately.
        modelImp.comment2lifelist(lifeId, commentId, cId, page, size, new ISendLifeModel.LifeDetailModel() {
            @Override
            public void onSubscribe() {

            }

            @Override
            public void onFail(String errmsg) {
                iView.onFail(errmsg);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onCommentLifeListSuccess(CommentLifeListBean.ContentBean bean) {

            }

            @Override
            public void onComment2LifeListSuccess(CommentLifeListBean.ContentBean bean) {
                iView.onComment2LifeListSuccess(bean);
            }

            @Override
            public void onCommentLifeSuccess() {

            }

            @Override
            public void onRmCommentLifeSuccess() {

            }
        });
    }
}
