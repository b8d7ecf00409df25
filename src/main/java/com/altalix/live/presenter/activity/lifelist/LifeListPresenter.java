/*
 * Declares the contract for programme lists. The presenter fetches a page of the host's own
 * programmes, fetches a page for another account, or deletes a programme by id. The view gets a
 * separate success callback for each, plus shared failure, start and completion callbacks.
 */
package com.altalix.live.presenter.activity.lifelist;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.LifeListBean;

import java.util.List;

public interface LifeListPresenter {
    interface ILifeListPresenter {
        /**
         * 我的直播下的播出列表
         */
        void lifelist(int page, int limit);

        /**
         * 主播删除节目
         */
        void rmlife(int id);

        /**
         * 账户查看播出列表
         */
        void acclifelist(int other_uid, int pageId, int pageSize);
    }

    interface ILifeListView<T> extends BaseView<LifeListPresenter.ILifeListPresenter> {
        /**
         * 播出列表成功
         */
        void onLifeListSuccess(List<LifeListBean.ContentBean.DataBean> list);

        /**
         * 账户访问列表
         */
        void onAccLifeListSuccess(List<LifeListBean.ContentBean.DataBean> list);

        /**
         * 主播删除成功
         */
        void onRmlifeSuccess();

        /**
         * 失败
         */
        void onFail(String msg);

        /**
         * 结束
         */
        void onComplete();

        void onSubscribe();
    }
}
