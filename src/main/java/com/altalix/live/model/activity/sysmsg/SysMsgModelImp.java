/*
 * Implements the messaging and calling requests: each method adds its arguments to the base
 * parameter map from HttpNetUtil, posts it through RetrofitUtils and maps the server code onto
 * callbacks. The Observer-based methods forward onSubscribe, then at most one result callback per
 * response, then onComplete on both the normal and the error path. sendmsg and checkreason
 * subscribe with two lambdas, so they report only a result or a failure. The four call methods
 * share one code table: "0" with content succeeds, "7101" fails carrying the code itself, "4441"
 * and "4442" go to onValidSuccess, anything else fails with the server message.
 */
package com.altalix.live.model.activity.sysmsg;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.CallVideoBean;
import com.altalix.live.bean.UserPerfeeBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 发送消息与音视频通话
 */

public class SysMsgModelImp implements ISysMsgModel {
    /**
     * Looks up fee data for the given anchor, sent as other_uid; the result handed on is the data
     * part of the content.
     */
    @Override
    public void userperfee(int anchorUid,final SysMsgModel sysMsgModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("other_uid", anchorUid);
        RetrofitUtils.instanceApi(false, true)
                .userperfee(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<UserPerfeeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        sysMsgModel.onSubscribe();
                    }

                    @Override
                    public void onNext(UserPerfeeBean userPerfee) {
                        if (userPerfee.getCode().equals("0")) {
                            // A success with null or empty content skips onUserPerfeeSuccess,
                            // leaving only onComplete for the caller.
                            if (ObjectUtils.isNotEmpty(userPerfee.getContent())) {
                                sysMsgModel.onUserPerfeeSuccess(userPerfee.getContent().getData());
                            }
                        } else {
                            sysMsgModel.onFailed(userPerfee.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null", so onFailed
                        // never receives a null argument here.
                        sysMsgModel.onFailed(String.valueOf(e.getMessage()));
                        // RxJava calls onError in place of onComplete, so it is forwarded here to
                        // close the request for the caller either way.
                        sysMsgModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        sysMsgModel.onComplete();
                    }
                });
    }

    /**
     * Starts a video call request carrying other_uid and nonce on top of the base parameters.
     */
    @Override
    public void callvideo(int otherUid, String otherYxAccid, String nonce,
                          final SysMsgModel callvideoModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("other_uid", otherUid);
        httpValue.put("nonce", nonce);
        // Unlike userperfee and checkreason, the call methods pass false as the second argument to
        // instanceApi.
        RetrofitUtils.instanceApi(false, false)
                .callvideo(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<CallVideoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callvideoModel.onSubscribe();
                    }

                    @Override
                    public void onNext(CallVideoBean callVideoBean) {
                        // Example: code "4441" with msg m calls onValidSuccess("4441", m); code
                        // "7101" calls onFailed("7101"), dropping the server message; code "0"
                        // with empty content calls no result callback before onComplete.
                        if (callVideoBean.getCode().equals("0")) {
                            if (ObjectUtils.isNotEmpty(callVideoBean.getContent())) {
                                callvideoModel.onStateSuccess(callVideoBean.getContent());
                            }
                        } else if (callVideoBean.getCode().equals("7101")) {
                            // For 7101 the code string itself is the failure text, so a receiver
                            // can compare it with "7101" to tell it apart from server messages.
                            callvideoModel.onFailed("7101");
                        } else if (callVideoBean.getCode().equals("4441")) {
                            // Both 4441 and 4442 go to onValidSuccess rather than onFailed, with
                            // the code kept so the receiver can tell them apart.
                            callvideoModel.onValidSuccess("4441", callVideoBean.getMsg());
                        } else if (callVideoBean.getCode().equals("4442")) {
                            callvideoModel.onValidSuccess("4442", callVideoBean.getMsg());
                        } else {
                            callvideoModel.onFailed(callVideoBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same null-safe message and closing onComplete as userperfee.
                        callvideoModel.onFailed(String.valueOf(e.getMessage()));
                        callvideoModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        callvideoModel.onComplete();
                    }
                });
    }

