package com.altalix.live.model.fragment.diamonds;

import com.altalix.live.bean.ConSumeBean;
import com.altalix.live.bean.ExChangeListBean;
import com.altalix.live.bean.WithdrawListBean;

import java.util.List;

public interface IDiamondsModel {

    /**
     * Listener for all four list calls. onSuccess serves consume and incomelist,
     * onPresentationSuccess serves withdrawlist, exChangeList serves exchangelist, and
     * getLoginFailModelData serves any non-zero code and any failed request.
     */
    interface DiamondsModel{
        void onSubscribe();
        void onSuccess(List<ConSumeBean.ContentBean.DataBean> dataBeans);
        void onPresentationSuccess(List<WithdrawListBean.ContentBean.DataBean> dataBeans);
        void getLoginFailModelData(String s);
        void exChangeList(List<ExChangeListBean.ContentBean.DateBean> dataBeans);
        void onComplete();

    }

    public void consume(int pageId,DiamondsModel diamondsModel);

    public void withdrawlist(int pageId,DiamondsModel diamondsModel);

    public void incomelist(int pageId,DiamondsModel diamondsModel);

    public void exchangelist(int pageId,DiamondsModel diamondsModel);
}
