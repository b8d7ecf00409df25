/*
 * Declares the profile tab's model. Four request methods each start one server call and report
 * back through the nested TabMeModel callback. Its success methods carry parsed results, and
 * getLoginFailModelData receives any failure message.
 */
package com.altalix.live.model.fragment.tabme;

import com.altalix.live.bean.RankListBean;
import com.altalix.live.bean.UserInfoBean;

import java.util.List;

public interface ITabMeModel {

    void refresh(String token, int uid, TabMeModel tabMeModel);

    void rank(int type, int pageId, int pageSize, int interval, TabMeModel tabMeModel);

    void setbusy(int isBusy, TabMeModel tabMeModel);

    void getCheckOpenLive(TabMeModel tabMeModel);

    interface TabMeModel {
        void getSuccess(UserInfoBean.ContentBean contentBean);

        void getLoginFailModelData(String msg);

        void onSubscribe();

        void getStarSuccess(List<RankListBean.ContentBean.UsersBean> starList);

        /**
         * Receives 0 when the busy value was accepted and 1 when the reply was rejected or the
         * request failed, as TabMeModelImp calls it.
         */
        void onSetBusy(int status);

        void onComplete();

        void onCheckOpenLive();
    }
}
