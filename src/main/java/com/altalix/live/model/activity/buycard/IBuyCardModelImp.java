/*
 * Requests a recharge card key for a given fee and fetches the card recharge instructions,
 * forwarding RxJava events to a BuyCardModel callback. Each method starts from the HttpNetUtil
 * parameter map, wraps it with createRequestBody and subscribes to the RetrofitUtils API; code "0"
 * hands the response content to the success method, and other codes send msg to onFail. onComplete
 * follows both a normal finish and a transport error.
 */
package com.altalix.live.model.activity.buycard;

import com.altalix.live.bean.CardTipsBean;
import com.altalix.live.bean.GetCardKeyBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class IBuyCardModelImp implements IBuyCardModel {

    /**
     * 获取充值卡key
     */
    @Override
    public void getcardkey(int fee,BuyCardModel callback) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("fee", fee);
        RetrofitUtils.instanceApi(false, true).getcardkey(HttpNetUtil.createRequestBody(httpValue)).subscribe(new Observer<GetCardKeyBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe();
            }

            @Override
            public void onNext(GetCardKeyBean keyBean) {
                if (keyBean.getCode().equals("0")) {
                    // Content is passed on without the emptiness check the other models use, so
                    // the callback gets getContent() as returned.
                    callback.onGetcardKeySuccess(keyBean.getContent());
                } else {
                    callback.onFail(keyBean.getMsg());
                }
            }

            // Transport errors are reported through onFail, followed by onComplete.
            @Override
            public void onError(Throwable e) {
                callback.onFail(e.getMessage());
                callback.onComplete();
            }

            @Override
            public void onComplete() {
                callback.onComplete();

            }
        });

    }

    /**
     * 获取点卡充值说明信息
     */
    @Override
    public void cardtips( BuyCardModel callback) {
        // No fields are added here; the request carries only what getHttpValue already holds.
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        RetrofitUtils.instanceApi(false, true).cardtips(HttpNetUtil.createRequestBody(httpValue)).subscribe(new Observer<CardTipsBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe();
            }

            @Override
            public void onNext(CardTipsBean cardTipsBean) {
                if (cardTipsBean.getCode().equals("0")) {
                    // As in getcardkey, success depends only on code being "0", and the content
                    // goes to onCardTipsSuccess unchecked.
                    callback.onCardTipsSuccess(cardTipsBean.getContent());
                } else {
                    callback.onFail(cardTipsBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFail(e.getMessage());
                callback.onComplete();
            }

            @Override
            public void onComplete() {
                callback.onComplete();

            }
        });
    }
}
