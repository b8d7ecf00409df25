/*
 * Presents the talk-details dialog by sending each view request to a TalkDetailsModelImp, together
 * with a new anonymous callback. Each callback relays to the view only the model events that
 * matter for that request and leaves the others empty. That is why the three methods report
 * differently: listing reports only data and failure, while posting and removing also report
 * subscribe and complete. All failures arrive at the view's single onFail, whichever request
 * caused them.
 */
package com.altalix.live.presenter.dialog.talkdetailsdialog;

import com.altalix.live.bean.TalkListBean;
import com.altalix.live.model.dialog.talkdetailsdialog.ITalkDetailsModel;
import com.altalix.live.model.dialog.talkdetailsdialog.TalkDetailsModelImp;

public class TalkDetailsPresenterImp implements TalkDetailsPresenter.ITalkDetailsPresenter {
    /**
     * The view this presenter registers with and reports to, set once in the constructor.
     */
    private final TalkDetailsPresenter.ITalkDetailsView iView;
    /**
     * Each request is sent to this model. It is created per presenter and never replaced.
     */
    private final TalkDetailsModelImp modelImp;

    /**
     * The presenter is handed to the view before modelImp is assigned, so a request made from
     * inside getPresenter would find modelImp still null.
     */
    public TalkDetailsPresenterImp(TalkDetailsPresenter.ITalkDetailsView iView) {
        this.iView = iView;
        this.iView.getPresenter(this);
        modelImp = new TalkDetailsModelImp();
    }

    /**
     * Fetches one page of a talk's comments. Only the comment data and failures reach the view;
     * subscribe and complete are dropped, so a loading indicator cannot rely on them here.
     */
    @Override
    public void commentlist(int talkId, int page, int pageSize) {
        modelImp.commentlist(talkId, page, pageSize, new ITalkDetailsModel.TalkDetailsModel() {
            @Override
            public void onCommentListSuccess(TalkListBean.ContentBean data) {
                iView.onCommentListSuccess(data);
            }

            @Override
            public void onCommenttSuccess() {

            }

            @Override
            public void onFail(String result) {
                iView.onFail(result);
            }

            @Override
            public void onSubscribe() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onRmCommentShowSuccess() {

            }
        });
    }

    /**
     * Posts a comment. The model's onCommenttSuccess is mapped to the view's onCommentSuccess, and
     * subscribe, complete and failure are forwarded as well.
     */
    @Override
    public void showcomment(int otherUid, int vid, String content) {
        modelImp.showcomment(otherUid, vid, content, new ITalkDetailsModel.TalkDetailsModel() {
            @Override
            public void onCommentListSuccess(TalkListBean.ContentBean data) {

            }

            @Override
            public void onCommenttSuccess() {
                iView.onCommentSuccess();
            }

            @Override
            public void onFail(String result) {
                iView.onFail(result);
            }

            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onRmCommentShowSuccess() {

            }
        });
    }

    /**
     * Removes a comment. Removal success, failure, subscribe and complete are forwarded, and the
     * list and post callbacks stay empty.
     */
    @Override
    public void rmcommentShow(int commentId, int vid) {
        modelImp.rmcommentShow(commentId, vid, new ITalkDetailsModel.TalkDetailsModel() {
            @Override
            public void onCommentListSuccess(TalkListBean.ContentBean data) {

            }

            @Override
            public void onCommenttSuccess() {

            }

            @Override
            public void onFail(String result) {
                iView.onFail(result);
            }

            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onRmCommentShowSuccess() {
                iView.onRmCommentShowSuccess();
            }

        });
    }
}
