/*
 * Declares two startup requests, session initialisation by uid and token and a version check,
 * which share the MainModel callback interface.
 */
package com.altalix.live.model.activity.main;

import com.altalix.live.bean.CheckVersionBean;
import com.altalix.live.bean.UserInfoBean;

public interface IMainModel {

    void startinit(int uid, String token, MainModel mainModel);
    void checkversion(MainModel mainModel);
    interface MainModel {
        void showUpInit(UserInfoBean.ContentBean.UserBean userBean);
        void getLoginFailModelData(String msg);
        void onSubscribe();

        void onComplete();

        void onVersionSuccess(CheckVersionBean.ContentBean.DataBean dataBean);
    }
}
