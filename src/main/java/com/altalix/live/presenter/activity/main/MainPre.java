/*
 * Declares the contract between the main screen's presenter and its view. The presenter starts
 * user loading and the version check, and the view receives user data, version data, failure text
 * and start and completion signals.
 */
package com.altalix.live.presenter.activity.main;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.CheckVersionBean;
import com.altalix.live.bean.UserInfoBean;

public interface MainPre {
    interface IMainPresenter{
        void startinit(int uid, String token);
        void checkversion();
    }

    interface IMainView<T> extends BaseView<IMainPresenter>{
        void showUpInit(UserInfoBean.ContentBean.UserBean userBean);
        void showFailData(String string);
        void onVersionSuccess(CheckVersionBean.ContentBean.DataBean versionData);
        void onSubscribe();
        void onComplete();
    }
}
