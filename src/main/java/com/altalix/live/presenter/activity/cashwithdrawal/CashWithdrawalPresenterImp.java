/*
 * Relays each cash-withdrawal request from the view to a CashWithdrawalModelImp and routes the
 * model's answers back to the view. Every public method builds a fresh anonymous
 * CashWithdrawalModel callback. That callback forwards only the success event matching its
 * request, plus failure and, for most requests, the start and finish events; the other success
 * callbacks stay empty. The presenter keeps no state beyond the view and model references, so each
 * request's results travel only through its own callback.
 */
package com.altalix.live.presenter.activity.cashwithdrawal;

import com.altalix.live.bean.MoneyTotleBean;
import com.altalix.live.model.activity.cashwithdrawal.CashWithdrawalModelImp;
import com.altalix.live.model.activity.cashwithdrawal.ICashWithdrawalModel;

public class CashWithdrawalPresenterImp implements CashWithdrawalPresenter.ICashWithdrawalPresenter {

    /**
     * Raw view type, so the view's type parameter plays no part here; each callback below calls
     * into the view on whatever thread the model invokes it on.
     */
    private final CashWithdrawalPresenter.ICashWithdrawalView iView;
    private final CashWithdrawalModelImp modelImp;


    /**
     * Wires the pair both ways. The view receives this presenter through getPresenter before the
     * model is created, so the view must not issue requests from inside getPresenter, because
     * modelImp is still null at that point.
     */
    public CashWithdrawalPresenterImp(CashWithdrawalPresenter.ICashWithdrawalView iView) {
        this.iView = iView;
        this.iView.getPresenter(this);
        modelImp = new CashWithdrawalModelImp();
    }

