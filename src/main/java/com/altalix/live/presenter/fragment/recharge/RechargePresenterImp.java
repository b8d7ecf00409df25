/*
 * Connects the recharge view to RechargeModelImp, passing each request's arguments straight to the
 * model with a new callback. The model uses three callback shapes: RechargeListModel for the
 * recharge list and key redemption, RechargeModels for creating and checking payments, and
 * RechargeModel for the balance. Each anonymous callback forwards only the results of its own
 * request. Errors from every request end up in iView.onError, and only getbalance skips
 * onSubscribe and onComplete.
 */
package com.altalix.live.presenter.fragment.recharge;

import com.altalix.live.bean.PayBean;
import com.altalix.live.bean.RechargeVipBean;
import com.altalix.live.model.fragment.recharge.IRechargeModel;
import com.altalix.live.model.fragment.recharge.RechargeModelImp;

import java.util.List;

public class RechargePresenterImp implements RechargePresenter.IRechargePresenter {

    RechargePresenter.IRechargeView iView;
    private final RechargeModelImp modelImp;

    public RechargePresenterImp(RechargePresenter.IRechargeView iView){
        this.iView = iView;
        this.iView.getPresenter(this);
        // The view receives the presenter before modelImp exists, so no request may be issued from
        // inside getPresenter.
        this.modelImp = new RechargeModelImp();
    }

    @Override
    public void rechargelist() {
        modelImp.rechargelist( new IRechargeModel.RechargeListModel(){
            @Override
            public void onSubscribe(){
                iView.onSubscribe();
            }

            @Override
            public void onRechargeListSucessNext(List<RechargeVipBean.ContentBean.VipListBean> result){
                iView.onRechargeListSucessNext(result);
            }

            @Override
            public void onError(String error_msg){
                iView.onError(error_msg);
            }

            @Override
            public void onComplete(){
                iView.onComplete();
            }

            @Override
            public void onUserCardSuccess() {

            }

        });

    }

    @Override
    public void keypayment(String key) {
        // The key is passed through unchecked. A successful redemption reaches the view as
        // onUserCardSuccess, which carries no data, and any recharge-list result on this callback
        // is dropped.
        modelImp.keypayment( key, new IRechargeModel.RechargeListModel(){
            @Override
            public void onSubscribe(){
                iView.onSubscribe();
            }

            @Override
            public void onRechargeListSucessNext(List<RechargeVipBean.ContentBean.VipListBean> result){

            }

            @Override
            public void onError(String error_msg){
                iView.onError(error_msg);
            }

            @Override
            public void onComplete(){
                iView.onComplete();
            }

            @Override
            public void onUserCardSuccess() {
                iView.onUserCardSuccess();
            }
        });

    }

    @Override
    public void checkpayment(String channel, int type, String orderNo, String payCode) {
        // Only the string result of the check is forwarded, via onCheckPaySucessNext. PayBean
        // results delivered through onNext or onCheckPayNext on this callback never reach the
        // view.
        modelImp.checkpayment( channel, type, orderNo, payCode , new IRechargeModel.RechargeModels(){
            @Override
            public void onSubscribe(){
                iView.onSubscribe();
            }

            @Override
            public void onCheckPaySucessNext(String result){
                iView.onCheckPaySucessNext(result);
            }

            @Override
            public void onError(String error_msg){
                iView.onError(error_msg);
            }

            @Override
            public void onComplete(){
                iView.onComplete();
            }

            @Override
            public void onCheckPayNext(PayBean.ContentBean result){

            }
            @Override
            public void onNext(PayBean.ContentBean result){

            }
        });

    }

    @Override
    public void payment(int amount, String channel, int payType, String payCode) {
        // The mirror of checkpayment: PayBean results from onNext and onCheckPayNext both go to
        // the view, while a string check result is dropped. amount, channel, payType and payCode
        // are passed on without validation.
        modelImp.payment(amount, channel, payType, payCode, new IRechargeModel.RechargeModels(){
            @Override
            public void onSubscribe(){
                iView.onSubscribe();
            }

            @Override
            public void onNext(PayBean.ContentBean result){
                iView.onNext(result);
            }

            @Override
            public void onCheckPayNext(PayBean.ContentBean result){
                iView.onCheckPayNext(result);
            }

            @Override
            public void onError(String error_msg){
                iView.onError(error_msg);
            }

            @Override
            public void onComplete(){
                iView.onComplete();
            }

            @Override
            public void onCheckPaySucessNext(String result){

            }
        });

    }

    @Override
    public void getbalance() {
        // This callback shape has no subscribe or complete events, so the view gets only onBalance
        // or onError. The model's onBanlance maps to the view's onBalance, and onRechargeListFail
        // maps to onError.
        modelImp.getbalance( new IRechargeModel.RechargeModel(){

            @Override
            public void onBanlance(int result){
                iView.onBalance(result);
            }

            @Override
            public void onRechargeListFail(String error_msg){
                iView.onError(error_msg);
            }

        });

    }
}
