package com.altalix.live.presenter.activity.authorcontractdetail;

import com.altalix.live.base.BaseView;

public interface AuthorContractDetailPresenter {

    interface IAuthorContractDetailPresenter{
        void applyanchor(String nickName, String wx_contact, int gender,String birthday,String city,String cityCode);

        void applyIdentify(byte[] body);
    }

    /**
     * The type parameter hides the nested presenter interface's name. BaseView is bound to the
     * qualified nested interface. Implementers must match the spelling onErro.
     */
    interface IAuthorContractDetailView<IAuthorContractDetailPresenter> extends BaseView<AuthorContractDetailPresenter.IAuthorContractDetailPresenter> {


        void onApplyAnchorSuccess();

        void onApplyIdentifySuccess();

        void onErro(String msg);

        void onSubscribe();

        void onComplete();
    }
}
