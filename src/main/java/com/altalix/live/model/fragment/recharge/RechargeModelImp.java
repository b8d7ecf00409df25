/*
 * Sends recharge requests through the RetrofitUtils API and relays the replies to the listener
 * interfaces in IRechargeModel. The requests fetch the balance, list purchasable plans, save a
 * chosen card, start a payment and check a payment's result. Each method builds a parameter map
 * from HttpNetUtil's base values plus its own keys, posts it as a request body, and treats a reply
 * code of "0" as success. No state is kept between calls.
 */
package com.altalix.live.model.fragment.recharge;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.ChecyPayMentBean;
import com.altalix.live.bean.PayBean;
import com.altalix.live.bean.RechargeVipBean;
import com.altalix.live.bean.ResposeTypeBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class RechargeModelImp implements IRechargeModel {

    /**
     * Unlike the other methods, this adds no keys of its own to the base parameters.
     */
    public void rechargelist(RechargeListModel rechargeModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        RetrofitUtils.instanceApi(false, true)
                .rechargelist(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<RechargeVipBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        rechargeModel.onSubscribe();
                    }

                    @Override
                    public void onNext(RechargeVipBean rechargeListBean) {
                        if (rechargeListBean.getCode().equals("0")) {
                            // A code "0" reply with empty content triggers no data callback, and
                            // the error callback is not called either.
                            if (ObjectUtils.isNotEmpty(rechargeListBean.getContent())) {
                                rechargeModel.onRechargeListSucessNext(rechargeListBean.getContent().getVip_list());
                            }
                        } else {
                            rechargeModel.onError(rechargeListBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        rechargeModel.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        rechargeModel.onComplete();
                    }
                });
    }

    public void keypayment(String card, IRechargeModel.RechargeListModel imp) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        // The chosen card is sent under the key "card"; success carries no data and only calls
        // onUserCardSuccess.
        httpValue.put("card",card);
        RetrofitUtils.instanceApi(false, true)
                .keypayment(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<ResposeTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        imp.onSubscribe();
                    }

                    @Override
                    public void onNext(ResposeTypeBean bean) {
                        if(bean.getCode().equals("0")){
                            imp.onUserCardSuccess();
                        }else {
                            imp.onError(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete is called by hand because RxJava skips it after an error, so
                        // completion reaches the listener on both paths.
                        imp.onError(e.getMessage());
                        imp.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        imp.onComplete();
                    }
                });

    }

    @Override
    public void checkpayment(String subOrderId, int payId, String type, String ptnType, RechargeModels rmodel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        // The keys here are snake_case (sub_orderId, pay_id, ptn_type), while payment sends
        // camelCase (payId, ptnType), so the two requests do not share a key set.
        httpValue.put("sub_orderId",subOrderId);
        httpValue.put("pay_id",payId);
        httpValue.put("type",type);
        httpValue.put("ptn_type",ptnType);
        RetrofitUtils.instanceApi(false, true)
                .checkpayment(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<ChecyPayMentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        rmodel.onSubscribe();
                    }

                    @Override
                    public void onNext(ChecyPayMentBean checyPayMentBean) {
                        if(checyPayMentBean.getCode().equals("0")){
                            if(ObjectUtils.isNotEmpty(checyPayMentBean.getContent())){
                                // Only the content's result value is passed on, as a string.
                                rmodel.onCheckPaySucessNext(checyPayMentBean.getContent().getResult());
                            }
                        }else {
                            rmodel.onError(checyPayMentBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        rmodel.onError(e.getMessage());
                        rmodel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        rmodel.onComplete();
                    }
                });
    }

    @Override
    public void payment(int goodsId, String payType, int payId, String ptnType, RechargeModels rechargeModels) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("goodsId",goodsId);
        httpValue.put("payType",payType);
        httpValue.put("payId",payId);
        httpValue.put("ptnType",ptnType);
        RetrofitUtils.instanceApi(false, true)
                .payment(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<PayBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        rechargeModels.onSubscribe();
                    }

                    @Override
                    public void onNext(PayBean payBean) {
                        if(payBean.getCode().equals("0")){
                            // Success needs code "0", non-empty content and a data value other
                            // than "". Code "0" with an empty data value goes to onError with the
                            // server message, the same as a non-zero code.
                            if(ObjectUtils.isNotEmpty(payBean.getContent()) && !payBean.getContent().getData().equals("")){
                                // The same content object goes first to onNext and then to
                                // onCheckPayNext, so the listener sees the payment data before the
                                // check hook runs.
                                rechargeModels.onNext(payBean.getContent());
                                rechargeModels.onCheckPayNext(payBean.getContent());
                            }else {
                                rechargeModels.onError(payBean.getMsg());
                            }
                        }else {
                            rechargeModels.onError(payBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport error is replaced by one fixed user-facing message, so the
                        // exception text never reaches the listener.
                        rechargeModels.onError("当前支付渠道繁忙,请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                        rechargeModels.onComplete();
                    }
                });
    }

    @Override
    public void getbalance(RechargeModel rechargelistModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        RetrofitUtils.instanceApi(false, true)
                .getbalance(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(getBalanceBean -> {
                    if (getBalanceBean.getCode().equals("0")) {
                        if (ObjectUtils.isNotEmpty(getBalanceBean.getContent())) {
                            // The balance arrives as an int and goes straight to onBanlance; as in
                            // rechargelist, code "0" with empty content calls neither callback.
                            rechargelistModel.onBanlance(getBalanceBean.getContent().getBalance());
                        }
                    } else {
                        rechargelistModel.onRechargeListFail(getBalanceBean.getMsg());
                    }
                }, throwable -> {
                });
    }
}
