/*
 * Wraps three recharge-record requests in RxJava Observers that share one callback contract. Each
 * forwards onSubscribe, sends a code "0" body to the matching success callback and any other code
 * to onFail with the server message, and on error calls onFail and then onComplete. In recharge
 * and deleteorder, a type of 10 sends the same parameters to the task-record endpoints instead of
 * the recharge ones.
 */
package com.altalix.live.model.activity.rechargerecord;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.ApiService.ApiService;
import com.altalix.live.bean.ChecyPayMentBean;
import com.altalix.live.bean.ReChargeListBean;
import com.altalix.live.bean.ResposeTypeBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class RechargeRecordModelImp implements IRechargeRecordModel{


    @Override
    public void checkpayment(String subOrderId, int type, String orderNo, String ptnType, RechargeRecordModel rechargeRecordModel) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("sub_orderId", subOrderId);
        map.put("pay_id", type);
        map.put("type", orderNo);
        map.put("ptn_type", ptnType);

        RetrofitUtils.instanceApi(false,true).checkpayment(HttpNetUtil.createRequestBody(map))
                .subscribe(new Observer<ChecyPayMentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        rechargeRecordModel.onSubscribe();
                    }

                    @Override
                    public void onNext(ChecyPayMentBean bean) {
                        if(bean.getCode().equals("0")){
                            // With code "0" but empty content, no success callback fires and the
                            // caller sees only onComplete. Otherwise the content's result field is
                            // passed to onCheckPaymentSuccess.
                            if(ObjectUtils.isNotEmpty(bean.getContent())){
                                rechargeRecordModel.onCheckPaymentSuccess(bean.getContent().getResult());
                            }
                        }else{
                            rechargeRecordModel.onFail(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava ends a stream with onError or onComplete but never both.
                        // onComplete is therefore called by hand, so the caller gets the same end
                        // signal it gets after success.
                        rechargeRecordModel.onFail(e.getMessage());
                        rechargeRecordModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        rechargeRecordModel.onComplete();
                    }
                });
    }

    @Override
    public void recharge(int type,int pageId, RechargeRecordModel rechargeRecordModel) {
        Map<String, Object> map =HttpNetUtil.getInstance().getHttpValue();
        map.put("pageId", pageId);
        // The page size is fixed at 20, so a call with pageId 3 asks for 20 records of that page.
        map.put("pageSize", 20);
        map.put("type", type);
        ApiService service=RetrofitUtils.instanceApi(false,true);
        Observable<ReChargeListBean> rechargeObservable=service.recharge(HttpNetUtil.createRequestBody(map));
        // The recharge Observable is built in every case, but when type is 10 the task-record
        // Observable, built from the same map, is the one subscribed. So type 10 queries task
        // records and type 1 queries recharges, each with type also sent in the body.
        Observable<ReChargeListBean> realRecordObservable=(type==10?service.taskRecordList(HttpNetUtil.createRequestBody(map)):rechargeObservable);
        realRecordObservable.subscribe(new Observer<ReChargeListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                rechargeRecordModel.onSubscribe();
            }

            @Override
            public void onNext(ReChargeListBean bean) {
                if(bean.getCode().equals("0")){
                    // As in checkpayment, a code "0" reply with empty content skips
                    // onRechargeSuccess and leaves the caller with only onComplete.
                    if(ObjectUtils.isNotEmpty(bean.getContent())){
                        rechargeRecordModel.onRechargeSuccess(bean.getContent());
                    }
                }else{
                    rechargeRecordModel.onFail(bean.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                // The same manual onComplete follows onFail here, so every path ends with an
                // onComplete for the caller.
                rechargeRecordModel.onFail(e.getMessage());
                rechargeRecordModel.onComplete();
            }

            @Override
            public void onComplete() {
                rechargeRecordModel.onComplete();
            }
        });
    }

    @Override
    public void deleteorder(int type, String ids, RechargeRecordModel rechargeRecordModel) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        // Only the shared values and ids go into the request. type is not sent and only selects
        // the endpoint below.
        map.put("ids",ids);
        ApiService service=RetrofitUtils.instanceApi(false,true);
        Observable<ResposeTypeBean> deleteorder=service.deleteorder(HttpNetUtil.createRequestBody(map));
        // type 10 selects rmtaskrecord, and any other value uses deleteorder.
        Observable<ResposeTypeBean> realDeleteOrderObservable=(type==10?service.rmtaskrecord(HttpNetUtil.createRequestBody(map)):deleteorder);
        realDeleteOrderObservable.subscribe(new Observer<ResposeTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                rechargeRecordModel.onSubscribe();
            }

            @Override
            public void onNext(ResposeTypeBean bean) {
                if(bean.getCode().equals("0")){
                    // Success carries no data, so the body's code alone decides between
                    // onDeleteOrderSuccess and onFail.
                    rechargeRecordModel.onDeleteOrderSuccess();
                }else{
                    rechargeRecordModel.onFail(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are reported with the exception message and then closed with onComplete,
                // matching the other two requests.
                rechargeRecordModel.onFail(e.getMessage());
                rechargeRecordModel.onComplete();
            }

            @Override
            public void onComplete() {
                rechargeRecordModel.onComplete();
            }
        });
    }
}
