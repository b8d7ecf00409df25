/*
 * Runs the share info and share center requests through RetrofitUtils and hands results to a
 * ShareModel. The two methods differ in how much they report: shareInfo forwards subscription,
 * success, failure and completion, while sharecenter uses the two-lambda subscribe and forwards
 * only code "0" results and thrown errors.
 */
package com.altalix.live.model.activity.share;

import com.altalix.live.bean.ShareInfoBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 分享
 */

public class ShareModelImp implements IShareModel {
    @Override
    public void sharecenter(int type, final ShareModel model) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        // The type argument is sent under the key type alongside the base parameters.
        httpValue.put("type", type);
        RetrofitUtils.instanceApi(false,
                true).sharecenter(
                HttpNetUtil.createRequestBody(httpValue))
                .subscribe(sharecenter -> {
                    // Only code "0" reaches the callback; other codes produce no call at all.
                    if (sharecenter.getCode().equals("0"))
                    {
                        model.onShareRecenterSuccess(sharecenter.getContent());
                    }
                }, throwable -> {
                   // toString gives the exception class name followed by its message, not the
                   // message alone.
                   model.onFail(throwable.toString());
                });
    }

    @Override
    public void shareInfo(final ShareModel shareModel) {
        RetrofitUtils.instanceApi(false, true)
                .shareInfo(HttpNetUtil.createRequestBody(HttpNetUtil.getInstance().getHttpValue()))
                .subscribe(new Observer<ShareInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        shareModel.onSubscribe();
                    }

                    @Override
                    public void onNext(ShareInfoBean shareInfoBean) {
                        if (shareInfoBean.getCode().equals("0")) {
                            shareModel.onShareInfoSuccess(shareInfoBean.getContent().getData());
                        } else {
                            shareModel.onFail(shareInfoBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFail ends this path; onComplete is not forwarded after an error,
                        // unlike the other models in this package.
                        shareModel.onFail(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        shareModel.onComplete();
                    }
                });
    }
}