    @Override
    public void bindali(String alipayAccount, String realName, String idCard, String phone, String smscode) {
        // Among the success callbacks, only onBindAliSuccess reaches the view. A failure goes to
        // showFailData, and onSubscribe and onComplete bracket the request for the view.
        modelImp.bindali(alipayAccount, realName, idCard, phone, smscode, new ICashWithdrawalModel.CashWithdrawalModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onBindAliSuccess() {
                iView.onBindAliSuccess();
            }

            // The remaining success callbacks belong to other requests and do nothing for this
            // one.
            @Override
            public void onBindBankSuccess() {

            }

            @Override
            public void onUnBindBankSuccess() {

            }

            @Override
            public void onWithDrawSuccess() {

            }

            @Override
            public void onMoneyTotalSuccess(MoneyTotleBean.ContentBean bean) {

            }

            @Override
            public void onExchangeBalanceSuccess() {

            }

            @Override
            public void onSuccessCode(String data) {

            }

            // Failures arrive from the model as a message string and are shown through
            // showFailData; every request in this class uses the same mapping.
            @Override
            public void onFail(String fail) {
                iView.showFailData(fail);
            }

            // Whether onComplete still follows a failure, and in what order these events arrive,
            // is decided by the model.
            @Override
            public void onComplete() {
                iView.onComplete();
            }


        });
    }

    @Override
    public void bindbank(String mobile, String bank_name, String opening_bank, String nonce, String code, String bank_card, String bank_user_name) {
        // Passes the seven bank fields to the model in the order they arrive. Swapping two String
        // arguments would still compile, so callers must match the parameter order exactly.
        modelImp.bindbank(mobile, bank_name, opening_bank, nonce, code, bank_card, bank_user_name, new ICashWithdrawalModel.CashWithdrawalModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onBindAliSuccess() {

            }

            @Override
            public void onBindBankSuccess() {
                // Only onBindBankSuccess is relayed among the success events, alongside the shared
                // subscribe, failure and complete forwarding.
                iView.onBindBankSuccess();
            }

            @Override
            public void onUnBindBankSuccess() {

            }

            @Override
            public void onWithDrawSuccess() {

            }

            @Override
            public void onMoneyTotalSuccess(MoneyTotleBean.ContentBean bean) {

            }

            @Override
            public void onExchangeBalanceSuccess() {

            }

            @Override
            public void onSuccessCode(String data) {

            }

            @Override
            public void onFail(String fail) {
                iView.showFailData(fail);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });
    }

    /**
     * The int method is handed to the model untouched; this class does no range check on it.
     */
    @Override
    public void unbind(int method) {
        // Unlike the other requests, this callback forwards neither onSubscribe nor onComplete, so
        // for an unbind the view only hears onUnBindBankSuccess or showFailData.
        modelImp.unbind(method, new ICashWithdrawalModel.CashWithdrawalModel() {
            @Override
            public void onSubscribe() {

            }

            @Override
            public void onBindAliSuccess() {

            }

            @Override
            public void onBindBankSuccess() {

            }

            @Override
            public void onUnBindBankSuccess() {
                iView.onUnBindBankSuccess();
            }

            @Override
            public void onWithDrawSuccess() {

            }

            @Override
            public void onMoneyTotalSuccess(MoneyTotleBean.ContentBean bean) {

            }

            @Override
            public void onExchangeBalanceSuccess() {

            }

            @Override
            public void onSuccessCode(String data) {

            }

            @Override
            public void onFail(String fail) {
                iView.showFailData(fail);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void moneytotal() {
        // The ContentBean supplied by the model is forwarded as-is to onMoneyTotalSuccess, with no
        // null check in between.
        modelImp.moneytotal(new ICashWithdrawalModel.CashWithdrawalModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onBindAliSuccess() {

            }

            @Override
            public void onBindBankSuccess() {

            }

            @Override
            public void onUnBindBankSuccess() {

            }

            @Override
            public void onWithDrawSuccess() {

            }

            @Override
            public void onMoneyTotalSuccess(MoneyTotleBean.ContentBean bean) {
                iView.onMoneyTotalSuccess(bean);
            }

            @Override
            public void onExchangeBalanceSuccess() {

            }

            @Override
            public void onSuccessCode(String data) {

            }

            @Override
            public void onFail(String fail) {
                iView.showFailData(fail);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });
    }

    /**
     * The amount goes to the model unchecked, so zero or negative values reach it exactly as
     * given.
     */
    @Override
    public void exchangebalance(int amount) {
        modelImp.exchangebalance(amount,new ICashWithdrawalModel.CashWithdrawalModel(){
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onBindAliSuccess() {

            }

            @Override
            public void onBindBankSuccess() {

            }

            @Override
            public void onUnBindBankSuccess() {

            }

            @Override
            public void onWithDrawSuccess() {

            }

            @Override
            public void onMoneyTotalSuccess(MoneyTotleBean.ContentBean bean) {

            }

            @Override
            public void onExchangeBalanceSuccess() {
                iView.onExchangeBalanceSuccess();
            }

            @Override
            public void onSuccessCode(String data) {

            }

            @Override
            public void onFail(String fail) {
                iView.showFailData(fail);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

        });
    }

    @Override
    public void sendsmscode(String phone) {
        // onSuccessCode is the success event for this request, and its data string is passed to
        // the view unchanged.
        modelImp.sendsmscode(phone, new ICashWithdrawalModel.CashWithdrawalModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onBindAliSuccess() {

            }

            @Override
            public void onBindBankSuccess() {

            }

            @Override
            public void onUnBindBankSuccess() {

            }

            @Override
            public void onWithDrawSuccess() {

            }

            @Override
            public void onMoneyTotalSuccess(MoneyTotleBean.ContentBean bean) {

            }

            @Override
            public void onExchangeBalanceSuccess() {

            }

            @Override
            public void onSuccessCode(String data) {
                iView.onSuccessCode(data);
            }

            @Override
            public void onFail(String fail) {
                iView.showFailData(fail);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });
    }

    /**
     * withdraw_account, method and fee are forwarded without validation, and onWithDrawSuccess is
     * the only success event passed on.
     */
    @Override
    public void withdraw(String withdraw_account, int method, int fee) {
        modelImp.withdraw(withdraw_account, method, fee, new ICashWithdrawalModel.CashWithdrawalModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onBindAliSuccess() {

            }

            @Override
            public void onBindBankSuccess() {

            }

            @Override
            public void onUnBindBankSuccess() {

            }

            @Override
            public void onWithDrawSuccess() {
                iView.onWithDrawSuccess();
            }

            @Override
            public void onMoneyTotalSuccess(MoneyTotleBean.ContentBean bean) {

            }

            @Override
            public void onExchangeBalanceSuccess() {

            }

            @Override
            public void onSuccessCode(String data) {

            }

            @Override
            public void onFail(String fail) {
                iView.showFailData(fail);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });

    }
}
