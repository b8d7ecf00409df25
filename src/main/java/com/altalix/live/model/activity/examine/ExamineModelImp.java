/*
 * Sends a state value with the shared base parameters and passes the response content to an
 * ExamineModel callback.
 */
package com.altalix.live.model.activity.examine;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.ExamineBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class ExamineModelImp implements IExamineModel {

    @Override
    public void prompt(int state,final ExamineModel model) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("state", state);
        RequestBody body = HttpNetUtil.createRequestBody(map);
        Observable<ExamineBean> observable = RetrofitUtils.instanceApi(false, true).prompt(body);
        // The two-lambda subscribe handles only the next and error events. Of the ExamineModel
        // callbacks, only onSuccess is reached, and only for a "0" code with non-empty content.
        observable.subscribe(bean -> {
            if (bean.getCode().equals("0")) {
                if (ObjectUtils.isNotEmpty(bean.getContent())) {
                    model.onSuccess(bean.getContent());
                }
            }

        }, e -> {

        });

    }


}
