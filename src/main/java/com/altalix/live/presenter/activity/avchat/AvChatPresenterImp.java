/*
 * Call-screen presenter that sends two kinds of model requests and relays a small set of their
 * results to the view. Event requests report back only through showFailData and onCallEvent.
 * Heartbeat requests report only heartbeat success or failure. Subscription and completion are
 * never passed on for either request. Both requests share one model created in the constructor.
 */
package com.altalix.live.presenter.activity.avchat;

import com.altalix.live.bean.HeartBeatBeans;
import com.altalix.live.model.activity.avchat.AvChatIModelImp;
import com.altalix.live.model.activity.avchat.IAvChatIModel;
import com.altalix.live.ui.activity.avchat.video.LiveInfo;

public class AvChatPresenterImp implements AvChatIPresenter.IAvChatPresenter {
    private final AvChatIPresenter.IAvChatView iView;
    private final AvChatIModelImp modelImp;

    /**
     * The view gets this presenter before modelImp is assigned, so it must not send events or
     * heartbeats from inside getPresenter.
     */
    public AvChatPresenterImp(AvChatIPresenter.IAvChatView iView) {
        this.iView=iView;
        this.iView.getPresenter(this);
        modelImp=new AvChatIModelImp();
    }


    @Override
    public void event(int uid, String token, int other_uid, String eventType,int recv) {
        // This delegates with a null channel_name, so the model's event call must accept null there.
        event(uid, token, other_uid, eventType, recv, null);
    }
    @Override
    public void event(int uid, String token, int other_uid, String eventType, int recv,String channel_name) {
        // Only two model callbacks act here: a failure string goes to showFailData, and
        // onSuccessAll becomes onCallEvent on the view. The heartbeat callbacks are left empty
        // because they belong to heartbeatto.
        modelImp.event(uid, token, other_uid, eventType, recv, channel_name,new IAvChatIModel.AvChatIModelModel() {
            @Override
            public void getLoginFailModelData(String data) {
                iView.showFailData(data);

            }

            @Override
            public void onSubscribe() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onHeartBeatToSuccess(HeartBeatBeans.ContentBean bean) {

            }

            @Override
            public void onHeartBeatToFail(int code, String message) {

            }

            @Override
            public void onSuccessAll() {
                iView.onCallEvent();
            }


        });

    }
    @Override
    public void heartbeatto(String roomId, int uid, String toRtcUidStr, String toQlAccidStr, int useTime, int isHung,String qmAccId) {
        // The fee-deduction flag is read from the LiveInfo singleton each time a heartbeat is
        // sent, not once at construction. The flag is turned into an int, true as 1 and false as
        // 0, and placed between isHung and qmAccId in the model call. For example, if deduction is
        // on, the model receives isHung followed by 1.
        modelImp.heartbeatto(roomId, uid, toRtcUidStr, toQlAccidStr, useTime,isHung,LiveInfo.getInstance().isAnswerFeeDeduction()?1:0 ,qmAccId, new IAvChatIModel.AvChatIModelModel() {
            @Override
            public void getLoginFailModelData(String data) {

            }

            @Override
            public void onSubscribe() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onHeartBeatToSuccess(HeartBeatBeans.ContentBean bean) {
                iView.onHeartBeatToSuccess(bean);

            }

            @Override
            public void onHeartBeatToFail(int code, String message) {
                iView.onHeartBeatToFail(code,message);

            }

            @Override
            public void onSuccessAll() {

            }
        });

    }
}
