/*
 * Declares the startup picture request and its callback. The callback's onFail carries a domain
 * value alongside the message.
 */
package com.altalix.live.model.activity.init;

import com.altalix.live.bean.AdvertisementBean;

import java.util.List;

public interface IInitModel {

    void initpic(InitModelModel model);

    interface InitModelModel {

        void onInitPicSuccess(List<AdvertisementBean.ContentBean.DataBean> data);
        void onFail(String msg,String domain_name);
    }
}
