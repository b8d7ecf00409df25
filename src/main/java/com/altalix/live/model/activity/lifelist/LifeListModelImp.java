/*
 * Implements the three life-list requests on top of the shared parameter map, with one callback
 * for all of them. acclifelist adds other_uid to the paging fields, lifelist sends the paging
 * fields alone, and rmlife sends only life_id. Each request checks for code "0" and routes the
 * result to its own success callback or to onFail. Transport errors are reported as the fixed text
 * "404" rather than the exception message.
 */
package com.altalix.live.model.activity.lifelist;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.LifeListBean;
import com.altalix.live.bean.ResposeTypeBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.RequestBody;

public class LifeListModelImp implements ILifeListModel {

    @Override
    public void acclifelist(int other_uid, int pageId, int pageSize, LifeListModel lifeListModel) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("pageId", pageId);
        map.put("pageSize", pageSize);
        // other_uid is what sets this request apart from lifelist, which sends the same paging
        // fields to a different endpoint.
        map.put("other_uid", other_uid);
        RequestBody body = HttpNetUtil.createRequestBody(map);
        Observable<LifeListBean> oneServiceBean = RetrofitUtils.instanceApi(false, true).acclifelist(body);

        oneServiceBean.subscribe(new Observer<LifeListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                lifeListModel.onSubscribe();
            }

            @Override
            public void onNext(LifeListBean bean) {
                // A "0" code with empty content produces no list callback. For example, a response
                // with code "0" and null content reaches the caller only as onSubscribe followed
                // by onComplete.
                if (bean.getCode().equals("0")) {
                    if (ObjectUtils.isNotEmpty(bean.getContent())) {
                        lifeListModel.onAccLifeListSuccess(bean.getContent().getData());
                    }
                } else {
                    lifeListModel.onFail(bean.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                // onComplete is called here by hand, because RxJava sends none after onError; the
                // lifelist error handler does not make this call.
                lifeListModel.onFail("404");
                lifeListModel.onComplete();
            }

            @Override
            public void onComplete() {
                lifeListModel.onComplete();
            }
        });

    }

    @Override
    public void lifelist(int pageId, int pageSize, LifeListModel lifeListModel) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("pageId", pageId);
        map.put("pageSize", pageSize);
        RequestBody body = HttpNetUtil.createRequestBody(map);
        Observable<LifeListBean> oneServiceBean = RetrofitUtils.instanceApi(false, true).lifelist(body);

        oneServiceBean.subscribe(new Observer<LifeListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                lifeListModel.onSubscribe();
            }

            @Override
            public void onNext(LifeListBean bean) {
                if (bean.getCode().equals("0")) {
                    if (ObjectUtils.isNotEmpty(bean.getContent())) {
                        // Uses the same checks as acclifelist, but delivers the results to
                        // onLifeListSuccess so they stay separate from the other user's list.
                        lifeListModel.onLifeListSuccess(bean.getContent().getData());
                    }
                } else {
                    lifeListModel.onFail(bean.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                // Transport errors are reported as "404". onComplete does not follow,
                // because RxJava ends the stream with onError.
                lifeListModel.onFail("404");
            }

            @Override
            public void onComplete() {
                lifeListModel.onComplete();
            }
        });
    }

    @Override
    public void rmlife(int life_id, LifeListModel lifeListModel) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        // life_id is the only field added to the base parameters, and its value is not checked
        // here.
        map.put("life_id", life_id);
        RequestBody body = HttpNetUtil.createRequestBody(map);
        Observable<ResposeTypeBean> oneServiceBean = RetrofitUtils.instanceApi(false, true).rmlife(body);

        oneServiceBean.subscribe(new Observer<ResposeTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                lifeListModel.onSubscribe();
            }

            @Override
            public void onNext(ResposeTypeBean resposeTypeBean) {
                // A removal returns no payload; the code alone decides between onRmlifeSuccess and
                // onFail with the server's message.
                if (resposeTypeBean.getCode().equals("0")) {
                    lifeListModel.onRmlifeSuccess();
                } else {
                    lifeListModel.onFail(resposeTypeBean.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                // As in acclifelist, the failure is followed by an explicit onComplete.
                lifeListModel.onFail("404");
                lifeListModel.onComplete();
            }

            @Override
            public void onComplete() {
                lifeListModel.onComplete();
            }
        });
    }
}