    /**
     * Audio counterpart of callvideo: same request fields and code table, but success goes to
     * onCallAudioSuccess.
     */
    @Override
    public void callaudio(int otherUid, String otherYxAccid, String nonce,
                          final SysMsgModel callaudioModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("other_uid", otherUid);
        httpValue.put("nonce", nonce);
        RetrofitUtils.instanceApi(false, false)
                .callaudio(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<CallVideoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callaudioModel.onSubscribe();
                    }

                    @Override
                    public void onNext(CallVideoBean callVideoBean) {


                        // Code "0" needs non-empty content before onCallAudioSuccess fires;
                        // otherwise nothing but onComplete reaches the caller.
                        if (callVideoBean.getCode().equals("0")) {
                            if (ObjectUtils.isNotEmpty(callVideoBean.getContent())) {
                                callaudioModel.onCallAudioSuccess(callVideoBean.getContent());
                            }
                        } else if (callVideoBean.getCode().equals("7101")) {
                            callaudioModel.onFailed("7101");
                        } else if (callVideoBean.getCode().equals("4441")) {
                            callaudioModel.onValidSuccess("4441", callVideoBean.getMsg());
                        } else if (callVideoBean.getCode().equals("4442")) {
                            callaudioModel.onValidSuccess("4442", callVideoBean.getMsg());
                        } else {
                            callaudioModel.onFailed(callVideoBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure text is never null, and onComplete follows so both terminal
                        // paths end the same way.
                        callaudioModel.onFailed(String.valueOf(e.getMessage()));
                        callaudioModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        callaudioModel.onComplete();
                    }
                });
    }

    /**
     * Sends msg to otherUid with the nonce; each response or error maps to one call on onSuccess
     * or onFailed.
     */
    @Override
    public void sendmsg(int otherUid, String msg, String nonce, final SendMsg sendMsg) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("other_uid", otherUid);
        httpValue.put("msg", msg);
        httpValue.put("nonce", nonce);
        RetrofitUtils.instanceApi(false, false)
                .sendmsg(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(sendMsgBean -> {
                    // Unlike the call methods, code "0" forwards the content without checking it
                    // for null or emptiness.
                    if (sendMsgBean.getCode().equals("0")) {
                        sendMsg.onSuccess(sendMsgBean.getContent());
                    } else if (sendMsgBean.getCode().equals("2002")) {
                        // 2002 is reported with a fixed local text instead of the server message;
                        // the int code lets the receiver branch without parsing text.
                        sendMsg.onFailed(2002,"余额不足");
                    } else if (sendMsgBean.getCode().equals("7101")) {
                        sendMsg.onFailed(7101,"7101");
                    } else {
                        // Every other code, like a thrown error, uses 0 as the code, so 0 marks no
                        // specific case.
                        sendMsg.onFailed(0, sendMsgBean.getMsg());
                    }
                }, throwable -> {
                    // The two-lambda subscribe has no onComplete, so SendMsg gets no closing
                    // callback and errors surface only here.
                    sendMsg.onFailed(0, String.valueOf(throwable.getMessage()));
                });

    }

    /**
     * Checks a reason for otherUid, sending perFee as per_fee and msgId as type_id.
     */
    @Override
    public void checkreason(int otherUid, int perFee,int msgId, final SendMsg checkreason) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("other_uid", otherUid);
        httpValue.put("per_fee", perFee);
        httpValue.put("type_id", msgId);
        RetrofitUtils.instanceApi(false, true)
                .checkreason(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(reason -> {
                    if (reason.getCode().equals("0")) {
                        // Unlike sendmsg, empty content on success becomes onFailed(0, msg), so
                        // every response produces exactly one callback.
                        if (ObjectUtils.isNotEmpty(reason.getContent())) {
                            checkreason.onCheckReasonSuccess(reason.getContent());
                        }else{
                            checkreason.onFailed(0,reason.getMsg());
                        }
                    } else if (reason.getCode().equals("2002")) {
                        // 2002 passes the server message through, whereas sendmsg replaces it with
                        // a fixed text.
                        checkreason.onFailed(2002,reason.getMsg());
                    } else {
                        checkreason.onFailed(0,reason.getMsg());
                    }
                }, throwable -> {
                    // Errors use code 0 and a null-safe message, as in sendmsg.
                    checkreason.onFailed(0, String.valueOf(throwable.getMessage()));
                });

    }

