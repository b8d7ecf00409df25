/*
 * Declares three life-list requests: a list for another user, a list without a user id, and
 * removal by id. All three report to one LifeListModel callback.
 */
package com.altalix.live.model.activity.lifelist;

import com.altalix.live.bean.LifeListBean;

import java.util.List;

public interface ILifeListModel {

    void acclifelist(int other_uid, int pageId, int pageSize, LifeListModel lifeListModel);

    void lifelist(int pageId, int pageSize, LifeListModel lifeListModel);

    void rmlife(int life_id, LifeListModel lifeListModel);

    interface LifeListModel {
        void onSubscribe();
        void onComplete();
        /**
         * The two list callbacks keep the lifelist and acclifelist results apart even though both
         * carry the same row type.
         */
        void onLifeListSuccess(List<LifeListBean.ContentBean.DataBean> data);
        void onAccLifeListSuccess(List<LifeListBean.ContentBean.DataBean> data);
        void onRmlifeSuccess();
        void onFail(String msg);
    }
}
