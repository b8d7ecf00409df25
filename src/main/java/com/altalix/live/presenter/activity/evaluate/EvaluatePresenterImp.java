/*
 * Forwards the view's three evaluation requests to one EvaluateModelImp and relays the model's
 * callbacks back to the view. Each request builds its own anonymous EvaluateModel listener. That
 * listener passes on subscription, error and completion, but only the success callback that
 * matches its request; the other success callbacks are left empty. The constructor registers the
 * presenter with the view through getPresenter before the model is created.
 */
package com.altalix.live.presenter.activity.evaluate;

import com.altalix.live.bean.TagListBean;
import com.altalix.live.model.activity.evaluate.EvaluateModelImp;
import com.altalix.live.model.activity.evaluate.IEvaluateModel;

import io.reactivex.disposables.Disposable;

public class EvaluatePresenterImp implements EvaluatePresenter.IEvaluatePresenter {

    private final EvaluatePresenter.IEvaluateView iView;
    private final EvaluateModelImp modelImp;

    /**
     * modelImp is assigned only after getPresenter returns, so a request started from inside
     * getPresenter would find it null; create the presenter first and call its methods afterwards.
     */
    public EvaluatePresenterImp(EvaluatePresenter.IEvaluateView iView) {
        this.iView = iView;
        this.iView.getPresenter(this);
        // One model instance serves all three requests for the presenter's lifetime.
        modelImp = new EvaluateModelImp();
    }

    @Override
    public void gettagslist() {
        // The Disposable from onSubscribe is handed to the view. The tag data reaches the view
        // through onTagsListSucess, and this request leaves the relation and opinion callbacks
        // unused.
        modelImp.gettagslist(new IEvaluateModel.EvaluateModel() {
            @Override
            public void onSubscribe(Disposable subscribe) {
                iView.onSubscribe(subscribe);
            }

            @Override
            public void onTagsListSucess(TagListBean.ContentBean.DataBean bean) {
                iView.onTagsListSucess(bean);
            }

            @Override
            public void onErro(String message) {
                iView.onErro(message);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onRelationSucess() {

            }

            @Override
            public void onOpinionSucess() {

            }
        });
    }

    @Override
    public void setrelation(int other_uid, String type) {
        // other_uid and type go to the model unchanged. Success reaches the view through
        // onRelationSucess, and errors and completion go through onErro and onComplete.
        modelImp.setrelation(other_uid, type, new IEvaluateModel.EvaluateModel() {
            @Override
            public void onSubscribe(Disposable subscribe) {
                iView.onSubscribe(subscribe);
            }

            @Override
            public void onTagsListSucess(TagListBean.ContentBean.DataBean bean) {

            }

            @Override
            public void onErro(String message) {
                iView.onErro(message);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onRelationSucess() {
                iView.onRelationSucess();
            }

            @Override
            public void onOpinionSucess() {

            }
        });
    }

    /**
     * 提交意见
     */
    @Override
    public void opinion(String tags_ids, int other_uid) {
        // tags_ids and other_uid are passed to the model as given. Only onOpinionSucess signals success,
        // and the tag callback is ignored here.
        modelImp.opinion(tags_ids, other_uid, new IEvaluateModel.EvaluateModel() {
            @Override
            public void onSubscribe(Disposable subscribe) {
                iView.onSubscribe(subscribe);
            }

            @Override
            public void onTagsListSucess(TagListBean.ContentBean.DataBean bean) {

            }

            @Override
            public void onErro(String message) {
                iView.onErro(message);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onRelationSucess() {

            }

            @Override
            public void onOpinionSucess() {
                iView.onOpinionSucess();
            }
        });
    }
}
