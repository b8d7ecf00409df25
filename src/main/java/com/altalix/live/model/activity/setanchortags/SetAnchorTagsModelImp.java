/*
 * Implements the tag list fetch and the tag save as RxJava network calls built through
 * RetrofitUtils, each turning the response into calls on the caller's SetAnchorTagsModel. A
 * request starts with onSubscribe, then a success callback or onErro, and ends with onComplete on
 * both the normal and the error path. Server code "0" is the only value treated as success.
 */
package com.altalix.live.model.activity.setanchortags;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.AnchorClist;
import com.altalix.live.bean.ResposeTypeBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 用户设置主播标签
 */

public class SetAnchorTagsModelImp implements ISetAnchorTagsModel {

    public SetAnchorTagsModelImp() {
    }

    @Override
    public void anchorclist(final SetAnchorTagsModel setAnchorTagsModel) {
        // The request body is the base parameter map from HttpNetUtil with nothing added, so this
        // call carries no extra fields.
        RetrofitUtils.instanceApi(false, true)
                .anchorclist(HttpNetUtil.createRequestBody(HttpNetUtil.getInstance().getHttpValue()))
                .subscribe(new Observer<AnchorClist>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        setAnchorTagsModel.onSubscribe();
                    }

                    @Override
                    public void onNext(AnchorClist anchorClist) {
                        // Code "0" with null or empty content returns without any success or error
                        // callback; onComplete still follows when the stream completes.
                        if (anchorClist.getCode().equals("0")) {
                            if (!ObjectUtils.isNotEmpty(anchorClist.getContent())) {
                                return;
                            }
                            setAnchorTagsModel.onAnchorClistSuccess(anchorClist.getContent());
                        } else {
                            setAnchorTagsModel.onErro(anchorClist.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava delivers either onError or onComplete, never both, so onComplete
                        // is forwarded here to give the caller one closing callback on the failure
                        // path too.
                        setAnchorTagsModel.onErro(e.getMessage());
                        setAnchorTagsModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        setAnchorTagsModel.onComplete();
                    }
                });
    }

    @Override
    public void setanchorclass(Map<String, Object> map, final SetAnchorTagsModel
            setAnchorTagsModel) {
        // Unlike anchorclist, the caller's map is sent as is, without the base parameters from
        // HttpNetUtil being added here.
        RetrofitUtils.instanceApi(false, true)
                .setanchorclass(HttpNetUtil.createRequestBody(map))
                .subscribe(new Observer<ResposeTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        setAnchorTagsModel.onSubscribe();
                    }

                    @Override
                    public void onNext(ResposeTypeBean resposeTypeBean) {
                        // Any code other than "0" passes the server message to onErro; a success
                        // carries no payload.
                        if (resposeTypeBean.getCode().equals("0")) {
                            setAnchorTagsModel.onSetanchorClassSuccess();
                        } else {
                            setAnchorTagsModel.onErro(resposeTypeBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        setAnchorTagsModel.onErro(e.getMessage());
                        setAnchorTagsModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        setAnchorTagsModel.onComplete();
                    }
                });
    }
}
