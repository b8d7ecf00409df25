/*
 * Declares the recharge screen contract: loading VIP recharge options, redeeming a key, creating
 * and checking payments, and reading the balance. Results return through the view callbacks.
 */
package com.altalix.live.presenter.fragment.recharge;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.PayBean;
import com.altalix.live.bean.RechargeVipBean;

import java.util.List;

public interface RechargePresenter {


    interface IRechargePresenter {

        void rechargelist();

        void keypayment(String key);

        void checkpayment(String channel,int type,String orderNo,String payCode);

        void payment(int amount,String channel,int payType, String payCode);

        void getbalance();
    }

    /**
     * The type parameter named IRechargePresenter shadows the sibling interface inside this
     * declaration. That is why the BaseView bound spells out RechargePresenter.IRechargePresenter
     * to reach the real presenter interface.
     */
    interface IRechargeView<IRechargePresenter> extends BaseView<RechargePresenter.IRechargePresenter> {

        void onSubscribe();

        void onRechargeListSucessNext(List<RechargeVipBean.ContentBean.VipListBean> result) ;

        void onCheckPaySucessNext(String result) ;

        void onError(String error_msg);

        void onComplete();

        void onUserCardSuccess();

        void onNext(PayBean.ContentBean result) ;

        void onCheckPayNext(PayBean.ContentBean result) ;

        void onBalance(int result) ;

    }
}
