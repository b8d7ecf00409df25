/*
 * Sends the recharge-card requests through Retrofit and turns each RxJava response into calls on
 * the caller's LiveRechargeCardModel callback. Each method takes the map from HttpNetUtil's
 * getHttpValue, adds its own fields, converts it with createRequestBody and subscribes an
 * Observer. A server code of "0" means success, and any other code sends the server's msg to
 * onFail. Each request reports onSubscribe first and one onComplete at the end, because onError
 * calls onComplete itself.
 */
package com.altalix.live.model.activity.rechargescard;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.CardTipsBean;
import com.altalix.live.bean.PayBean;
import com.altalix.live.bean.ResposeTypeBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class LiveRechargeCardModelImp implements ILiveRechargeCardModel {

    /**
     * Redeems a card by its code. On code "0" only onUserCardSuccess is called, and no response
     * content is passed on.
     */
    @Override
    public void keypayment(String card, LiveRechargeCardModel liveRechargeCardModel) {
        Map<String, Object> mapValue = HttpNetUtil.getInstance().getHttpValue();
        mapValue.put("card", card);
        RetrofitUtils.instanceApi(false, false).keypayment(HttpNetUtil.createRequestBody(mapValue)).subscribe(new Observer<ResposeTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                liveRechargeCardModel.onSubscribe();
            }

            @Override
            public void onNext(ResposeTypeBean resposeTypeBean) {
                if (resposeTypeBean.getCode().equals("0")) {
                    liveRechargeCardModel.onUserCardSuccess();
                } else {
                    liveRechargeCardModel.onFail(resposeTypeBean.getMsg());
                }
            }

            // RxJava delivers either onError or onComplete, never both, so calling onComplete here
            // means the caller still gets its closing onComplete when the request fails.
            @Override
            public void onError(Throwable e) {
                liveRechargeCardModel.onFail(e.getMessage());
                liveRechargeCardModel.onComplete();
            }

            @Override
            public void onComplete() {
                liveRechargeCardModel.onComplete();
            }
        });
    }

    /**
     * Starts a payment for goodsId, sending payType, payId and ptnType under the same key names. A
     * "0" response whose content is null or empty is still reported through onFail with the
     * server's msg.
     */
    @Override
    public void payment(int goodsId, String payType, int payId, String ptnType, LiveRechargeCardModel liveRechargeCardModel) {
        Map<String, Object> mapValue = HttpNetUtil.getInstance().getHttpValue();
        mapValue.put("goodsId", goodsId);
        mapValue.put("payType",payType);
        mapValue.put("payId", payId);
        mapValue.put("ptnType", ptnType);
        RetrofitUtils.instanceApi(false, false).payment(HttpNetUtil.createRequestBody(mapValue)).subscribe(new Observer<PayBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                liveRechargeCardModel.onSubscribe();
            }

            @Override
            public void onNext(PayBean payBean) {
                if (payBean.getCode().equals("0")) {
                    /*充值成功返回*/
                    if (ObjectUtils.isNotEmpty(payBean.getContent())) {
                        liveRechargeCardModel.onPayMentSuccess(payBean.getContent());
                    } else {
                        liveRechargeCardModel.onFail(payBean.getMsg());
                    }
                } else {
                    liveRechargeCardModel.onFail(payBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                liveRechargeCardModel.onFail(e.getMessage());
                liveRechargeCardModel.onComplete();
            }

            @Override
            public void onComplete() {
                liveRechargeCardModel.onComplete();
            }
        });
    }

    /**
     * Fetches card tips with no fields beyond the map from getHttpValue. Unlike the other two
     * calls it passes content on without an emptiness check, so whatever content holds, null
     * included, reaches onCardTipsSuccess.
     */
    @Override
    public void cardtips(LiveRechargeCardModel liveRechargeCardModel) {
        Map<String, Object> mapValue = HttpNetUtil.getInstance().getHttpValue();

        RetrofitUtils.instanceApi(false, true).cardtips(HttpNetUtil.createRequestBody(mapValue)).subscribe(new Observer<CardTipsBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                liveRechargeCardModel.onSubscribe();
            }

            @Override
            public void onNext(CardTipsBean cardTipsBean) {
                if (cardTipsBean.getCode().equals("0")) {
                    liveRechargeCardModel.onCardTipsSuccess(cardTipsBean.getContent());
                } else {
                    liveRechargeCardModel.onFail(cardTipsBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                liveRechargeCardModel.onFail(e.getMessage());
                liveRechargeCardModel.onComplete();
            }

            @Override
            public void onComplete() {
                liveRechargeCardModel.onComplete();
            }
        });

    }
}
