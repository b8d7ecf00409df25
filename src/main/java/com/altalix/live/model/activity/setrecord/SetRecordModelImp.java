/*
 * Fetches a user's recording record over an RxJava network call and uploads a recording file
 * through QnUploadHelper, reporting both through a SetRecordModel callback. The fetch splits one
 * server reply into up to three RecordInfoBean callbacks, each tagged with a state number, so the
 * receiver gets the description and each available recording as separate items. The upload path
 * turns the upload listener's success into onPostRecordSuccess.
 */
package com.altalix.live.model.activity.setrecord;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.UserRecordBean;
import com.altalix.live.callback.UpImageListener;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.QnUploadHelper;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Map;

/**
 * 用户设置录音
 */

public class SetRecordModelImp implements ISetRecordModel {

    @Override
    public void getUploadRecord(final int uid, final SetRecordModel recordModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        // The queried user goes in as other_uid on top of the base parameter map.
        httpValue.put("other_uid", uid);
        RetrofitUtils.instanceApi(false, true)
                .getUploadRecord(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<UserRecordBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        recordModel.onSubscribe();
                    }

                    @Override
                    public void onNext(UserRecordBean userRecordBean) {
                        if (userRecordBean.getCode().equals("0")) {
                            // A success code with null or empty content returns silently, so no
                            // RecordInfoBean is delivered.
                            if (!ObjectUtils.isNotEmpty(userRecordBean.getContent())) {
                                return;
                            }
                            // Within a successful reply the description is sent first with state
                            // 3, even when neither recording URL is set.
                            UserRecordBean.RecordInfoBean recordInfoBean = new UserRecordBean
                                    .RecordInfoBean();
                            recordInfoBean.setState(3);
                            recordInfoBean.setDesc(userRecordBean.getContent().getBrief().getDesc());
                            recordModel.onGetUploadRecord(recordInfoBean);
                            // A fresh bean per callback keeps earlier items unchanged if the
                            // receiver holds on to them. Example: pass_url set and verify_url
                            // empty gives two callbacks, state 3 and then state 1 with the pass
                            // URL and its length.
                            if (!TextUtils.isEmpty(userRecordBean.getContent().getBrief().getPass_url
                                    ())) {
                                recordInfoBean = new UserRecordBean.RecordInfoBean();
                                recordInfoBean.setState(1);
                                recordInfoBean.setPath(userRecordBean.getContent().getBrief()
                                        .getPass_url());
                                recordInfoBean.setTime(userRecordBean.getContent().getBrief()
                                        .getPass_time_length());
                                recordModel.onGetUploadRecord(recordInfoBean);
                            }
                            // The verify recording is reported last with state 2, using verify_url
                            // and verify_time_length.
                            if (!TextUtils.isEmpty(userRecordBean.getContent().getBrief()
                                    .getVerify_url())) {
                                recordInfoBean = new UserRecordBean.RecordInfoBean();
                                recordInfoBean.setState(2);
                                recordInfoBean.setPath(userRecordBean.getContent().getBrief()
                                        .getVerify_url());
                                recordInfoBean.setTime(userRecordBean.getContent().getBrief()
                                        .getVerify_time_length());
                                recordModel.onGetUploadRecord(recordInfoBean);
                            }
                        } else {
                            recordModel.onErro(userRecordBean.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        recordModel.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete is forwarded after the error because RxJava ends with onError
                        // instead of onComplete.
                        recordModel.onErro(e.getMessage());
                        recordModel.onComplete();
                    }
                });
    }

    @Override
    public void postRecord(Context context, File file, int uid, final SetRecordModel recordModel) {
        // The uid is passed as its decimal string, and the listener's onSuccess becomes
        // onPostRecordSuccess.
        QnUploadHelper.doRecordFilePost(context, file, String.valueOf(uid), new UpImageListener() {
            @Override
            public void onSuccess() {
                recordModel.onPostRecordSuccess();
            }
        });
    }
}
