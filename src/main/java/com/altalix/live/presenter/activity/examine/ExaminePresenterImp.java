/*
 * Passes a check query to an ExamineModelImp and relays its outcome to the view.
 */
package com.altalix.live.presenter.activity.examine;

import com.altalix.live.bean.ExamineBean;
import com.altalix.live.model.activity.examine.ExamineModelImp;
import com.altalix.live.model.activity.examine.IExamineModel;

/**
 * Presenter for the check query. state is passed to the model unchanged.
 */
public class ExaminePresenterImp implements ExaminePresenter.IExaminePresenter {

    private final ExaminePresenter.IExamineView iView;
    private final ExamineModelImp modelImp;

    public ExaminePresenterImp(ExaminePresenter.IExamineView iView) {
        this.iView = iView;
        // The model is created after getPresenter returns, so prompt must not be called from
        // inside getPresenter.
        this.iView.getPresenter(this);
        modelImp = new ExamineModelImp();
    }

    @Override
    public void prompt(int state) {
        // Only onSuccess is passed on to the view. The start, failure and completion callbacks
        // have empty bodies, so this presenter never calls the view's onSubscribe, onFailData or
        // onComplete.
        modelImp.prompt(state, new IExamineModel.ExamineModel() {
            @Override
            public void onSubscribe() {

            }

            @Override
            public void onSuccess(ExamineBean.ContentBean bean) {
                iView.onSuccess(bean);
            }

            @Override
            public void oetFail(String erromsa) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
