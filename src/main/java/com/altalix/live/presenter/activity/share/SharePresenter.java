/*
 * Declares the share-center and share-info requests and the view callbacks that return their
 * content beans.
 */
package com.altalix.live.presenter.activity.share;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.ShareCenterBean;
import com.altalix.live.bean.ShareInfoBean;

public interface SharePresenter {
    interface ISharePresenter {
        /**
         * type is handed to the model unchanged, and its meaning is defined there.
         */
        void sharecenter(int type);
        void shareInfo();
    }
    /**
     * Failures of either request arrive as onFailData.
     */
    interface IShareView<T> extends BaseView<com.altalix.live.presenter.activity.share.SharePresenter.ISharePresenter> {
        void onShareRecenterSuccess(ShareCenterBean.ContentBean  contentBean);
        void onShareInfoSuccess(ShareInfoBean.ContentBean.DataBean dataBean);
        /**
         * Called only from shareInfo in SharePresenterImp.
         */
        void onSubscribe();
        void onComplete();
        void onFailData(String errmessag);
    }
}
