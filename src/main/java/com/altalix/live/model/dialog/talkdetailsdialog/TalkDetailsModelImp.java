/*
 * Carries out the three comment requests by adding vid and action fields to the base map from
 * HttpNetUtil and posting it through RetrofitUtils.instanceApi(false, true). Each reply is then
 * passed on to the TalkDetailsModel. Code "0" means success, and other codes and transport errors
 * both go to onFail. onComplete is called on the error path as well as on normal completion, so
 * the caller always gets a closing signal.
 */
package com.altalix.live.model.dialog.talkdetailsdialog;

import com.altalix.live.bean.ResposeTypeBean;
import com.altalix.live.bean.TalkListBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class TalkDetailsModelImp implements ITalkDetailsModel {

    @Override
    public void commentlist(int vid, int pageId, int pageSize, final TalkDetailsModel talkDetailsModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("vid", vid);
        httpValue.put("pageId", pageId);
        httpValue.put("pageSize", pageSize);
        RetrofitUtils.instanceApi(false, true)
                .showcommentlist(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<TalkListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        talkDetailsModel.onSubscribe();
                    }

                    @Override
                    public void onNext(TalkListBean messagesListBean) {
                        if (messagesListBean.getCode().equals("0")) {
                            // The content is forwarded even when empty or null, so the caller must
                            // cope with an empty page.
                            talkDetailsModel.onCommentListSuccess(messagesListBean.getContent());
                        } else {
                            talkDetailsModel.onFail(messagesListBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() gives only the exception message, without the class name
                        // that LoginModelImp adds through toString(), and it can be null for
                        // exceptions created without a message.
                        talkDetailsModel.onFail(e.getMessage());
                        // onError and onComplete never both arrive, so onComplete is called here
                        // to close the request for the caller on failures too.
                        talkDetailsModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        talkDetailsModel.onComplete();
                    }
                });
    }

    @Override
    public void showcomment(int otherUid, int vid, String content, final TalkDetailsModel talkDetailsModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("vid", vid);
        httpValue.put("text", content);
        httpValue.put("other_uid", otherUid);
        RetrofitUtils.instanceApi(false, true)
                .showcomment(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<ResposeTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        talkDetailsModel.onSubscribe();
                    }

                    @Override
                    public void onNext(ResposeTypeBean resposeTypeBean) {
                        if (resposeTypeBean.getCode().equals("0")) {
                            // No response data is read; the caller learns only that posting
                            // succeeded.
                            talkDetailsModel.onCommenttSuccess();
                        } else {
                            talkDetailsModel.onFail(resposeTypeBean.getMsg());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        talkDetailsModel.onFail(e.getMessage());
                        talkDetailsModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        talkDetailsModel.onComplete();

                    }
                });
    }


    @Override
    public void rmcommentShow(int commentId, int vid, final TalkDetailsModel talkDetailsModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("comment_id", commentId);
        httpValue.put("vid", vid);
        RetrofitUtils.instanceApi(false, true)
                .rmshowcomment(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(new Observer<ResposeTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        talkDetailsModel.onSubscribe();
                    }

                    @Override
                    public void onNext(ResposeTypeBean resposeTypeBean) {
                        if (resposeTypeBean.getCode().equals("0")) {
                            // Only a success signal is forwarded; the list is not refreshed from
                            // here.
                            talkDetailsModel.onRmCommentShowSuccess();
                        } else {
                            talkDetailsModel.onFail(resposeTypeBean.getMsg());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        talkDetailsModel.onFail(e.getMessage());
                        talkDetailsModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        talkDetailsModel.onComplete();

                    }
                });

    }
}
