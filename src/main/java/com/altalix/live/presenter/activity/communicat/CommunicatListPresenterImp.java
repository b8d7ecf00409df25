/*
 * Loads one page of the one-to-one list from CommunicatListModelImp and forwards the model's
 * start, list, error and completion callbacks directly to the view.
 */
package com.altalix.live.presenter.activity.communicat;

import com.altalix.live.bean.OneToOneListBean;
import com.altalix.live.model.activity.communicat.CommunicatListModelImp;
import com.altalix.live.model.activity.communicat.ICommunicatListModel;

import java.util.List;

public class CommunicatListPresenterImp implements CommunicatListPresenter.ICommunicatListPresenter{
    private final CommunicatListPresenter.ICommunicatListView iView;
    private final CommunicatListModelImp modelImp;
    /**
     * The presenter is handed to the view before modelImp is assigned, so a request made from
     * inside getPresenter would find the model still null.
     */
    public CommunicatListPresenterImp(CommunicatListPresenter.ICommunicatListView iView) {
        this.iView = iView;
        this.iView.getPresenter(this);
        modelImp = new CommunicatListModelImp();
    }

    @Override
    public void getCommunicatList(int pageIndex) {
        // Page size is fixed at 20 here. pageIndex passes through unchanged, so whether numbering
        // starts at 0 or 1 is set by the caller and the model.
        modelImp.getCommunicatList(pageIndex, 20, new ICommunicatListModel.CommunicatListModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void getSuccessList(List<OneToOneListBean.DataBean> datas) {
                iView.getSuccessList(datas);
            }

            @Override
            public void onErro(String msg) {
                iView.onErro(msg);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });
    }
}
