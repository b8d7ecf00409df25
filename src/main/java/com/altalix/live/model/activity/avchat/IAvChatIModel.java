/*
 * Declares the av-chat request model and its callback. The event method reports a session event
 * between uid and other_uid, optionally tagged with a channel name, and heartbeatto sends a
 * heartbeat with a nonce and call-type flags. The nested AvChatIModelModel receives the results.
 * Its onHeartBeatToFail takes a numeric error code alongside the message: AvChatIModelImp sends
 * 100 for a server rejection and 103 for a transport failure.
 */
package com.altalix.live.model.activity.avchat;

import com.altalix.live.bean.HeartBeatBeans;

public interface IAvChatIModel {
    void event(int uid,
               String token,
               int other_uid,
               String eventType,
               int recv,
               String channel_name,
               IAvChatIModel.AvChatIModelModel avChatIModelModel);

    void heartbeatto(String nonce,
                     int other_uid,
                     String other_accid,
                     String is_finished,
                     int avchat_type,
                     int is_audio,
                     int from_user,
                     String jj_nonce,
                     IAvChatIModel.AvChatIModelModel avChatIModelModel);




    interface AvChatIModelModel{
        void onSubscribe();
        void onComplete();

        /**
         * 获取登录失败消息
         * @param msg
         */
        void getLoginFailModelData(String msg);

        /**
         * 保存退出房间成功
         */
        void onSuccessAll();

        /**
         * 心跳包请求成功
         * @param beansContent
         */
        void onHeartBeatToSuccess(HeartBeatBeans.ContentBean beansContent);
        /**
         * 心跳包请求失败
         * @param errorCode 错误码
         */
        void onHeartBeatToFail(int errorCode, String msg);

    }
}
