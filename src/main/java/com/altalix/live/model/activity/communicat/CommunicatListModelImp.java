/*
 * Fetches one page of OneToOneListBean rows and passes them to a CommunicatListModel callback. The
 * page number and size are added to the shared base parameters before the body is built. The
 * response is then sorted into the row callback, an error message, or onComplete.
 */
package com.altalix.live.model.activity.communicat;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.BaseBean.BaseBean;
import com.altalix.live.bean.OneToOneListBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.RequestBody;

public class CommunicatListModelImp implements ICommunicatListModel {

    @Override
    public void getCommunicatList(int pageId, int pageSize, final CommunicatListModel blackListModel) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        // pageId and pageSize go into the body exactly as given, with no range check here.
        map.put("pageId",pageId);
        map.put("pageSize",pageSize);
        RequestBody body = HttpNetUtil.createRequestBody(map);
        Observable<BaseBean<OneToOneListBean>> oneToOneBean = RetrofitUtils
                .instanceApi(false, true)
                .getVideoList(body);

        oneToOneBean.subscribe(new Observer<BaseBean<OneToOneListBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                blackListModel.onSubscribe();
            }

            @Override
            public void onNext(@NonNull BaseBean<OneToOneListBean> bean) {

                // getSuccessList runs only when the code is "0" and both the content and its data
                // list are non-empty. For example, a successful page with zero rows produces no
                // row callback at all, only onSubscribe followed by onComplete.
                if (bean.getCode().equals("0")) {
                    if (ObjectUtils.isNotEmpty(bean.getContent())) {
                        if(ObjectUtils.isNotEmpty(bean.getContent().getData())){
                            blackListModel.getSuccessList(bean.getContent().getData());
                        }
                    }
                } else {
                    blackListModel.onErro(bean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A transport failure reports a fixed message and then calls onComplete itself,
                // because RxJava delivers none after onError.
                blackListModel.onErro("操作失败");
                blackListModel.onComplete();

            }

            @Override
            public void onComplete() {
                blackListModel.onComplete();
            }
        });
    }
}
