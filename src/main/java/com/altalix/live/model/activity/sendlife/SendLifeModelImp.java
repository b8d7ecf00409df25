/*
 * Sends the life-entry post and each comment request for an entry through the Retrofit API from
 * RetrofitUtils, turning RxJava Observer events into listener callbacks. Each method puts its
 * arguments into the map from HttpNetUtil under the server's key names, turns it into a request
 * body and subscribes directly. The listener sees onSubscribe, then a success callback or onFail,
 * then onComplete.
 */
package com.altalix.live.model.activity.sendlife;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.CommentLifeListBean;
import com.altalix.live.bean.ResposeTypeBean;
import com.altalix.live.bean.SendLifeBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class SendLifeModelImp implements ISendLifeModel {
    @Override
    public void sendlife(String text, String slng, String slat, int mediaType,
                         SendLifeModel sendLifeModel) {
        // Coordinates are passed on unchanged as the strings slng and slat; media_type is sent as
        // the int given.
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("text", text);
        httpValue.put("slng", slng);
        httpValue.put("slat", slat);
        httpValue.put("media_type", mediaType);
        RetrofitUtils.instanceApi(false, true).sendlife(HttpNetUtil.
                createRequestBody(httpValue))
                .subscribe(new Observer<SendLifeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        sendLifeModel.onSubscribe();
                    }

                    @Override
                    public void onNext(SendLifeBean value) {
                        // Success needs code "0" and non-empty content, and the returned f_id goes
                        // to onSendLifeSuccess. Code "0" with empty content produces neither
                        // success nor onFail, only the later onComplete.
                        if (value.getCode().equals("0")) {
                            if (ObjectUtils.isNotEmpty(value.getContent())) {
                                sendLifeModel.onSendLifeSuccess(value.getContent().getF_id());
                            }
                        } else {
                            sendLifeModel.onFail(value.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava ends with either onError or onComplete, never both, so onComplete
                        // is called here as well to give the listener one closing call on either
                        // path.
                        sendLifeModel.onFail(e.getMessage());
                        sendLifeModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        sendLifeModel.onComplete();
                    }
                });
    }

    @Override
    public void commentlife(int otherUid, String text, int commentId, int commentId2, int lifeId,
                            LifeDetailModel lifeDetailModel) {
        // All five arguments are sent on every call; no value is checked or dropped here, so the
        // caller decides what comment_id, comment_id2 and other_uid hold.
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("text", text);
        httpValue.put("other_uid", otherUid);
        httpValue.put("comment_id", commentId);
        httpValue.put("life_id", lifeId);
        httpValue.put("comment_id2", commentId2);
        RetrofitUtils.instanceApi(false, true).commentlife(HttpNetUtil.
                createRequestBody(httpValue))
                .subscribe(new Observer<ResposeTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        lifeDetailModel.onSubscribe();
                    }

                    @Override
                    public void onNext(ResposeTypeBean value) {
                        // Only the code is checked and ResposeTypeBean content is not read, so
                        // onCommentLifeSuccess carries no data about the new comment.
                        if (value.getCode().equals("0")) {
                            lifeDetailModel.onCommentLifeSuccess();
                        } else {
                            lifeDetailModel.onFail(value.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() can be null for some exceptions, and it is passed to
                        // onFail as is.
                        lifeDetailModel.onFail(e.getMessage());
                        lifeDetailModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        lifeDetailModel.onComplete();

                    }
                });
    }

    @Override
    public void commentlifelist(int pageId, int pageSize, int lifeId, LifeDetailModel lifeDetailModel) {
        // Top-level comment paging needs only pageId, pageSize and life_id.
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("pageId", pageId);
        httpValue.put("pageSize", pageSize);
        httpValue.put("life_id", lifeId);
        RetrofitUtils.instanceApi(false, true).commentlifelist(HttpNetUtil.
                createRequestBody(httpValue))
                .subscribe(new Observer<CommentLifeListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each LifeDetailModel request reports onSubscribe without the Disposable,
                        // so the listener gets no handle to the request from here.
                        lifeDetailModel.onSubscribe();
                    }

                    @Override
                    public void onNext(CommentLifeListBean value) {
                        // Passes the whole ContentBean on success; code "0" with empty content
                        // skips the callback, leaving only onComplete.
                        if (value.getCode().equals("0")) {
                            if (ObjectUtils.isNotEmpty(value.getContent()))
                                lifeDetailModel.onCommentLifeListSuccess(value.getContent());
                        } else {
                            lifeDetailModel.onFail(value.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        lifeDetailModel.onFail(e.getMessage());
                        lifeDetailModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        lifeDetailModel.onComplete();

                    }
                });
    }

    @Override
    public void rmcommentlife(int id, int commentId, int lifeId, LifeDetailModel lifeDetailModel) {
        // Removal sends the row id together with comment_id and life_id.
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("id", id);
        httpValue.put("comment_id", commentId);
        httpValue.put("life_id", lifeId);
        RetrofitUtils.instanceApi(false, true).rmcommentlife(HttpNetUtil.
                createRequestBody(httpValue))
                .subscribe(new Observer<ResposeTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        lifeDetailModel.onSubscribe();
                    }

                    @Override
                    public void onNext(ResposeTypeBean value) {
                        // As with commentlife, success is judged by the code alone, and the
                        // callback carries no data.
                        if (value.getCode().equals("0")) {
                            lifeDetailModel.onRmCommentLifeSuccess();
                        } else {
                            lifeDetailModel.onFail(value.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        lifeDetailModel.onFail(e.getMessage());
                        lifeDetailModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        lifeDetailModel.onComplete();

                    }
                });
    }

    @Override
    public void comment2lifelist(int otherUid, int id, int pageId, int pageSize, int lifeId,
                                 LifeDetailModel lifeDetailModel) {
        // Second-level comment paging adds id and other_uid to the paging keys and reuses
        // CommentLifeListBean for the response.
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("id", id);
        httpValue.put("other_uid", otherUid);
        httpValue.put("pageId", pageId);
        httpValue.put("pageSize", pageSize);
        httpValue.put("life_id", lifeId);
        RetrofitUtils.instanceApi(false, true).comment2lifelist(HttpNetUtil.
                createRequestBody(httpValue))
                .subscribe(new Observer<CommentLifeListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        lifeDetailModel.onSubscribe();
                    }

                    @Override
                    public void onNext(CommentLifeListBean value) {
                        // Same rule as commentlifelist, but results go to
                        // onComment2LifeListSuccess, so the listener can tell the two lists apart
                        // even though both use ContentBean.
                        if (value.getCode().equals("0")) {
                            if (ObjectUtils.isNotEmpty(value.getContent())) {
                                lifeDetailModel.onComment2LifeListSuccess(value.getContent());
                            }
                        } else {
                            lifeDetailModel.onFail(value.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path is the same in all five methods: the exception message
                        // goes to onFail, then onComplete is called.
                        lifeDetailModel.onFail(e.getMessage());
                        lifeDetailModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        lifeDetailModel.onComplete();

                    }
                });
    }
}
