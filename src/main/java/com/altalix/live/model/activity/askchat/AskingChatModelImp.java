/*
 * Sends the ask-chat requests and turns each reply into calls on an
 * IAskingChatModel.AskingChatModel listener. Each method starts from HttpNetUtil's base parameter
 * map, adds its own fields, wraps them into a RequestBody and subscribes to the matching Retrofit
 * call. A reply with code "0" goes to that method's success callback, and any other code sends the
 * server message to onError. Transport failures send the exception message to onError, followed by
 * onComplete.
 */
package com.altalix.live.model.activity.askchat;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.AskForChatBean;
import com.altalix.live.bean.ChatterBean;
import com.altalix.live.bean.QLPriceListBean;
import com.altalix.live.bean.RobtoChatBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.RequestBody;

public class AskingChatModelImp implements IAskingChatModel {
    @Override
    public void askforchat(int chatFee, String chatInfo, final AskingChatModel askingChatModel) {
        // The keys put into this map below are the request fields sent in the body, alongside
        // HttpNetUtil's common parameters.
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("chat_fee", chatFee);
        httpValue.put("chat_info", chatInfo);
        RequestBody requestBody = HttpNetUtil.createRequestBody(httpValue);
        RetrofitUtils.instanceApi(false, false).askforchat(requestBody)
                .subscribe(new Observer<AskForChatBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Signals the listener that the request has started; onComplete later
                        // marks its end on both the success and the failure path.
                        askingChatModel.onSubscribe();
                    }

                    @Override
                    public void onNext(AskForChatBean askForChatBean) {
                        // Codes are compared as strings, so only the exact text "0" counts as
                        // success. A non-zero code calls onError with the server message, and the
                        // normal end of the stream then still calls onComplete.
                        if (askForChatBean.getCode().equals("0")) {
                            askingChatModel.onAskForChatSuccess(askForChatBean.getContent());
                        } else {
                            askingChatModel.onError(askForChatBean.getMsg());
                        }
                    }

                    // A transport failure ends the stream here. RxJava does not call onComplete
                    // after onError, so both callbacks are passed on here to clear any state set
                    // in onSubscribe.
                    @Override
                    public void onError(Throwable e) {
                        askingChatModel.onError(e.getMessage());
                        askingChatModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        askingChatModel.onComplete();
                    }
                });
    }

    @Override
    public void qlpricelist(final AskingChatModel askingChatModel) {
        RequestBody requestBody = HttpNetUtil.createRequestBody(HttpNetUtil.getInstance().getHttpValue());
        RetrofitUtils.instanceApi(false, true).qlpricelist(requestBody)
                .subscribe(new Observer<QLPriceListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QLPriceListBean qlPriceListBean) {
                        if (qlPriceListBean.getCode().equals("0")) {
                            // Empty content produces no success callback, but onComplete still
                            // follows, so the listener sees only the completion.
                            if (ObjectUtils.isNotEmpty(qlPriceListBean.getContent())) {
                                askingChatModel.onQlpriceListSuccess(qlPriceListBean.getContent());
                            }
                        } else {
                            askingChatModel.onError(qlPriceListBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        askingChatModel.onError(e.getMessage());
                        askingChatModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        askingChatModel.onComplete();
                    }
                });
    }

    @Override
    public void robtochat(int chatStatus, String chatInfo, final AskingChatModel askingChatModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        // chat_status is sent as the given integer, with no range check made here.
        httpValue.put("chat_status", chatStatus);
        httpValue.put("chat_info", chatInfo);
        RequestBody requestBody = HttpNetUtil.createRequestBody(httpValue);
        RetrofitUtils.instanceApi(false, false).robtochat(requestBody)
                .subscribe(new Observer<RobtoChatBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        askingChatModel.onSubscribe();
                    }

                    @Override
                    public void onNext(RobtoChatBean robtoChatBean) {
                        if (robtoChatBean.getCode().equals("0")) {
                            // The content object is passed on as received, with no emptiness
                            // check, unlike qlpricelist and chatter.
                            askingChatModel.onRobtoChatSuccess(robtoChatBean.getContent());
                        } else {
                            askingChatModel.onError(robtoChatBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        askingChatModel.onError(e.getMessage());
                        askingChatModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        askingChatModel.onComplete();
                    }
                });
    }

    @Override
    public void chatter(int otherUid, String otherYxAccid, String yxAccid, String nonce, final AskingChatModel askingChatModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("other_uid", otherUid);
        httpValue.put("other_yx_accid", otherYxAccid);
        httpValue.put("yx_accid", yxAccid);
        httpValue.put("nonce", nonce);
        RequestBody requestBody = HttpNetUtil.createRequestBody(httpValue);
        RetrofitUtils.instanceApi(false, false).chatter(requestBody)
                .subscribe(new Observer<ChatterBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        askingChatModel.onSubscribe();
                    }

                    @Override
                    public void onNext(ChatterBean chatterBean) {
                        if (chatterBean.getCode().equals("0")) {
                            if (ObjectUtils.isNotEmpty(chatterBean.getContent())) {
                                // Only the rebate value of the content is passed on; with empty
                                // content no success callback fires.
                                askingChatModel.onChatterSuccess(chatterBean.getContent().getRebate());
                            }
                        } else {
                            askingChatModel.onError(chatterBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage() can be null, so onError may receive null here
                        // before onComplete closes the request.
                        askingChatModel.onError(e.getMessage());
                        askingChatModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        askingChatModel.onComplete();
                    }
                });
    }
}
