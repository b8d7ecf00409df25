/*
 * Wraps three requests that follow one pattern: fetch a tag list, set a relation type toward
 * another user, and submit chosen tags about another user. Each method merges its arguments into
 * the shared base parameters and subscribes. It passes the Disposable on through onSubscribe,
 * where the caller can dispose it. A "0" code goes to the matching success callback and any other
 * code to onErro. All three share the EvaluateModel callback, so onErro and onComplete by
 * themselves do not say which request ended.
 */
package com.altalix.live.model.activity.evaluate;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.ResposeTypeBean;
import com.altalix.live.bean.SetRelationBean;
import com.altalix.live.bean.TagListBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.RequestBody;

public class EvaluateModelImp implements IEvaluateModel {
    @Override
    public void gettagslist(final EvaluateModel evaluateModel) {

        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        RequestBody body = HttpNetUtil.createRequestBody(map);
        Observable<TagListBean> observable = RetrofitUtils.instanceApi(false, true).gettagslist(body);
        observable.subscribe(new Observer<TagListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                evaluateModel.onSubscribe(d);
            }

            @Override
            public void onNext(TagListBean bean) {
                // Tags are delivered only for a "0" code with non-empty content. The data object
                // inside the content is passed on without its own emptiness check.
                if (bean.getCode().equals("0")){
                    if(ObjectUtils.isNotEmpty(bean.getContent())){
                        evaluateModel.onTagsListSucess(bean.getContent().getData());
                    }
                }else {
                    evaluateModel.onErro(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The throwable's own message is forwarded and may be null. onComplete follows
                // because RxJava sends none after onError.
                evaluateModel.onErro(e.getMessage());
                evaluateModel.onComplete();
            }

            @Override
            public void onComplete() {
                evaluateModel.onComplete();
            }
        });

    }

    @Override
    public void setrelation(int other_uid, String type, final EvaluateModel evaluateModel) {

        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("other_uid", other_uid);
        // type arrives as a string but is sent as an int. For example, "2" is sent as 2, while "a"
        // makes parseInt throw NumberFormatException before any request is built.
        map.put("type", Integer.parseInt(type));
        RequestBody body = HttpNetUtil.createRequestBody(map);
        Observable<SetRelationBean> observable = RetrofitUtils.instanceApi(false, true).setrelation(body);
        observable.subscribe(new Observer<SetRelationBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                evaluateModel.onSubscribe(d);
            }

            @Override
            public void onNext(SetRelationBean setRelationBean) {
                // A relation response carries no data, so only the code check decides the outcome.
                if (setRelationBean.getCode().equals("0")) {
                    evaluateModel.onRelationSucess();
                } else {
                    evaluateModel.onErro(setRelationBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                evaluateModel.onErro(e.getMessage());
                evaluateModel.onComplete();
            }

            @Override
            public void onComplete() {
                evaluateModel.onComplete();
            }
        });

    }

    @Override
    public void opinion(String tags_ids, int other_uid,final EvaluateModel evaluateModel) {

        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        // tags_ids is sent as one string exactly as given; this method neither splits nor
        // validates it.
        map.put("tags_ids", tags_ids);
        map.put("other_uid", other_uid);
        RequestBody body = HttpNetUtil.createRequestBody(map);
        Observable<ResposeTypeBean> observable = RetrofitUtils.instanceApi(false, true).opinion(body);
        observable.subscribe(new Observer<ResposeTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                evaluateModel.onSubscribe(d);
            }

            @Override
            public void onNext(ResposeTypeBean resposeTypeBean) {
                if (resposeTypeBean.getCode().equals("0")) {
                    evaluateModel.onOpinionSucess();
                } else {
                    evaluateModel.onErro(resposeTypeBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                evaluateModel.onErro(e.getMessage());
                evaluateModel.onComplete();
            }

            @Override
            public void onComplete() {
                evaluateModel.onComplete();
            }
        });
    }
}
