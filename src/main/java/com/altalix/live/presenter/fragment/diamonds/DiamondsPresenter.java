/*
 * Defines the diamonds screen contract: four paged list requests (consumption, withdrawals,
 * income, exchanges) and the view callbacks their results come back through.
 */
package com.altalix.live.presenter.fragment.diamonds;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.ConSumeBean;
import com.altalix.live.bean.ExChangeListBean;
import com.altalix.live.bean.WithdrawListBean;

import java.util.List;

/***
 * 自己的
 */

public interface DiamondsPresenter {
    interface IDiamondsPresenter {
        void consume(int page);

        void withdrawlist(int page);

        void incomelist(int page);

        void exchangelist(int page);
    }

    interface IDiamondsView<T> extends BaseView<DiamondsPresenter.IDiamondsPresenter> {

        void onSubscribe();

        /**
         * Receives the results of both consume and incomelist, since both arrive as ConSumeBean
         * entries; the view must track which request it issued.
         */
        void onSuccess(List<ConSumeBean.ContentBean.DataBean> dataBeans);

        void onComplete();

        void showFailData(String msg);

        void onPresentationSuccess(List<WithdrawListBean.ContentBean.DataBean> dataBeans);

        void exChangeList(List<ExChangeListBean.ContentBean.DateBean> dataBeans);
    }

}
