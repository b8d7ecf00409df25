/*
 * Declares a paged live-record fetch whose result comes back through the nested callback interface
 * rather than as a return value.
 */
package com.altalix.live.model.activity.liveroom;

import com.altalix.live.bean.LiveRecordBean;

public interface ILiveRecordModel {

    interface LiveRecordModel{
        void onLiveRecordList(LiveRecordBean bean);
        void onComplete();
        void onFail(String msg);
    }

    void getLiveRecordList(int pageId, int pageSize, LiveRecordModel liveRecordModel);

}
