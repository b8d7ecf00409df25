/*
 * Connects the main screen's view to MainModelImp. Each request method passes its arguments to the
 * model along with a new anonymous IMainModel.MainModel callback. That callback relays only the
 * results belonging to that request back to the view. Failures from either request reach the view
 * through the same showFailData method.
 */
package com.altalix.live.presenter.activity.main;

import com.altalix.live.bean.CheckVersionBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.model.activity.main.IMainModel;
import com.altalix.live.model.activity.main.MainModelImp;

public class MainImp implements MainPre.IMainPresenter {
    private MainPre.IMainView iView;
    private final MainModelImp modelImp;

    public MainImp(MainPre.IMainView iView) {
        this.iView = iView;
        // The view is handed this presenter before modelImp is assigned, so it must not call
        // startinit or checkversion from inside getPresenter.
        iView.getPresenter(this);
        modelImp = new MainModelImp();
    }

    @Override
    public void startinit(int uid, String token) {
        modelImp.startinit(uid,token, new IMainModel.MainModel() {
            @Override
            public void onSubscribe() {
            }

            @Override
            public void showUpInit(UserInfoBean.ContentBean.UserBean userBean) {
                iView.showUpInit(userBean);
            }

            @Override
            public void onVersionSuccess(CheckVersionBean.ContentBean.DataBean dataBean) {

            }

            @Override
            public void getLoginFailModelData(String string) {
                iView.showFailData(string);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void checkversion() {
        // Only the version data and failures are relayed here. As in startinit, onSubscribe and
        // onComplete stay empty, so this presenter never calls the view's own onSubscribe or
        // onComplete.
        modelImp.checkversion(new IMainModel.MainModel() {
            @Override
            public void onSubscribe() {

            }

            @Override
            public void showUpInit(UserInfoBean.ContentBean.UserBean userBean) {

            }

            @Override
            public void onVersionSuccess(CheckVersionBean.ContentBean.DataBean dataBean) {
                iView.onVersionSuccess(dataBean);
            }

            @Override
            public void getLoginFailModelData(String string) {
                iView.showFailData(string);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
