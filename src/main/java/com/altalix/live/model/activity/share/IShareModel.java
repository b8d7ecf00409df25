/*
 * Declares two share lookups, share info and share center data by type, whose results, failures
 * and subscription lifecycle arrive through the nested ShareModel callback.
 */
package com.altalix.live.model.activity.share;

import com.altalix.live.bean.ShareCenterBean;
import com.altalix.live.bean.ShareInfoBean;

/**
 * 分享
 */

public interface IShareModel {

    void shareInfo(ShareModel shareModel);

    void sharecenter(int type, ShareModel shareModel);

    interface ShareModel {

        void onShareInfoSuccess(ShareInfoBean.ContentBean.DataBean shareCenterDataBean);

        void onShareRecenterSuccess(ShareCenterBean.ContentBean contentBean);

        void onSubscribe();

        void onFail(String msg);

        void onComplete();
    }
}
