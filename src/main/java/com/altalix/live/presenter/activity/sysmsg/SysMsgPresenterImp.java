/*
 * Turns each view request into one model call and passes the model's callbacks back to the view.
 * Each method builds a new anonymous listener for that one request. Fee and call requests use
 * ISysMsgModel.SysMsgModel, and callbacks that do not belong to the request are left empty.
 * checkreason and sendmsg use ISysMsgModel.SendMsg, which reports failures with a numeric code.
 * The presenter keeps no state besides the view and the model it creates, so requests running at
 * the same time are told apart only by which listener receives each callback.
 */
package com.altalix.live.presenter.activity.sysmsg;

import com.altalix.live.bean.CallVideoBean;
import com.altalix.live.bean.CheckReason;
import com.altalix.live.bean.SendMsgBean;
import com.altalix.live.bean.UserPerfeeBean;
import com.altalix.live.model.activity.sysmsg.ISysMsgModel;
import com.altalix.live.model.activity.sysmsg.SysMsgModelImp;

/**
 * Describe: SysMsgPresenterImp
 */
public class SysMsgPresenterImp implements SysMsgPresenter.ISysMsgPresenter {

    /**
     * The view that receives every result; it is also given this presenter while the constructor
     * runs.
     */
    private final SysMsgPresenter.ISysMsgView iView;
    /**
     * The model is created here and used for every request this presenter makes.
     */
    private final SysMsgModelImp modelImp;

    public SysMsgPresenterImp(SysMsgPresenter.ISysMsgView iView) {
        this.iView = iView;
        // The view gets this presenter before modelImp is assigned, so the view must not start a
        // request from inside getPresenter, or the model call would run against a null field.
        this.iView.getPresenter(this);
        this.modelImp = new SysMsgModelImp();
    }

