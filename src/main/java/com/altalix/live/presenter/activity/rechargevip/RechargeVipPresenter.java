/*
 * Defines the VIP recharge screen's contract. The presenter loads an anchor's VIP details, the VIP
 * configuration list and VIP time, and it also creates and checks payments. The view receives each
 * result through its own method, along with start and completion signals, and gets failures
 * through showFailData. onNext and onPayMentSuccess take the same PayBean content type.
 */
package com.altalix.live.presenter.activity.rechargevip;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.AnchoeVipBean;
import com.altalix.live.bean.ChecyPayMentBean;
import com.altalix.live.bean.PayBean;
import com.altalix.live.bean.RechargeVipBean;

public interface RechargeVipPresenter {
    interface IRechargeVipPresenter{
        void anchorvip(int anchorId);
        void checkpayment(String orderId, int paytype, String receipt, String firstKey);
        void getvipconfigs(int id);
        void getviptime();
        void payment(int id,String orderNo, int payType, String firstKey);
    }
    interface IRechargeVipView<IRechargeVipPresenter> extends BaseView<RechargeVipPresenter.IRechargeVipPresenter>{
        void showFailData(String msg);
        void onSubscribe();
        void onAnchorVipSuccess(AnchoeVipBean.ContentBean contentBean);
        void onComplete();
        void onCheckPayMentSuccess(ChecyPayMentBean.ContentBean contentBean);
        void onNext(PayBean.ContentBean contentBean);
        void onPayMentSuccess(PayBean.ContentBean contentBean);
        void onRechargeListSuccess(RechargeVipBean.ContentBean contentBean);
        void onVipTimeSuccess(String msg);
    }
}
