/*
 * Sends the gift requests with RxJava lambda subscribers, building each body from the HttpNetUtil
 * map plus request-specific keys. giftlist reports only to getSuccess or getLoginFailModelData.
 * The two send methods share one mapping of outcomes that ends in onSendGiftsSuccess or
 * showSendGiftsErro. Unlike the video-play model, no subscribe or complete notices are passed on.
 */
package com.altalix.live.model.dialog.gift;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.GiftVideoBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observable;

import java.util.Map;

public class LiveGiftModelImp implements ILiveGiftModel {



    @Override
    public void giftlist(boolean flag, final ILiveGiftModel.LiveGiftModel myCallBack) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        // The current user's id and token from UserManager are added to every gift-list request.
        httpValue.put("uid", UserManager.getUserId());
        httpValue.put("token", UserManager.getUserToken());
        Observable<GiftVideoBean> observable = RetrofitUtils.instanceApi(false,true).giftlist(HttpNetUtil.createRequestBody(httpValue));
        // Both observables are built, but only the one chosen by flag is subscribed: true uses
        // getLiveGiftList, and false keeps giftlist.
        if (flag) {
            observable = RetrofitUtils.instanceApi(false,true).getLiveGiftList(HttpNetUtil.createRequestBody(httpValue));
        }
        observable.subscribe(bean -> {
            if (bean.getCode().equals("0")) {
                // A "0" response with empty content or empty data runs no callback at all.
                if (ObjectUtils.isNotEmpty(bean.getContent())) {
                    if (ObjectUtils.isNotEmpty(bean.getContent().getData()))
                        myCallBack.getSuccess(bean.getContent().getData());

                }
            }else {
                // Server errors and transport errors report the same fixed failure text, so the
                // caller cannot tell them apart.
                myCallBack.getLoginFailModelData("加载礼物列表失败");
            }
        }, throwable -> {
            myCallBack.getLoginFailModelData("加载礼物列表失败");
        });
    }


    @Override
    public void sendGift(int gift_id, int other_uid, String other_yx_accid, String giftNonce, String nonce, final LiveGiftModel myCallBack) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("gift_id", gift_id);
        httpValue.put("other_uid", other_uid);
        httpValue.put("other_yx_accid", other_yx_accid);
        httpValue.put("nonce", nonce);
        httpValue.put("gift_nonce", giftNonce);
        RetrofitUtils.instanceApi(false,false).giveGift(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(bean -> {
                    // Success needs both code "0" and msg "success". A response with code "0" and
                    // msg "ok" falls through to the last branch and is reported as an error
                    // carrying "ok".
                    if (bean.getCode().equals("0") && bean.getMsg().equals("success")) {
                        myCallBack.onSendGiftsSuccess();
                    }else if (bean.getCode().equals("2002")){
                        myCallBack.showSendGiftsErro("余额不足");
                    }else if (bean.getCode().equals("7101")){
                        // For 7101 the code itself is passed as the message, so the caller can
                        // branch on the string "7101"; 2002 maps to a fixed insufficient-balance
                        // text.
                        myCallBack.showSendGiftsErro("7101");
                    } else {
                        myCallBack.showSendGiftsErro(bean.getMsg());
                    }
                }, throwable -> {
                    myCallBack.showSendGiftsErro("赠送礼物失败");
                });
    }

    @Override
    public void sendLiveGift(int gift_id, int other_uid, int gift_count, String giftNonce, String live_nonce, LiveGiftModel myCallBack) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("gift_id", gift_id);
        httpValue.put("other_uid", other_uid);
        httpValue.put("gift_count", gift_count);
        httpValue.put("live_nonce", live_nonce);
        httpValue.put("gift_nonce", giftNonce);
        // pk_nonce is sent only when UserManager holds a non-null, non-empty value; otherwise the
        // key is absent from the body.
        if (ObjectUtils.isNotEmpty(UserManager.getPkNonce()))
            httpValue.put("pk_nonce", UserManager.getPkNonce());
        RetrofitUtils.instanceApi(false,false).sendLiveGiftList(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(bean -> {

                    // The outcome mapping is the same as in sendGift, so a change to one branch
                    // usually belongs in both methods.
                    if (bean.getCode().equals("0") && bean.getMsg().equals("success")) {
                        myCallBack.onSendGiftsSuccess();
                    } else if (bean.getCode().equals("2002")) {
                        myCallBack.showSendGiftsErro("余额不足");
                    } else if (bean.getCode().equals("7101")) {
                        myCallBack.showSendGiftsErro("7101");
                    } else {
                        myCallBack.showSendGiftsErro(bean.getMsg());
                    }
                }, throwable -> {
                    myCallBack.showSendGiftsErro("赠送礼物失败");
                });

    }



}