    @Override
    public void userperfee(int toUid) {
        // Only the per-fee result and failures reach the view here; onSubscribe and onComplete are
        // not forwarded, so the view gets no start or end signal for this request.
        modelImp.userperfee(toUid, new ISysMsgModel.SysMsgModel() {

            @Override
            public void onUserPerfeeSuccess(UserPerfeeBean.ContentBean.DataBean dataBean) {
                iView.onUserPerfeeSuccess(dataBean);
            }

            @Override
            public void onFailed(String erro) {
                iView.onFailData(erro);
            }

            @Override
            public void onSubscribe() {

            }

            @Override
            public void onStateSuccess(CallVideoBean.ContentBean dataBean) {

            }

            @Override
            public void onValidSuccess(String reason,String price) {
            }

            @Override
            public void onCallAudioSuccess(CallVideoBean.ContentBean dataBean) {

            }

            @Override
            public void onAnchorCallVideoSuccess(CallVideoBean.ContentBean dataBean) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void callvideo(int otherUid, String otherYxAccid, String nonce) {
        // The call result arrives as onStateSuccess; onCallAudioSuccess and
        // onAnchorCallVideoSuccess are ignored for this request, so a result sent on those paths
        // would not reach the view.
        modelImp.callvideo(otherUid, otherYxAccid, nonce, new ISysMsgModel.SysMsgModel() {

            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onFailed(String msg) {
                iView.onFailData(msg);
            }

            @Override
            public void onStateSuccess(CallVideoBean.ContentBean dataBean) {
                iView.onStateSuccess(dataBean);
            }

            @Override
            public void onValidSuccess(String reason,String price) {
                // The reason and price are passed to the view exactly as the model supplies them;
                // the same relay appears in all four call methods.
                iView.onValidSuccess(reason,price);
            }

            @Override
            public void onCallAudioSuccess(CallVideoBean.ContentBean dataBean) {

            }

            @Override
            public void onAnchorCallVideoSuccess(CallVideoBean.ContentBean dataBean) {

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onUserPerfeeSuccess(UserPerfeeBean.ContentBean.DataBean dataBean) {

            }
        });
    }

    @Override
    public void callaudio(int otherUid, String otherYxAccid, String nonce) {
        // Same flow as callvideo, except the result is taken from onCallAudioSuccess and
        // onStateSuccess is ignored.
        modelImp.callaudio(otherUid, otherYxAccid, nonce,new ISysMsgModel.SysMsgModel() {

            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onFailed(String msg) {
                iView.onFailData(msg);
            }

            @Override
            public void onCallAudioSuccess(CallVideoBean.ContentBean dataBean) {
                iView.onCallAudioSuccess(dataBean);
            }

            @Override
            public void onValidSuccess(String reason,String price) {
                iView.onValidSuccess(reason,price);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }


            @Override
            public void onAnchorCallVideoSuccess(CallVideoBean.ContentBean dataBean) {

            }

            @Override
            public void onStateSuccess(CallVideoBean.ContentBean dataBean) {

            }

            @Override
            public void onUserPerfeeSuccess(UserPerfeeBean.ContentBean.DataBean dataBean) {

            }
        });
    }

    @Override
    public void anchorcallvideo(int otherUid, String otherYxAccid, String nonce) {
        // The anchor-side video result comes through onAnchorCallVideoSuccess; the other result
        // callbacks stay empty.
        modelImp.anchorcallvideo(otherUid, otherYxAccid, nonce,new ISysMsgModel.SysMsgModel() {

            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onFailed(String msg) {
                iView.onFailData(msg);
            }
            @Override
            public void onAnchorCallVideoSuccess(CallVideoBean.ContentBean dataBean) {
                iView.onAnchorCallVideoSuccess(dataBean);
            }

            @Override
            public void onValidSuccess(String reason,String price) {
                iView.onValidSuccess(reason,price);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onCallAudioSuccess(CallVideoBean.ContentBean dataBean) {

            }

            @Override
            public void onStateSuccess(CallVideoBean.ContentBean dataBean) {

            }

            @Override
            public void onUserPerfeeSuccess(UserPerfeeBean.ContentBean.DataBean dataBean) {

            }
        });
    }

    @Override
    public void anchorcallaudio(int otherUid, String otherYxAccid, String nonce) {
        // The audio variant also reports success through onAnchorCallVideoSuccess, the same model
        // and view callbacks that anchorcallvideo uses, so the view must remember which of the two
        // requests it started to tell the results apart.
        modelImp.anchorcallaudio(otherUid, otherYxAccid, nonce,new ISysMsgModel.SysMsgModel() {

            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onFailed(String msg) {
                iView.onFailData(msg);
            }
            @Override
            public void onAnchorCallVideoSuccess(CallVideoBean.ContentBean dataBean) {
                iView.onAnchorCallVideoSuccess(dataBean);
            }

            @Override
            public void onValidSuccess(String reason,String price) {
                iView.onValidSuccess(reason,price);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onCallAudioSuccess(CallVideoBean.ContentBean dataBean) {

            }

            @Override
            public void onStateSuccess(CallVideoBean.ContentBean dataBean) {

            }

            @Override
            public void onUserPerfeeSuccess(UserPerfeeBean.ContentBean.DataBean dataBean) {

            }
        });
    }

    @Override
    public void checkreason(int otherUid, int perFee, int msgId) {
        // On success the view gets onCheckReasonSuccess, and on failure onSendMsgFail with the
        // model's code; a SendMsgBean delivered to onSuccess is dropped.
        modelImp.checkreason(otherUid, perFee, msgId, new ISysMsgModel.SendMsg() {
            @Override
            public void onSuccess(SendMsgBean.ContentBean dataBean) {

            }

            @Override
            public void onFailed(int code, String message) {
                iView.onSendMsgFail(code,message);
            }

            @Override
            public void onCheckReasonSuccess(CheckReason.ContentBean dataBean) {
                iView.onCheckReasonSuccess(dataBean);
            }
        });
    }

    @Override
    public void sendmsg(int otherUid, String content, String nonce) {
        // This mirrors checkreason: only onSuccess is forwarded, as onSendMsgSuccess, and
        // onCheckReasonSuccess is ignored. The listener overrides only these three methods, so the
        // view gets no subscribe or completion signal for a send.
        modelImp.sendmsg(otherUid, content, nonce,  new ISysMsgModel.SendMsg() {
            @Override
            public void onSuccess(SendMsgBean.ContentBean dataBean) {
                iView.onSendMsgSuccess(dataBean);
            }

            @Override
            public void onFailed(int code, String message) {
                iView.onSendMsgFail(code,message);
            }

            @Override
            public void onCheckReasonSuccess(CheckReason.ContentBean dataBean) {

            }
        });
    }
}
