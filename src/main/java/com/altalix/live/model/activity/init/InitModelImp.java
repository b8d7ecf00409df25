/*
 * Fetches startup advertisement data. When BaseUrlUtls.isReplace() is false, it adopts the
 * domain_name returned with that data as the new base URL, then passes the data list to the
 * InitModelModel callback.
 */
package com.altalix.live.model.activity.init;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.AdvertisementBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.BaseUrlUtls;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class InitModelImp implements IInitModel {

    @Override
    public void initpic(InitModelModel model) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        RequestBody body = HttpNetUtil.createRequestBody(map);
        Observable<AdvertisementBean> observable = RetrofitUtils.instanceApi(false,false).initpic(body);

        observable.subscribe(bean -> {
            if (bean.getCode().equals("0")) {
                if (ObjectUtils.isNotEmpty(bean.getContent())) {
                    // The base URL changes only for a "0" code with non-empty content, and it is
                    // set before onInitPicSuccess runs.
                    if (!BaseUrlUtls.isReplace()) BaseUrlUtls.setBaseNewUrl(bean.getContent().getDomain_name());
                    model.onInitPicSuccess(bean.getContent().getData());
                }
            } else {
                // A server error passes its message with an empty domain. A transport error
                // instead passes "404" together with UserManager's current base URL.
                model.onFail(bean.getMsg(),"");
            }
        }, throwable -> model.onFail("404", UserManager.getBaseUrl()));
    }
}
