/*
 * Defines the presenter and view contracts for an anchor application. applyanchor sends profile
 * fields and applyIdentify sends a raw byte body. Each request reports through its own success
 * callback, plus onErro, onSubscribe and onComplete.
 */
package com.altalix.live.presenter.activity.authorcontractdetail;

import com.altalix.live.base.BaseView;

public interface AuthorContractDetailPresenter {

    interface IAuthorContractDetailPresenter{
        void applyanchor(String nickName, String wx_contact, int gender,String birthday,String city,String cityCode);

        void applyIdentify(byte[] body);
    }

    /**
     * Implementers must match the spelling onErro.
     */
    interface IAuthorContractDetailView<T> extends BaseView<AuthorContractDetailPresenter.IAuthorContractDetailPresenter> {


        void onApplyAnchorSuccess();

        void onApplyIdentifySuccess();

        void onErro(String msg);

        void onSubscribe();

        void onComplete();
    }
}
