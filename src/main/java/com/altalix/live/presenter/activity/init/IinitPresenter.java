/*
 * Declares the contract for loading the startup images. The presenter requests them, and the view
 * receives either the list of advertisement entries or a failure code with its message.
 */
package com.altalix.live.presenter.activity.init;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.AdvertisementBean;

import java.util.List;

public interface IinitPresenter {
    interface InitIPresenter {
        /**
         * 请求图片数据
         */
        void initpic();
    }

    interface IInitView<T> extends BaseView<IinitPresenter.InitIPresenter> {

        /**
         * 返回图片列表
         */
        void onInitPicSuccess(List<AdvertisementBean.ContentBean.DataBean> dataEntities);

        /**
         * 失败
         */
        void onFail(String code, String msg);
    }
}
