/*
 * Declares the contract between the cash-withdrawal screen and its presenter. The presenter
 * interface lists the requests the screen can issue, and the view interface lists the callbacks
 * that carry back results, failure messages, and the start and end of each request.
 */
package com.altalix.live.presenter.activity.cashwithdrawal;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.MoneyTotleBean;

public class CashWithdrawalPresenter {

    public interface ICashWithdrawalPresenter {
        void bindali(String alipayAccount, String realName, String idCard, String phone, String smscode);

        void bindbank(String mobile, String bank_name, String opening_bank, String nonce, String code, String bank_card, String bank_user_name);

        void unbind(int method);

        void moneytotal();

        void exchangebalance(int amount);

        void sendsmscode(String phone);

        void withdraw(String withdraw_account, int method, int fee);
    }

    /**
     * The type parameter T is not used by any member, and the BaseView parent is parameterised
     * with the presenter interface rather than with T.
     */
    public interface ICashWithdrawalView<T> extends BaseView<CashWithdrawalPresenter.ICashWithdrawalPresenter> {
        void onSubscribe();

        void onComplete();

        void showFailData(String fail);

        void onSuccessCode(String data);

        void onMoneyTotalSuccess(MoneyTotleBean.ContentBean bean);

        void onExchangeBalanceSuccess();

        void onBindAliSuccess();

        void onBindBankSuccess();

        void onUnBindBankSuccess();

        void onWithDrawSuccess();
    }



}
