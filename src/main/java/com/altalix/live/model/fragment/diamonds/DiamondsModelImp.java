/*
 * Requests four paged lists (consume, withdraw, income and exchange) and relays each reply to one
 * DiamondsModel listener. Each method builds a parameter map from HttpNetUtil's base values plus
 * pageId and a fixed pageSize of 20, and posts it as a request body through the RetrofitUtils API.
 * It then maps the RxJava events: onSubscribe first, a success callback when the reply code is
 * "0", getLoginFailModelData with a message otherwise, and onComplete at the end, including after
 * errors.
 */
package com.altalix.live.model.fragment.diamonds;

import com.altalix.live.bean.ConSumeBean;
import com.altalix.live.bean.ExChangeListBean;
import com.altalix.live.bean.WithdrawListBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * Has no fields, so one instance can serve any number of calls; each call binds its own anonymous
 * Observer to the listener passed in.
 */
public class DiamondsModelImp implements IDiamondsModel {
    @Override
    public void consume(int pageId, DiamondsModel diamondsModel) {
        // The caller only picks the page, since pageSize is fixed at 20 in all four methods.
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("pageId", pageId);
        httpValue.put("pageSize", 20);
        // The flags here are (false, true), while withdrawlist passes (false, false), so the four
        // requests are not all built with the same settings.
        RetrofitUtils.instanceApi(false, true)
                .consume(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<ConSumeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tells the listener a request has started before any result arrives; the
                        // Disposable is not stored.
                        diamondsModel.onSubscribe();
                    }

                    @Override
                    public void onNext(ConSumeBean bean) {
                        // The code is compared as a string: a reply with code "0" sends the page's
                        // data list to onSuccess, and any other code sends the server message to
                        // the failure callback.
                        if(bean.getCode().equals("0")){
                            diamondsModel.onSuccess(bean.getContent().getData());
                        }else {
                            diamondsModel.getLoginFailModelData(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava does not call onComplete after onError, so it is called here by
                        // hand and the listener gets onComplete on both the success and error
                        // paths.
                        diamondsModel.getLoginFailModelData(e.getMessage());
                        diamondsModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        diamondsModel.onComplete();
                    }
                });

    }

    @Override
    public void withdrawlist(int pageId, DiamondsModel diamondsModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("pageId", pageId);
        httpValue.put("pageSize", 20);
        RetrofitUtils.instanceApi(false, false)
                .withdrawlist(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<WithdrawListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        diamondsModel.onSubscribe();
                    }

                    @Override
                    public void onNext(WithdrawListBean bean) {
                        // Unlike the other three methods, success needs both code "0" and message
                        // "success"; a reply with code "0" and message "ok" goes to
                        // getLoginFailModelData as "ok".
                        if(bean.getCode().equals("0") && bean.getMsg().equals("success")){
                            diamondsModel.onPresentationSuccess(bean.getContent().getData());
                        }else {
                            diamondsModel.getLoginFailModelData(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        diamondsModel.getLoginFailModelData(e.getMessage());
                        diamondsModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        diamondsModel.onComplete();
                    }
                });

    }

    @Override
    public void incomelist(int pageId, DiamondsModel diamondsModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("pageId", pageId);
        httpValue.put("pageSize", 20);
        RetrofitUtils.instanceApi(false, true)
                .incomelist(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<ConSumeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        diamondsModel.onSubscribe();
                    }

                    @Override
                    public void onNext(ConSumeBean bean) {
                        if(bean.getCode().equals("0")){
                            diamondsModel.onSuccess(bean.getContent().getData());
                        }else {
                            diamondsModel.getLoginFailModelData(bean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        diamondsModel.getLoginFailModelData(e.getMessage());
                        diamondsModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        diamondsModel.onComplete();
                    }
                });

    }

    @Override
    public void exchangelist(int pageId, DiamondsModel diamondsModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("pageId", pageId);
        httpValue.put("pageSize", 20);
        RetrofitUtils.instanceApi(false, true)
                .exchangelist(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<ExChangeListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        diamondsModel.onSubscribe();
                    }

                    @Override
                    public void onNext(ExChangeListBean bean) {
                        if(bean.getCode().equals("0")){
                            // Exchange rows come from getDate rather than getData and go to
                            // exChangeList.
                            diamondsModel.exChangeList(bean.getContent().getDate());
                        }else {
                            diamondsModel.getLoginFailModelData(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        diamondsModel.getLoginFailModelData(e.getMessage());
                        diamondsModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        diamondsModel.onComplete();
                    }
                });

    }
}
