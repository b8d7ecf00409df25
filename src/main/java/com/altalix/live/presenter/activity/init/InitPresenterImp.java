/*
 * Fetches the startup image list from an InitModelImp and forwards the model's success or failure
 * straight to the view, with no transformation.
 */
package com.altalix.live.presenter.activity.init;

import com.altalix.live.bean.AdvertisementBean;
import com.altalix.live.model.activity.init.IInitModel;
import com.altalix.live.model.activity.init.InitModelImp;

import java.util.List;

public class InitPresenterImp implements IinitPresenter.InitIPresenter {

    private final IinitPresenter.IInitView iView;
    private final InitModelImp modelImp;

    public InitPresenterImp(IinitPresenter.IInitView iView) {
        this.iView = iView;
        // modelImp is created only after this call, so initpic must not run from inside
        // getPresenter.
        this.iView.getPresenter(this);
        modelImp = new InitModelImp();
    }

    @Override
    public void initpic() {
        modelImp.initpic(new IInitModel.InitModelModel() {
            @Override
            public void onInitPicSuccess(List<AdvertisementBean.ContentBean.DataBean> dataEntities) {
                iView.onInitPicSuccess(dataEntities);
            }

            @Override
            public void onFail(String code, String msg) {
                // Both the code and the message are passed on unchanged for the view to interpret.
                iView.onFail(code,msg);
            }
        });
    }
}
