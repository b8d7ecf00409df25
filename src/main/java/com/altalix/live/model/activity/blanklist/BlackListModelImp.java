/*
 * Sets a relation to another user and pages through a relation list, relaying RxJava events to a
 * BlackListModel callback. Each method fills the HttpNetUtil parameter map, converts it with
 * createRequestBody and subscribes to the RetrofitUtils API; code "0" means success and any other
 * code passes msg to onErro. onSubscribe marks the start, and onComplete follows both a normal end
 * and a transport error.
 */
package com.altalix.live.model.activity.blanklist;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.RelationListBean;
import com.altalix.live.bean.SetRelationBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class BlackListModelImp implements IBlackListModel {

    @Override
    public void setrelation(int uid, String token, int other_uid, String type, BlackListModel callback) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("uid", uid);
        httpValue.put("token", token);
        httpValue.put("other_uid", other_uid);
        // type arrives as a String but is sent as a number: Integer.parseInt turns "2" into 2, and
        // a non-numeric value such as "abc" throws NumberFormatException before any request is
        // made.
        httpValue.put("type", Integer.parseInt(type));
        RetrofitUtils.instanceApi(false, true).setrelation(HttpNetUtil.createRequestBody(httpValue)).subscribe(new Observer<SetRelationBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe();
            }

            @Override
            public void onNext(SetRelationBean bean) {
                if (bean.getCode().equals("0")) {
                    // Success carries no data; only the code is checked and the rest of the
                    // response is ignored.
                    callback.getSuccess();

                } else {
                    callback.onErro(bean.getMsg());

                }

            }

            // Transport errors go to onErro, followed by onComplete.
            @Override
            public void onError(Throwable e) {
                callback.onErro(e.getMessage());
                callback.onComplete();
            }

            @Override
            public void onComplete() {
                callback.onComplete();

            }
        });
    }

    @Override
    public void getrelationlist(String type, int pageId, int pageSize, BlackListModel callback) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("type", Integer.parseInt(type));
        // pageId and pageSize are passed through as given; this method does no range check on
        // them.
        httpValue.put("pageId", pageId);
        httpValue.put("pageSize", pageSize);
        RetrofitUtils.instanceApi(false, true).getrelationlist(HttpNetUtil.createRequestBody(httpValue)).subscribe(new Observer<RelationListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe();
            }

            @Override
            public void onNext(RelationListBean bean) {
                if (bean.getCode().equals("0")) {
                    // If code is "0" but content is empty, getSuccessList is not called and no
                    // error is reported either.
                    if (ObjectUtils.isNotEmpty(bean.getContent())) {
                        callback.getSuccessList(bean.getContent().getUsers());
                    }
                } else {
                    callback.onErro(bean.getMsg());

                }

            }

            @Override
            public void onError(Throwable e) {
                callback.onErro(e.getMessage());
                callback.onComplete();
            }

            @Override
            public void onComplete() {
                callback.onComplete();

            }
        });
    }
}
