/*
 * Loads the report message list and submits a report. Each request subscribes on the RxJava io
 * scheduler and observes on the Android main thread, so onNext, onError and onComplete run there.
 * Both methods add fields to the map from getHttpValue, build the body with createRequestBody,
 * subscribe, and treat code "0" as success. Failures pass fixed text to getLoginFailModelData, not
 * the server's message.
 */
package com.altalix.live.model.activity.reportauthdetail;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.altalix.live.bean.ReportContentBean;
import com.altalix.live.bean.ResposeTypeBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class ReportAuthDetailModelImp implements IReportAuthDetailModel {

    /**
     * Fetches report messages for uid and sends the given token in the body. Only a "0" response
     * whose content is non-null and whose data list is non-empty reaches getContentMsg. An empty
     * list gives no callback, and any other code reports the fixed failure text.
     */
    @Override
    public void accusationmsgs(int uid, String token, ReportAuthDetailModel reportAuthDetailModel) {
        Map<String, Object> mapValue = HttpNetUtil.getInstance().getHttpValue();
        mapValue.put("uid", uid);
        mapValue.put("token", token);
        RetrofitUtils.instanceApi(false, true).accusationmsgs(HttpNetUtil.createRequestBody(mapValue)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ReportContentBean>() {
            // onSubscribe is delivered on the thread that called the method, before subscribeOn
            // moves the request to the io scheduler.
            @Override
            public void onSubscribe(Disposable d) {
                reportAuthDetailModel.onSubscribe();
            }

            @Override
            public void onNext(ReportContentBean reportContentBean) {
                if (reportContentBean.getCode().equals("0")) {
                    if (ObjectUtils.isNotEmpty(reportContentBean.getContent()) && ObjectUtils.isNotEmpty(reportContentBean.getContent().getData())) {
                        reportAuthDetailModel.getContentMsg(reportContentBean.getContent().getData());
                    }
                } else {
                    reportAuthDetailModel.getLoginFailModelData("加载失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                reportAuthDetailModel.getLoginFailModelData("加载失败");
                reportAuthDetailModel.onComplete();
            }

            @Override
            public void onComplete() {
                reportAuthDetailModel.onComplete();
            }
        });
    }

    /**
     * Reports the user otherUid with the given content text. The response arrives as a raw
     * ResponseBody and is parsed here with Gson into ResposeTypeBean, and only its code is read.
     */
    @Override
    public void accusation(int otherUid, String content, ReportAuthDetailModel reportAuthDetailModel) {
        Map<String, Object> mapValue = HttpNetUtil.getInstance().getHttpValue();
        mapValue.put("other_uid", otherUid);
        mapValue.put("content", content);
        RetrofitUtils.instanceApi(false, true).accusation(HttpNetUtil.createRequestBody(mapValue)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                reportAuthDetailModel.onSubscribe();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // ResponseBody.string() reads and consumes the body, so it can be read only
                    // once. If it throws IOException, the stack trace is printed, neither
                    // getSuccess nor getLoginFailModelData runs, and onComplete still follows.
                    ResposeTypeBean resposeTypeBean = new Gson().fromJson(responseBody.string(), ResposeTypeBean.class);
                    if (resposeTypeBean.getCode().equals("0")) {
                        reportAuthDetailModel.getSuccess();
                    } else {
                        reportAuthDetailModel.getLoginFailModelData("举报失败");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                reportAuthDetailModel.getLoginFailModelData("举报失败");
                reportAuthDetailModel.onComplete();
            }

            @Override
            public void onComplete() {
                reportAuthDetailModel.onComplete();
            }
        });
    }
}
