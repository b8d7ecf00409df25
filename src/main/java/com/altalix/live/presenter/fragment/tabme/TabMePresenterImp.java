/*
 * Presenter that passes each request on to one TabMeModelImp and relays every model callback,
 * unchanged, to the view. Each request gets a new TabMeModelListener, but all listeners write to
 * the same view. Results of overlapping requests therefore reach the view in the order the model
 * delivers them.
 */
package com.altalix.live.presenter.fragment.tabme;

import com.altalix.live.bean.RankListBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.model.fragment.tabme.ITabMeModel;
import com.altalix.live.model.fragment.tabme.TabMeModelImp;

import java.util.List;

/**
 * Presenter for the "me" tab and the ranking lists. Each request passes the model's results on to
 * the view.
 */
public class TabMePresenterImp implements TabMePresenter.ITabMePresenter {

    /**
     * Raw ITabMeView type; its generic parameter plays no part here.
     */
    private final TabMePresenter.ITabMeView iView;
    private final TabMeModelImp modelImp;

    /**
     * The view receives this presenter before modelImp is set, so no request may start inside
     * getPresenter.
     */
    public TabMePresenterImp(TabMePresenter.ITabMeView iView) {
        this.iView = iView;
        this.iView.getPresenter(this);
        this.modelImp = new TabMeModelImp();
    }

    @Override
    public void refresh(String token, int uid) {
        modelImp.refresh(token, uid, new TabMeModelListener());
    }

    @Override
    public void rank(int type, int pageId, int pageSize, int interval) {
        modelImp.rank(type, pageId, pageSize, interval, new TabMeModelListener());
    }

    @Override
    public void setbusy(int isBusy) {
        // isBusy is passed on unchanged. The status the view finally receives is whatever the
        // model reports through onSetBusy.
        modelImp.setbusy(isBusy, new TabMeModelListener());
    }

    @Override
    public void getCheckOpenLive() {
        modelImp.getCheckOpenLive(new TabMeModelListener());
    }

    /**
     * 把 Model 的回调转给 View
     */
    private class TabMeModelListener implements ITabMeModel.TabMeModel {
        /**
         * Each callback maps one to one onto a view method, with no filtering or change of data.
         */
        @Override
        public void getSuccess(UserInfoBean.ContentBean contentBean) {
            iView.showData(contentBean);
        }

        @Override
        public void getLoginFailModelData(String msg) {
            iView.showFailData(msg);
        }

        @Override
        public void onSubscribe() {
            iView.onSubscribe();
        }

        @Override
        public void getStarSuccess(List<RankListBean.ContentBean.UsersBean> starList) {
            iView.showStarSuccess(starList);
        }

        @Override
        public void onSetBusy(int status) {
            iView.onSetBusy(status);
        }

        @Override
        public void onComplete() {
            iView.onComplete();
        }

        @Override
        public void onCheckOpenLive() {
            iView.onCheckOpenLive();
        }
    }
}
