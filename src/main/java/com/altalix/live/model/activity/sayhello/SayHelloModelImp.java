/*
 * Sends the greeting-list and group-send requests through the Retrofit API from RetrofitUtils and
 * turns each RxJava Observer event into a SayHelloModel callback. Both methods put their arguments
 * into the map from HttpNetUtil, turn it into a request body and subscribe directly. The listener
 * receives onSubscribe with the Disposable, then a success or failure callback, then onComplete.
 */
package com.altalix.live.model.activity.sayhello;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.GroupsendBean;
import com.altalix.live.bean.SayHelloListBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class SayHelloModelImp implements ISayHelloModel {
    @Override
    public void sayhellolist(int pageSize, int pageId, int type, SayHelloModel sayHelloModel) {
        // The paging values go in as ints next to whatever entries getHttpValue already supplies,
        // and createRequestBody then turns the whole map into the request body.
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("pageSize", pageSize);
        httpValue.put("pageId", pageId);
        httpValue.put("type", type);
        RetrofitUtils.instanceApi(false, true).sayhellolist(HttpNetUtil.
                createRequestBody(httpValue))
                .subscribe(new Observer<SayHelloListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        sayHelloModel.onSubscribe(d);
                    }

                    @Override
                    public void onNext(SayHelloListBean value) {
                        // Server code "0" means success; with that code but empty content no data
                        // callback fires, so the listener only sees the later onComplete.
                        if (value.getCode().equals("0")) {
                            if (ObjectUtils.isNotEmpty(value.getContent())) {
                                sayHelloModel.onSayHelloListSuccess(value.getContent().getData());
                            }
                        } else {
                            sayHelloModel.onSayHelloListFail(value.getMsg());

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava ends a stream with either onError or onComplete, never both, so
                        // onComplete is called here as well to give the listener one closing call
                        // on either path.
                        sayHelloModel.onSayHelloListFail(e.getMessage());
                        sayHelloModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        sayHelloModel.onComplete();

                    }
                });
    }

    @Override
    public void groupsend(String msg, SayHelloModel sayHelloModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("msg", msg);
        RetrofitUtils.instanceApi(false, true).groupsend(HttpNetUtil.
                createRequestBody(httpValue))
                .subscribe(new Observer<GroupsendBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        sayHelloModel.onSubscribe(d);
                    }

                    @Override
                    public void onNext(GroupsendBean value) {
                        // Unlike the list call, code "0" with empty content falls to the else
                        // branch and is reported as a failure with the server message; group-send
                        // failures share onSayHelloListFail with the list request.
                        if (value.getCode().equals("0") && ObjectUtils.isNotEmpty(value.getContent())) {
                            sayHelloModel.onGroupSendSuccess(value.getContent().getSend_msg());
                        } else {
                            sayHelloModel.onSayHelloListFail(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        sayHelloModel.onSayHelloListFail(e.getMessage());
                        sayHelloModel.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        sayHelloModel.onComplete();

                    }
                });
    }


}
