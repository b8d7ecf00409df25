/*
 * Builds each request body from HttpNetUtil's base value map plus that call's own fields, sends it
 * through the RetrofitUtils API, and turns the reply into listener callbacks. A reply code of "0"
 * means success. Any other code sends the server message to showFailData, and a transport or parse
 * error sends the fixed text "404". serieslist, banner and onlinetasklist subscribe with lambdas,
 * so onSubscribe and onComplete never reach the listener for them. recommendtop, askforchat and
 * acclist use full Observers that forward those hooks.
 */
package com.altalix.live.model.fragment.tabhomeclassify;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.AnchorListBean;
import com.altalix.live.bean.AskForChatBean;
import com.altalix.live.bean.ResposeTypeBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class TabHomeClassifyModelImp implements ITabHomeClassifyModel {
    @Override
    public void serieslist(TabHomeClassifyModel tabHomeModel) {
        // This request sends only the base values, with no extra fields.
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        RetrofitUtils.instanceApi(false, true).serieslist(HttpNetUtil.createRequestBody(httpValue)).subscribe(data -> {
            if (data.getCode().equals("0")) {
                // If content or its list is empty, neither showData nor showFailData runs, so the
                // listener hears nothing for this call.
                if (ObjectUtils.isNotEmpty(data.getContent()) && ObjectUtils.isNotEmpty(data.getContent().getData())) {
                    tabHomeModel.showData(data.getContent().getData(), data.getContent().getDefault_mode());
                }
            } else {
                tabHomeModel.showFailData(data.getMsg());
            }

        }, throwable -> {
            // Errors lose their detail; the listener only sees "404", the same as every other
            // request here.
            tabHomeModel.showFailData("404");
        });
    }

    @Override
    public void banner(TabHomeClassifyModel tabHomeModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        RetrofitUtils.instanceApi(false, false).banner(HttpNetUtil.createRequestBody(httpValue)).subscribe(data -> {
            if (data.getCode().equals("0")) {
                if (ObjectUtils.isNotEmpty(data.getContent()) && ObjectUtils.isNotEmpty(data.getContent().getBanners())) {
                    tabHomeModel.showBanner(data.getContent().getBanners());
                }
            } else {
                // Unlike serieslist, the server message gets the prefix "加载失败" ("load failed")
                // before it is shown.
                tabHomeModel.showFailData("加载失败" + data.getMsg());
            }

        }, throwable -> {
            tabHomeModel.showFailData("404");
        });
    }

    @Override
    public void recommendtop(TabHomeClassifyModel tabMeModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        // A full Observer is used so that the subscribe and complete events can drive the
        // listener's loading state.
        RetrofitUtils.instanceApi(false, true).recommendtop(HttpNetUtil.createRequestBody(httpValue)).subscribe(new Observer<ResposeTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                tabMeModel.onSubscribe();
            }

            @Override
            public void onNext(ResposeTypeBean data) {
                if (data.getCode().equals("0")) {
                    tabMeModel.onRecommendtopSuccess();
                } else {
                    tabMeModel.showFailData(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                tabMeModel.showFailData("404");
                // RxJava delivers either onError or onComplete, never both, so this call makes the
                // listener's onComplete run on the error path too.
                tabMeModel.onComplete();
            }

            @Override
            public void onComplete() {
                tabMeModel.onComplete();
            }
        });
    }

    @Override
    public void askforchat(int chat_fee, String chat_info, TabHomeClassifyModel tabMeModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        // chat_fee is always sent. chat_info is added only when it is not empty, so null or ""
        // leaves the key out of the body.
        httpValue.put("chat_fee", chat_fee);
        if (ObjectUtils.isNotEmpty(chat_info)) {
            httpValue.put("chat_info", chat_info);
        }
        RetrofitUtils.instanceApi(false, false).askforchat(HttpNetUtil.createRequestBody(httpValue)).subscribe(new Observer<AskForChatBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                tabMeModel.onSubscribe();
            }

            @Override
            public void onNext(AskForChatBean data) {
                if (data.getCode().equals("0")) {
                    // Passes null instead of the reply content, so the listener must not rely on
                    // its argument here.
                    tabMeModel.onAskForChatSuccess(null);
                } else {
                    tabMeModel.showFailData(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                tabMeModel.showFailData("404");
                tabMeModel.onComplete();
            }

            @Override
            public void onComplete() {
                tabMeModel.onComplete();
            }
        });
    }

    @Override
    public void acclist(int thumb, int uid, int series_id, int pageId, int pageSize, String city_code, String lng, String lat, TabHomeClassifyModel tabMeModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        // All eight paging, user and location values go into the body as given; null city_code,
        // lng or lat are put in unchanged.
        httpValue.put("series_id", series_id);
        httpValue.put("pageId", pageId);
        httpValue.put("pageSize", pageSize);
        httpValue.put("uid", uid);
        httpValue.put("city_code", city_code);
        httpValue.put("lng", lng);
        httpValue.put("lat", lat);
        httpValue.put("thumb", thumb);
        RetrofitUtils.instanceApi(false, false).acclist(HttpNetUtil.createRequestBody(httpValue)).subscribe(new Observer<AnchorListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                tabMeModel.onSubscribe();
            }

            @Override
            public void onNext(AnchorListBean data) {
                if (data.getCode().equals("0")) {
                    // The users list is passed on as returned, without the emptiness checks that
                    // serieslist and banner make.
                    tabMeModel.successData(data.getContent().getUsers());
                } else {
                    tabMeModel.showFailData(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike recommendtop and askforchat, the error path here does not call
                // onComplete. Since RxJava never follows onError with onComplete, the listener
                // gets no completion after a failure.
                tabMeModel.showFailData("404");
            }

            @Override
            public void onComplete() {
                tabMeModel.onComplete();
            }
        });
    }

    @Override
    public void onlinetasklist(TabHomeClassifyModel model) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        RetrofitUtils.instanceApi(false, false).onlinetasklist(HttpNetUtil.createRequestBody(httpValue)).subscribe(list -> {
            if (list.getCode().equals("0")) {
                if (ObjectUtils.isNotEmpty(list.getContent())) {
                    if (ObjectUtils.isNotEmpty(list.getContent().getData())) {
                        // Only the first task, at index 0, is delivered; any later entries are
                        // dropped.
                        model.onLineTaskSuccess(list.getContent().getData().get(0));
                    } else {
                        // With code "0", an empty task list reports the fixed text "111". Null
                        // content reports nothing at all.
                        model.showFailData("111");
                    }
                }
            } else {
                model.showFailData(list.getMsg());
            }
        }, throwable -> {
            model.showFailData("404");
        });
    }
}
