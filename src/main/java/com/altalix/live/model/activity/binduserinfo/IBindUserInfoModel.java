/*
 * Declares the profile-update and profile-fetch requests and the callback that receives their
 * results; getSuccess and detailSex carry the two success payloads, while getLoginFailModelData
 * carries failures from either request.
 */
package com.altalix.live.model.activity.binduserinfo;

import com.altalix.live.bean.DetailsexBean;
import com.altalix.live.bean.UserInfoBean;

public interface IBindUserInfoModel {
    interface BindUserInfoModel {

        void getSuccess(UserInfoBean.ContentBean.UserBean bean);
        void detailSex(DetailsexBean.ContentBean.UserBean bean);

        void getLoginFailModelData(String msg);

        void onComplete();

        void onSubscribe();

    }
    void setdetails(String sign,int height,int weight,  String nickname, String birthday, String city_code, String city, int gender,String signature, BindUserInfoModel callback);
    void detailsex(int other_uid,BindUserInfoModel callback);
}
