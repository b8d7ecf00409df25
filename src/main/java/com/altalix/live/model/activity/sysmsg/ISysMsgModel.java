/*
 * Declares the network calls behind messaging and audio or video calling: reading the fee for
 * another user, starting audio or video calls from either side, sending a message, and a reason
 * check keyed by fee and message id. Fee and call results go to SysMsgModel with its lifecycle
 * hooks, while sendmsg and checkreason report to SendMsg, which has none.
 */
package com.altalix.live.model.activity.sysmsg;

import com.altalix.live.bean.CallVideoBean;
import com.altalix.live.bean.CheckReason;
import com.altalix.live.bean.SendMsgBean;
import com.altalix.live.bean.UserPerfeeBean;

/**
 * 发送消息与音视频通话
 */

public interface ISysMsgModel {
    void userperfee(int anchorUid,final SysMsgModel sysMsgModel);

    void callvideo(int otherUid, String otherYxAccid, String nonce, SysMsgModel callvideoModel);

    void callaudio(int otherUid, String otherYxAccid, String nonce, SysMsgModel callaudioModel);

    void sendmsg(int otherUid, String msg, String nonce, SendMsg sendMsg);

    void checkreason(int otherUid, int perFee,int msgid,SendMsg checkreason);

    void anchorcallvideo(int otherUid, String otherYxAccid, String nonce,
                         SysMsgModel anchorCallVideoModel);

    void anchorcallaudio(int otherUid, String otherYxAccid, String nonce,
                         SysMsgModel anchorCallAudioModel);

    interface SysMsgModel {
        void onUserPerfeeSuccess(UserPerfeeBean.ContentBean.DataBean data);

        void onStateSuccess(CallVideoBean.ContentBean content);

        void onFailed(String msg);

        /**
         * Receives a result code together with the server message, as a pair kept apart from
         * onFailed.
         */
        void onValidSuccess(String code, String msg);

        void onCallAudioSuccess(CallVideoBean.ContentBean content);

        void onAnchorCallVideoSuccess(CallVideoBean.ContentBean content);

        void onSubscribe();

        void onComplete();
    }

    interface SendMsg {
        void onSuccess(SendMsgBean.ContentBean contentBean);

        /**
         * code lets the receiver branch on specific results, with 0 used as the generic value by
         * the implementation.
         */
        void onFailed(int code,String msg);

        void onCheckReasonSuccess(CheckReason.ContentBean cotentbean);

    }
}
