/*
 * Declares a paged live-record query whose view receives the whole LiveRecordBean, a failure
 * message, or completion.
 */
package com.altalix.live.presenter.activity.liveroom;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.LiveRecordBean;

public interface ILiveRecordPresenter {
    interface ILiveRoomView extends BaseView<ILiveRecordPresenter> {
        void onFail(String message);

        void onLiveRecordList(LiveRecordBean recordBean);

        void onComplete();
    }

    void getLiveRecordList(int pageNum, int pageSize);
}
