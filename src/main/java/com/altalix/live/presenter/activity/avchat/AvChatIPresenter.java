/*
 * Declares the contracts for an audio/video call screen. The presenter sends call events, with or
 * without a channel name, and heartbeat reports that carry room, peer, usage time and hang-up
 * state. The view receives call-event success, heartbeat success or failure (with code and
 * message), and plain failure text.
 */
package com.altalix.live.presenter.activity.avchat;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.HeartBeatBeans;

public interface AvChatIPresenter {
    interface IAvChatView<T> extends BaseView<AvChatIPresenter.IAvChatPresenter>{

        void onCallEvent();

        void onHeartBeatToFail(int code, String message);

        void onHeartBeatToSuccess(HeartBeatBeans.ContentBean bean);

        void showFailData(String data);

    }

    interface IAvChatPresenter{

        void event(int uid, String token, int other_uid, String eventType,int recv);

        void event(int uid, String token, int other_uid, String eventType,int recv,String channel_name);


        void heartbeatto(String roomId, int uid, String toRtcUidStr, String toQlAccidStr, int useTime, int isHung,String qmAccId);



    }
}