    /**
     * Anchor-side video call: same fields, code table and lifecycle as callvideo, with success
     * sent to onAnchorCallVideoSuccess.
     */
    @Override
    public void anchorcallvideo(int otherUid, String otherYxAccid, String nonce,
                                final SysMsgModel anchorCallVideoModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("other_uid", otherUid);
        httpValue.put("nonce", nonce);
        RetrofitUtils.instanceApi(false, false)
                .anchorcallvideo(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<CallVideoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        anchorCallVideoModel.onSubscribe();
                    }

                    @Override
                    public void onNext(CallVideoBean anchorCallVideoBean) {
                        if (anchorCallVideoBean.getCode().equals("0")) {
                            if (ObjectUtils.isNotEmpty(anchorCallVideoBean.getContent())) {
                                anchorCallVideoModel.onAnchorCallVideoSuccess(anchorCallVideoBean
                                        .getContent());
                            }
                        } else if (anchorCallVideoBean.getCode().equals("7101")) {
                            // The 7101 case drops the server message and passes the code as the
                            // text, matching the user-side call methods.
                            anchorCallVideoModel.onFailed("7101");
                        } else if (anchorCallVideoBean.getCode().equals("4441")) {
                            anchorCallVideoModel.onValidSuccess("4441", anchorCallVideoBean
                                    .getMsg());
                        } else if (anchorCallVideoBean.getCode().equals("4442")) {
                            anchorCallVideoModel.onValidSuccess("4442", anchorCallVideoBean
                                    .getMsg());
                        } else {
                            anchorCallVideoModel.onFailed(anchorCallVideoBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Null-safe message, then onComplete, as in the other Observer-based
                        // methods.
                        anchorCallVideoModel.onFailed(String.valueOf(e.getMessage()));
                        anchorCallVideoModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        anchorCallVideoModel.onComplete();
                    }
                });
    }

    /**
     * Anchor-side audio call: identical fields and code table to anchorcallvideo, and success also
     * goes to onAnchorCallVideoSuccess, so both anchor calls share one success callback.
     */
    @Override
    public void anchorcallaudio(int otherUid, String otherYxAccid, String nonce,
                                final SysMsgModel anchorCallAudioModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("other_uid", otherUid);
        httpValue.put("nonce", nonce);
        RetrofitUtils.instanceApi(false, false)
                .anchorcallaudio(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<CallVideoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        anchorCallAudioModel.onSubscribe();
                    }

                    @Override
                    public void onNext(CallVideoBean anchorCallVideoBean) {
                        // Example: code "0" with content c calls onAnchorCallVideoSuccess(c); code
                        // "4442" with msg m calls onValidSuccess("4442", m); any unlisted code
                        // calls onFailed with the server message.
                        if (anchorCallVideoBean.getCode().equals("0")) {
                            if (ObjectUtils.isNotEmpty(anchorCallVideoBean.getContent())) {
                                anchorCallAudioModel.onAnchorCallVideoSuccess(anchorCallVideoBean
                                        .getContent());
                            }
                        } else if (anchorCallVideoBean.getCode().equals("7101")) {
                            anchorCallAudioModel.onFailed("7101");
                        } else if (anchorCallVideoBean.getCode().equals("4441")) {
                            anchorCallAudioModel.onValidSuccess("4441", anchorCallVideoBean
                                    .getMsg());
                        } else if (anchorCallVideoBean.getCode().equals("4442")) {
                            anchorCallAudioModel.onValidSuccess("4442", anchorCallVideoBean
                                    .getMsg());
                        } else {
                            anchorCallAudioModel.onFailed(anchorCallVideoBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null exception message arrives as "null", and onComplete follows to
                        // close the request.
                        anchorCallAudioModel.onFailed(String.valueOf(e.getMessage()));
                        anchorCallAudioModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        anchorCallAudioModel.onComplete();
                    }
                });
    }
}
