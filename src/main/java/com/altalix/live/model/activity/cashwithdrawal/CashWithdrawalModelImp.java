/*
 * Handles the withdrawal account flows: binding an Alipay account or bank card, unbinding, sending
 * an SMS code, withdrawing, exchanging to balance and reading the total balance. Every method
 * starts from the HttpNetUtil parameter map, adds its fields, wraps it with createRequestBody and
 * subscribes to the matching RetrofitUtils API, reporting to a single CashWithdrawalModel
 * callback. A response code of "0" triggers that method's own success callback; any other code, or
 * a transport error, sends a message to the shared onFail. onSubscribe fires at the start, and
 * onComplete follows both a normal finish and a transport error, so onFail alone does not end a
 * call for the caller.
 */
package com.altalix.live.model.activity.cashwithdrawal;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.MoneyTotleBean;
import com.altalix.live.bean.MsgCodeBean;
import com.altalix.live.bean.ResposeTypeBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class CashWithdrawalModelImp implements ICashWithdrawalModel {

    /**
     * 绑定支付宝信息
     */
    @Override
    public void bindali(String code, String nonce, String user_name, String alipay, String mobile, CashWithdrawalModel callback) {
        // The nonce and code are sent as the caller supplies them; sendsmscode is the method here
        // that obtains a nonce from the server, reported through onSuccessCode.
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("user_name", user_name);
        httpValue.put("alipay", alipay);
        httpValue.put("mobile", mobile);
        httpValue.put("nonce", nonce);
        httpValue.put("code", code);
        RetrofitUtils.instanceApi(false, true).bindali(HttpNetUtil.createRequestBody(httpValue)).subscribe(new Observer<ResposeTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe();

            }

            @Override
            public void onNext(ResposeTypeBean bindAliBean) {
                // getCode() is compared with the string "0" exactly, so a code such as "00" goes
                // to onFail.
                if (bindAliBean.getCode().equals("0")) {
                    // Only the code is checked; a successful bind passes no data back.
                    callback.onBindAliSuccess();
                } else {
                    callback.onFail(bindAliBean.getMsg());

                }

            }

            // Transport errors go to onFail with the error message, followed by onComplete.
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
     * 绑定银行卡
     */
    @Override
    public void bindbank(String mobile, String bank_name, String opening_bank, String nonce, String code, String bank_card, String bank_user_name, CashWithdrawalModel callback) {
        // All seven fields go into the map as given, with no checks in this method, and use the
        // same nonce and code pairing as bindali.
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("nonce", nonce);
        httpValue.put("bank_name", bank_name);
        httpValue.put("opening_bank", opening_bank);
        httpValue.put("code", code);
        httpValue.put("bank_card", bank_card);
        httpValue.put("mobile", mobile);
        httpValue.put("bank_user_name", bank_user_name);
        RetrofitUtils.instanceApi(false, true).bindbank(HttpNetUtil.createRequestBody(httpValue)).subscribe(new Observer<ResposeTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe();
            }

            @Override
            public void onNext(ResposeTypeBean bindBankBean) {
                // Bank binding uses the same success rule as bindali: code "0" only, with no
                // payload.
                if (bindBankBean.getCode().equals("0")) {
                    callback.onBindBankSuccess();
                } else {
                    callback.onFail(bindBankBean.getMsg());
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

    /**
     * 解绑
     */
    @Override
    public void unbind(int method, CashWithdrawalModel callback) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        // method is sent as an int chosen by the caller; this code does not check which values are
        // valid.
        httpValue.put("method", method);
        RetrofitUtils.instanceApi(false, true).unbind(HttpNetUtil.createRequestBody(httpValue)).subscribe(new Observer<ResposeTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe();
            }

            @Override
            public void onNext(ResposeTypeBean unBindBean) {
                if (unBindBean.getCode().equals("0")) {
                    // A successful unbind is reported through onUnBindBankSuccess whatever method
                    // was sent.
                    callback.onUnBindBankSuccess();
                } else {
                    callback.onFail(unBindBean.getMsg());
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

    /**
     * 发送短信验证码
     */
    @Override
    public void sendsmscode(String mobile, CashWithdrawalModel callback) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        // mobile is the only field added to the base map for this request.
        httpValue.put("mobile", mobile);
        RetrofitUtils.instanceApi(false, true).sendsmscode(HttpNetUtil.createRequestBody(httpValue)).subscribe(new Observer<MsgCodeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe();
            }

            @Override
            public void onNext(MsgCodeBean msgCodeBean) {
                if (msgCodeBean.getCode().equals("0")) {
                    // If code is "0" but content is empty, onSuccessCode never runs and no failure
                    // is reported, so the caller receives no nonce, only onComplete.
                    if (ObjectUtils.isNotEmpty(msgCodeBean.getContent())) {
                        callback.onSuccessCode(msgCodeBean.getContent().getNonce());
                    }
                } else {
                    callback.onFail(msgCodeBean.getMsg());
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

    /**
     * 提现
     */
    @Override
    public void withdraw(String withdraw_account, int method, int fee, CashWithdrawalModel callback) {
        // fee and method are sent as ints exactly as passed; this method applies no unit
        // conversion or limit.
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("fee", fee);
        httpValue.put("method", method);
        httpValue.put("withdraw_account", withdraw_account);
        // Unlike the bind, unbind and SMS calls, withdraw, exchangebalance and moneytotal pass
        // false as the second instanceApi argument.
        RetrofitUtils.instanceApi(false, false).withdraw(HttpNetUtil.createRequestBody(httpValue)).subscribe(new Observer<ResposeTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe();
            }

            @Override
            public void onNext(ResposeTypeBean withDrawBean) {
                // A successful withdrawal only triggers onWithDrawSuccess; no amount or account
                // comes back from this call.
                if (withDrawBean.getCode().equals("0")) {
                    callback.onWithDrawSuccess();
                } else {
                    callback.onFail(withDrawBean.getMsg());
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

    /**
     * 兑换余额
     */
    @Override
    public void exchangebalance(int fee, CashWithdrawalModel callback) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        // Only fee is sent; the method adds no other field to the base map.
        httpValue.put("fee", fee);
        RetrofitUtils.instanceApi(false, false).exchangebalance(HttpNetUtil.createRequestBody(httpValue)).subscribe(new Observer<ResposeTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe();
            }

            @Override
            public void onNext(ResposeTypeBean changeBeanBaseBean) {
                // Same rule here: code "0" triggers onExchangeBalanceSuccess with no data, and any
                // other code goes to onFail.
                if (changeBeanBaseBean.getCode().equals("0")) {
                    callback.onExchangeBalanceSuccess();
                } else {
                    callback.onFail(changeBeanBaseBean.getMsg());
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

    /**
     * 获取总的余额
     */
    @Override
    public void moneytotal(CashWithdrawalModel callback) {
        // moneytotal sends the base map with nothing added.
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        RetrofitUtils.instanceApi(false, false).moneytotal(HttpNetUtil.createRequestBody(httpValue)).subscribe(new Observer<MoneyTotleBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe();
            }

            @Override
            public void onNext(MoneyTotleBean moneyTotleBean) {
                if (moneyTotleBean.getCode().equals("0")) {
                    // The content goes to onMoneyTotalSuccess without an emptiness check, unlike
                    // sendsmscode.
                    callback.onMoneyTotalSuccess(moneyTotleBean.getContent());
                } else {
                    callback.onFail(moneyTotleBean.getMsg());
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
