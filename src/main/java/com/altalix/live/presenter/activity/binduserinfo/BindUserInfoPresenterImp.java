/*
 * Implements the profile presenter by passing each request to a BindUserInfoModelImp with an
 * anonymous BindUserInfoModel callback that relays to the view. setdetails forwards the updated
 * user through onSucess, and detailsex forwards the fetched user through detailSex; each leaves
 * the other request's success method empty. Failures from either request arrive as
 * getLoginFailModelData and reach the view as showFailData.
 */
package com.altalix.live.presenter.activity.binduserinfo;

import com.altalix.live.bean.DetailsexBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.model.activity.binduserinfo.BindUserInfoModelImp;
import com.altalix.live.model.activity.binduserinfo.IBindUserInfoModel;

public class BindUserInfoPresenterImp implements BindUserInfoIPresenter.IBindUserInfoPresenter {

    private final BindUserInfoIPresenter.IBindUserInfoView iView;
    private final BindUserInfoModelImp modelImp;

    public BindUserInfoPresenterImp(BindUserInfoIPresenter.IBindUserInfoView iView) {
        this.iView = iView;
        // The view receives this presenter before modelImp exists, so it must not start a request
        // from within getPresenter.
        this.iView.getPresenter(this);
        this.modelImp = new BindUserInfoModelImp();
    }

    /**
     * 完善信息
     */
    @Override
    public void setdetails(String sign, int height, int weight, String nickname, String birthday, String city_code, String city, int gender,String signature) {
        modelImp.setdetails(   sign,   height,   weight,   nickname,   birthday,  city_code,  city,   gender, signature, new IBindUserInfoModel.BindUserInfoModel() {
                    @Override
                    public void onSubscribe() {
                        iView.onSubscribe();
                    }

                    @Override
                    public void getSuccess(UserInfoBean.ContentBean.UserBean user) {
                        iView.onSucess(user);
                    }

                    @Override
                    public void getLoginFailModelData(String msg) {
                        // The model's failure callback maps to the view's showFailData, the same
                        // way in both requests.
                        iView.showFailData(msg);
                    }

                    @Override
                    public void onComplete() {
                        iView.onComplete();
                    }

                    @Override
                    public void detailSex(DetailsexBean.ContentBean.UserBean user) {
                    }

                }
        );
    }

    /**
     * 获取注册信息
     */
    @Override
    public void detailsex(int otherUid) {
        // otherUid goes straight to the model; no check for zero or negative ids happens here.
        modelImp.detailsex( otherUid, new IBindUserInfoModel.BindUserInfoModel() {

            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void getSuccess(UserInfoBean.ContentBean.UserBean user) {
            }
            @Override
            public void getLoginFailModelData(String msg) {
                iView.showFailData(msg);
            }

            @Override
            public void detailSex(DetailsexBean.ContentBean.UserBean user) {
                iView.detailSex(user);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });
    }
}
