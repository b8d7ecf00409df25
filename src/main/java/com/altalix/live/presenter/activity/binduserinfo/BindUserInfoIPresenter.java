/*
 * Contract for the profile-completion screen. The presenter either sends the user's profile
 * details or asks for another user's registration details by uid. The view gets start, failure and
 * completion callbacks, plus one success callback per request.
 */
package com.altalix.live.presenter.activity.binduserinfo;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.DetailsexBean;
import com.altalix.live.bean.UserInfoBean;

/**
 *
 * 用户通过P层取数据
 * iView  生命周期基类的接口回调
 * IBindUserInfoModel    Model层接口
 * BindUserInfoModelImp Model层
 */
public interface BindUserInfoIPresenter {

    interface IBindUserInfoPresenter {
        /**
         * Nine profile fields, passed through to the model in this order as given.
         */
        void setdetails(String sign, int height, int weight, String nickname, String birthday, String city_code, String city, int gender,String signature);

        void detailsex(int otherUid);


    }

    interface IBindUserInfoView<T> extends BaseView<BindUserInfoIPresenter.IBindUserInfoPresenter> {
        void onSubscribe();

        void showData(String bindphone);

        void showFailData(String msg);

        void onComplete();

        void onSucess(UserInfoBean.ContentBean.UserBean user);

        void detailSex( DetailsexBean.ContentBean.UserBean  user);

    }

}
