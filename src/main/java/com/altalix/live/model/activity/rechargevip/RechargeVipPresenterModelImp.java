/*
 * Runs the VIP recharge requests through Retrofit and forwards each outcome to a
 * RechargeVipPresenterModel callback. Each method fills the map from HttpNetUtil's getHttpValue
 * with its own fields, converts it with createRequestBody and subscribes. A response code of "0"
 * is success, and any other code sends the server's msg to onFailModelData. The four
 * Observer-based calls report onSubscribe first and one closing onComplete, which onError calls by
 * hand because RxJava delivers either onError or onComplete, never both. getviptime subscribes
 * with two lambdas instead, so it reports neither onSubscribe nor onComplete.
 */
package com.altalix.live.model.activity.rechargevip;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.AnchoeVipBean;
import com.altalix.live.bean.ChecyPayMentBean;
import com.altalix.live.bean.PayBean;
import com.altalix.live.bean.RechargeVipBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class RechargeVipPresenterModelImp implements IRechargeVipPresenterModel {
    /**
     * Loads the VIP config list. When the code is "0" but content is null, nothing fires besides
     * onSubscribe and onComplete, so the caller gets neither a list nor an error.
     */
    @Override
    public void getvipconfigs(int id, RechargeVipPresenterModel vipPresenterModel) {
        Map<String, Object> mapValue = HttpNetUtil.getInstance().getHttpValue();
        RetrofitUtils.instanceApi(false, true).getvipconfigs(HttpNetUtil.createRequestBody(mapValue)).subscribe(new Observer<RechargeVipBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                vipPresenterModel.onSubscribe();
            }

            @Override
            public void onNext(RechargeVipBean rechargeVipBean) {
                if (rechargeVipBean.getCode().equals("0")) {
                    if (ObjectUtils.isNotEmpty(rechargeVipBean.getContent())) {
                        vipPresenterModel.onRechargeListSuccess(rechargeVipBean.getContent());
                    }
                } else {
                    vipPresenterModel.onFailModelData(rechargeVipBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                vipPresenterModel.onFailModelData(e.getMessage());
                vipPresenterModel.onComplete();
            }

            @Override
            public void onComplete() {
                vipPresenterModel.onComplete();
            }
        });
    }

    /**
     * Loads anchor VIP data for vid. Unlike getvipconfigs, a "0" response with empty content is
     * reported as a failure carrying the server's msg.
     */
    @Override
    public void anchorvip(int vid, RechargeVipPresenterModel vipPresenterModel) {
        Map<String, Object> mapValue = HttpNetUtil.getInstance().getHttpValue();
        mapValue.put("vid", vid);
        RetrofitUtils.instanceApi(false, false).anchorvip(HttpNetUtil.createRequestBody(mapValue)).subscribe(new Observer<AnchoeVipBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                vipPresenterModel.onSubscribe();
            }

            @Override
            public void onNext(AnchoeVipBean anchoeVipBean) {
                if (anchoeVipBean.getCode().equals("0")) {
                    if (ObjectUtils.isNotEmpty(anchoeVipBean.getContent())) {
                        vipPresenterModel.onAnchorVipSuccess(anchoeVipBean.getContent());
                    }else{
                        vipPresenterModel.onFailModelData(anchoeVipBean.getMsg());
                    }
                } else {
                    vipPresenterModel.onFailModelData(anchoeVipBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                vipPresenterModel.onFailModelData(e.getMessage());
                vipPresenterModel.onComplete();
            }

            @Override
            public void onComplete() {
                vipPresenterModel.onComplete();
            }
        });
    }

    /**
     * Reads the VIP time string from content's vip_time. Errors arrive in the second lambda and go
     * to onFailModelData, while a "0" response with null content produces no callback at all.
     */
    @Override
    public void getviptime(RechargeVipPresenterModel vipPresenterModel) {
        Map<String, Object> mapValue = HttpNetUtil.getInstance().getHttpValue();
        RetrofitUtils.instanceApi(false, false).getviptime(HttpNetUtil.createRequestBody(mapValue)).subscribe(vipTimeBean -> {

            if (vipTimeBean.getCode().equals("0")) {
                // ObjectUtils.isNotEmpty acts only as a null test on a bean object, so content
                // whose vip_time is empty still reaches onVipTimeSuccess.
                if (ObjectUtils.isNotEmpty(vipTimeBean.getContent())) {
                    vipPresenterModel.onVipTimeSuccess(vipTimeBean.getContent().getVip_time());
                }
            } else {
                vipPresenterModel.onFailModelData(vipTimeBean.getMsg());
            }

        }, throwable -> {
            vipPresenterModel.onFailModelData(throwable.getMessage());
        });
    }

    /**
     * Checks a payment by sub_orderId. Its parameters go out under snake_case keys (sub_orderId,
     * pay_id, type, ptn_type), while payment uses camelCase keys. As in getvipconfigs, a "0"
     * response with null content triggers no result callback.
     */
    @Override
    public void checkpayment(String sub_orderId, int pay_id, String type, String ptn_type, RechargeVipPresenterModel vipPresenterModel) {
        Map<String, Object> mapValue = HttpNetUtil.getInstance().getHttpValue();
        mapValue.put("sub_orderId", sub_orderId);
        mapValue.put("pay_id", pay_id);
        mapValue.put("type", type);
        mapValue.put("ptn_type", ptn_type);
        RetrofitUtils.instanceApi(false, false).checkpayment(HttpNetUtil.createRequestBody(mapValue)).subscribe(new Observer<ChecyPayMentBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                vipPresenterModel.onSubscribe();
            }

            @Override
            public void onNext(ChecyPayMentBean checyPayMentBean) {
                if (checyPayMentBean.getCode().equals("0")) {
                    /*充值成功返回*/
                    if (ObjectUtils.isNotEmpty(checyPayMentBean.getContent())) {
                        vipPresenterModel.onCheckPayMentSuccess(checyPayMentBean.getContent());
                    }

                } else {
                    vipPresenterModel.onFailModelData(checyPayMentBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                vipPresenterModel.onFailModelData(e.getMessage());
                vipPresenterModel.onComplete();
            }

            @Override
            public void onComplete() {
                vipPresenterModel.onComplete();
            }
        });
    }

    /**
     * Creates a payment order for goodsId using the same four keys as the card payment.
     */
    @Override
    public void payment(int goodsId, String payType, int payId, String ptnType, RechargeVipPresenterModel vipPresenterModel) {
        Map<String, Object> mapValue = HttpNetUtil.getInstance().getHttpValue();
        mapValue.put("goodsId", goodsId);
        mapValue.put("payType", payType);
        mapValue.put("payId", payId);
        mapValue.put("ptnType", ptnType);
        RetrofitUtils.instanceApi(false, false).payment(HttpNetUtil.createRequestBody(mapValue)).subscribe(new Observer<PayBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                vipPresenterModel.onSubscribe();
            }

            @Override
            public void onNext(PayBean payBean) {
                if (payBean.getCode().equals("0")) {
                    // Success needs both a non-empty content and a data value other than the empty
                    // string. For example, content that is present with data "" goes to
                    // onFailModelData with the server's msg. This is stricter than the card
                    // payment in LiveRechargeCardModelImp, which tests only content.
                    if (ObjectUtils.isNotEmpty(payBean.getContent()) && !payBean.getContent().getData().equals("")) {
                        // onNext runs before onPayMentSuccess and gets the same content object, so
                        // a caller that implements both sees them in that order.
                        vipPresenterModel.onNext(payBean.getContent());
                        vipPresenterModel.onPayMentSuccess(payBean.getContent());
                    } else {
                        vipPresenterModel.onFailModelData(payBean.getMsg());
                    }
                } else {
                    vipPresenterModel.onFailModelData(payBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                vipPresenterModel.onFailModelData(e.getMessage());
                vipPresenterModel.onComplete();
            }

            @Override
            public void onComplete() {
                vipPresenterModel.onComplete();
            }
        });
    }
}
