/*
 * Declares the contract for a check query. The presenter takes a state value, and the view is told
 * when the query starts, succeeds with an ExamineBean.ContentBean, fails with a message, or
 * completes.
 */
package com.altalix.live.presenter.activity.examine;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.ExamineBean;

public interface ExaminePresenter {

    interface IExaminePresenter {
        /**
         * 查询成功或者失败
         */
        void prompt(int state);
    }

    interface IExamineView<T> extends BaseView<ExaminePresenter.IExaminePresenter> {
        /**
         * 开始
         */
        void onSubscribe();

        /**
         * 成功
         */
        void onSuccess(ExamineBean.ContentBean bean);

        /**
         * 失败
         */
        void onFailData(String erromsa);

        /**
         * 结束
         */
        void onComplete();
    }
}
