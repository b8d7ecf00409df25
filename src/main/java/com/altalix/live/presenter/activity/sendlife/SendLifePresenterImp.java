/*
 * Adapts model callbacks to view callbacks for the life-posting screen. Each presenter method
 * hands its arguments unchanged to the matching SendLifeModelImp method together with an anonymous
 * listener, and that listener relays selected events to iView. sendlife uses the SendLifeModel
 * listener and relays all four of its events. The four comment operations share the
 * LifeDetailModel listener type and relay only onFail plus the one success event that matches
 * their request.
 */
package com.altalix.live.presenter.activity.sendlife;

import com.altalix.live.bean.CommentLifeListBean;
import com.altalix.live.model.activity.sendlife.ISendLifeModel;
import com.altalix.live.model.activity.sendlife.SendLifeModelImp;

public class SendLifePresenterImp implements SendLifePresenter.ISendLifePresenter{
    /**
     * Receives every relayed event and is fixed at construction.
     */
    private final SendLifePresenter.ISendLifeView iView;
    /**
     * Created here and owned by this presenter, so each presenter instance talks to its own model.
     */
    private final SendLifeModelImp modelImp;

    public SendLifePresenterImp(SendLifePresenter.ISendLifeView iView) {
        this.iView = iView;
        // The view gets this presenter before modelImp is set, so the view must not call presenter
        // methods from inside getPresenter, or they would reach a null model.
        this.iView.getPresenter(this);
        modelImp = new SendLifeModelImp();
    }

    @Override
    public void sendlife(String text, String slng, String slat, int mediaType) {
        // This is the only request in this class whose onSubscribe and onComplete reach the view,
        // so those two view callbacks are called only from here.
        modelImp.sendlife(text, slng,slat, mediaType, new ISendLifeModel.SendLifeModel() {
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
    public void commentlife(int otherUid, String text, int commentId, int commentId2, int lifeId) {
        // commentId and commentId2 pass straight through. This listener relays only onFail and
        // onCommentLifeSuccess, so the view's onSubscribe and onComplete are not called for
        // comments.
        modelImp.commentlife(otherUid, text, commentId, commentId2, lifeId, new ISendLifeModel.LifeDetailModel() {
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

            // The listener type requires every LifeDetailModel callback, so the ones unrelated to
            // this request are left empty and their events are dropped.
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
    public void rmcommentlife(int id, int commentId, int lifeId) {
        // Relays only onFail and onRmCommentLifeSuccess; any other LifeDetailModel event the model
        // raises for this call is ignored.
        modelImp.rmcommentlife(id, commentId, lifeId, new ISendLifeModel.LifeDetailModel() {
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
    public void commentlifelist(int pageId, int pageSize, int lifeId) {
        // Forwards the comment page for lifeId; pageId and pageSize are passed to the model
        // unchanged.
        modelImp.commentlifelist(pageId, pageSize, lifeId, new ISendLifeModel.LifeDetailModel() {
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

            // Only this success event and onFail reach the view for a first-level page, and the
            // bean is passed on as received.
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
    public void comment2lifelist(int otherUid, int id, int pageId, int pageSize, int lifeId) {
        // Same shape as commentlifelist but for second-level comments: otherUid and id are added
        // to the request, and only onComment2LifeListSuccess and onFail are relayed.
        modelImp.comment2lifelist(otherUid, id, pageId, pageSize, lifeId, new ISendLifeModel.LifeDetailModel() {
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
