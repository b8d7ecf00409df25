/*
 * Pairs the operations of the me page (user refresh, ranking, do-not-disturb setting, live
 * permission check) with the view callbacks that receive their results and the subscribe/complete
 * signals.
 */
package com.altalix.live.presenter.fragment.tabme;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.RankListBean;
import com.altalix.live.bean.UserInfoBean;

import java.util.List;

/**
 * "我的"页面与排行榜的 Presenter / View 接口
 */
public interface TabMePresenter {

    interface ITabMePresenter {
        //刷新用户信息
        void refresh(String token, int uid);

        //排行榜
        void rank(int type, int pageId, int pageSize, int interval);

        //设置勿扰
        void setbusy(int isBusy);

        //检查开播权限
        void getCheckOpenLive();
    }

    /**
     * The type parameter T is used by no method here. The view gets its presenter through
     * BaseView.getPresenter.
     */
    interface ITabMeView<T> extends BaseView<ITabMePresenter> {

        void showData(UserInfoBean.ContentBean contentBean);

        void showStarSuccess(List<RankListBean.ContentBean.UsersBean> starList);

        void showFailData(String msg);

        void onSetBusy(int status);

        void onCheckOpenLive();

        void onSubscribe();

        void onComplete();
    }
}
