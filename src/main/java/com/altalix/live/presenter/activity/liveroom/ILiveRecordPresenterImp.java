/*
 * Requests a page of live records from a LiveRecordModelImp and forwards the model's result,
 * failure or completion to the view unchanged.
 */
package com.altalix.live.presenter.activity.liveroom;

import com.altalix.live.bean.LiveRecordBean;
import com.altalix.live.model.activity.liveroom.ILiveRecordModel;
import com.altalix.live.model.activity.liveroom.LiveRecordModelImp;

public class ILiveRecordPresenterImp implements ILiveRecordPresenter {

    private ILiveRoomView iLiveView;
    private ILiveRecordModel liveModelImp;

    public ILiveRecordPresenterImp(ILiveRoomView iLiveView) {
        this.iLiveView = iLiveView;
        // The model is created before the presenter is handed to the view, so getLiveRecordList
        // already works if the view calls it from inside getPresenter.
        liveModelImp = new LiveRecordModelImp();
        this.iLiveView.getPresenter(this);
    }

    @Override
    public void getLiveRecordList(int pageNum, int pageSize) {
        // pageNum and pageSize go to the model as given.
        liveModelImp.getLiveRecordList(pageNum, pageSize, new ILiveRecordModel.LiveRecordModel() {
            @Override
            public void onLiveRecordList(LiveRecordBean recordBean) {
                iLiveView.onLiveRecordList(recordBean);
            }

            @Override
            public void onFail(String message) {
                iLiveView.onFail(message);
            }

            @Override
            public void onComplete() {
                iLiveView.onComplete();
            }
        });
    }
}
