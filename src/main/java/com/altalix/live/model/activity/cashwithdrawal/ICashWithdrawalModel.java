/*
 * Declares the withdrawal-account requests and the callback that receives their results. Each
 * request has its own success method, most without data; onSuccessCode carries the nonce from the
 * SMS request and onMoneyTotalSuccess the moneytotal content, while onFail and onComplete are
 * shared by all requests.
 */
package com.altalix.live.model.activity.cashwithdrawal;

import com.altalix.live.bean.MoneyTotleBean;

public interface ICashWithdrawalModel {

    interface CashWithdrawalModel{
        void onSubscribe();
        void onBindAliSuccess();
        void onComplete();
        /**
         * onFail gets either the server's msg or a transport error message, without saying which
         * request failed.
         */
        void onFail( String msg);
        void onBindBankSuccess();
        void onUnBindBankSuccess();
        void onSuccessCode(String nonce);
        void onWithDrawSuccess();
        void onExchangeBalanceSuccess();
        void onMoneyTotalSuccess(MoneyTotleBean.ContentBean data);
    }
    void bindali(String code,String nonce,String user_name,String alipay,String mobile,CashWithdrawalModel callback);

    void bindbank(String mobile, String bank_name, String opening_bank,String nonce,String code ,String bank_card, String bank_user_name, CashWithdrawalModel callback);

    void unbind(int method, CashWithdrawalModel callback);

    void sendsmscode(String mobile, CashWithdrawalModel callback);

    void withdraw(String withdraw_account, int method, int fee, CashWithdrawalModel callback);

    void exchangebalance(int fee, CashWithdrawalModel callback);

    void moneytotal(CashWithdrawalModel callback);
}
