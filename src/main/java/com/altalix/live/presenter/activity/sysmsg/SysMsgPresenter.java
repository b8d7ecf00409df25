/*
 * Defines the contract between a messaging screen and its presenter. ISysMsgPresenter lists the
 * requests the view can start: a per-fee lookup, four kinds of call, a reason check and a message
 * send. ISysMsgView lists the callbacks that return each result or failure. The view gets its
 * presenter through BaseView's getPresenter.
 */
package com.altalix.live.presenter.activity.sysmsg;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.CallVideoBean;
import com.altalix.live.bean.CheckReason;
import com.altalix.live.bean.SendMsgBean;
import com.altalix.live.bean.UserPerfeeBean;

/**
 * Describe: SysMsgPresenter
 */
public interface SysMsgPresenter {
    interface ISysMsgPresenter {
        void userperfee(int toUid);

        void callvideo(int otherUid, String otherYxAccid,String nonce);

        void callaudio(int otherUid, String otherYxAccid,String nonce);

        void anchorcallvideo(int otherUid, String otherYxAccid,String nonce);

        void anchorcallaudio(int otherUid, String otherYxAccid,String nonce);

        void checkreason(int otherUid, int perFee, int msgId);

        void sendmsg(int otherUid, String content, String nonce);
    }

    interface ISysMsgView<T> extends BaseView<SysMsgPresenter.ISysMsgPresenter> {
        /**
         * Carries the failure text for the per-fee lookup and the four call requests.
         */
        void onFailData(String s);

        void onSubscribe();

        void onUserPerfeeSuccess(UserPerfeeBean.ContentBean.DataBean dataBean);

        void onStateSuccess(CallVideoBean.ContentBean bean);

        void onValidSuccess(String reason,String price);

        void onCallAudioSuccess(CallVideoBean.ContentBean dataBean);

        void onAnchorCallVideoSuccess(CallVideoBean.ContentBean dataBean);

        void onComplete();

        void onCheckReasonSuccess(CheckReason.ContentBean dataBean);

        void onSendMsgSuccess(SendMsgBean.ContentBean dataBean);

        /**
         * Carries the code and message for failures of both sendmsg and checkreason.
         */
        void onSendMsgFail(int flag,String message);
    }
}
