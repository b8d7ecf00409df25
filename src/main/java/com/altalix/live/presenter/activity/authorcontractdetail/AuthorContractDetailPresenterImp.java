/*
 * Presenter for the anchor application screen that forwards both requests to one model instance.
 * Each request gets a fresh model callback that relays errors, subscription, completion and only
 * its own success event to the view. The view's onErro is the single error path for both requests.
 */
package com.altalix.live.presenter.activity.authorcontractdetail;

import com.altalix.live.model.activity.authorcontractdetail.AuthorContractDetailModelImp;
import com.altalix.live.model.activity.authorcontractdetail.IAuthorContractDetailModel;

public class AuthorContractDetailPresenterImp implements AuthorContractDetailPresenter.IAuthorContractDetailPresenter {
    private final AuthorContractDetailModelImp modelImp;
    private final AuthorContractDetailPresenter.IAuthorContractDetailView iView;

    /**
     * getPresenter runs before modelImp is set. The view must not call applyanchor or
     * applyIdentify from inside that callback, or it would reach a null model.
     */
    public AuthorContractDetailPresenterImp(AuthorContractDetailPresenter.IAuthorContractDetailView iView) {
        this.iView = iView;
        this.iView.getPresenter(this);
        modelImp=new AuthorContractDetailModelImp();
    }

    @Override
    public void applyanchor(String nickName, String wx_contact, int gender, String birthday, String city, String cityCode) {
        // All six profile fields go to the model unchanged. The onApplyIdentifySuccess callback is
        // left empty here, so only the anchor result reaches the view.
        modelImp.applyanchor(nickName, wx_contact, gender, birthday, city, cityCode,new IAuthorContractDetailModel.AuthorContractDetailModel() {
            @Override
            public void onApplyAnchorSuccess() {
                iView.onApplyAnchorSuccess();
            }

            @Override
            public void onApplyIdentifySuccess() {

            }

            @Override
            public void onErro(String msg) {
                iView.onErro(msg);

            }

            @Override
            public void onSubscribe() {
                iView.onSubscribe();

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });
    }
    @Override
    public void applyIdentify(byte[] body) {
        // The byte array goes to the model as is. The onApplyAnchorSuccess callback is left empty,
        // so only the identify result and the lifecycle events reach the view.
        modelImp.applyIdentify(body, new IAuthorContractDetailModel.AuthorContractDetailModel() {
            @Override
            public void onApplyAnchorSuccess() {

            }

            @Override
            public void onApplyIdentifySuccess() {
                iView.onApplyIdentifySuccess();

            }

            @Override
            public void onErro(String msg) {
                iView.onErro(msg);

            }

            @Override
            public void onSubscribe() {
                iView.onSubscribe();

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });

    }

}
