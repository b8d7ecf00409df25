/*
 * Reuses the home live-classification presenter and adds live-room actions on a LiveRoomModelImp.
 * Start, error and completion go to the inherited iView, while room-specific results go to
 * iLiveView. quitLive and closeLive only forward their argument to the model and report nothing
 * back.
 */
package com.altalix.live.presenter.activity.liveroom;

import com.altalix.live.bean.CurrentLiveInfoBean;
import com.altalix.live.bean.LiveOpenRoomBean;
import com.altalix.live.model.activity.liveroom.ILiveRoomModel;
import com.altalix.live.model.activity.liveroom.LiveRoomModelImp;
import com.altalix.live.model.fragment.tabhomeliveclassify.ITabHomeLiveClassifyModel;
import com.altalix.live.presenter.fragment.tabhomeliveclassify.TabHomeLiveClassifyInterfacePresenter;
import com.altalix.live.presenter.fragment.tabhomeliveclassify.TabHomeLiveClassifyInterfacePresenterImp;

public class ILiveRoomPresenterImp extends TabHomeLiveClassifyInterfacePresenterImp implements ILiveRoomPresenter {

    private ILiveRoomModel liveModelImp;
    private ILiveRoomView iLiveView;

    public ILiveRoomPresenterImp(ILiveRoomView iLiveView) {
        super(iLiveView);
        this.iLiveView = iLiveView;
        // Registers the presenter through the ILiveRoomPresenter overload of getPresenter, after
        // super has run with the same view.
        this.iLiveView.getPresenter(this);
    }

    @Override
    protected ITabHomeLiveClassifyModel getModeImp() {
        liveModelImp = new LiveRoomModelImp();
        return liveModelImp;
    }

    @Override
    public void openRoom(String city, int class_id, String roomName) {
        liveModelImp.openRoom(city, class_id, roomName, new ILiveRoomModel.LiveRoomModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onFail(String message) {
                iView.onError(message);
            }

            @Override
            public void onOpenRoomInfo(LiveOpenRoomBean bean) {
                // The model's callback carries only the bean, so the class_id captured from the
                // call is sent with it to tell the view which class was requested.
                iLiveView.onOpenRoomInfo(bean, class_id);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onCurrentLiveInfoBean(CurrentLiveInfoBean bean) {

            }
        });
    }

    @Override
    public void quitLive(int liveId) {
        liveModelImp.quitLive(liveId);
    }

    @Override
    public void getCurrentLiveInfo() {
        liveModelImp.getCurrentLiveInfo(new ILiveRoomModel.LiveRoomModel() {

            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onFail(String message) {
                // Model failures are passed to the view's onError, not to an onFail method.
                iView.onError(message);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onCurrentLiveInfoBean(CurrentLiveInfoBean bean) {
                iLiveView.onCurrentLiveInfoBean(bean);
            }

            @Override
            public void onOpenRoomInfo(LiveOpenRoomBean bean) {

            }
        });
    }

    @Override
    public void closeLive(String nonce) {
        liveModelImp.closeLive(nonce);
    }
}
