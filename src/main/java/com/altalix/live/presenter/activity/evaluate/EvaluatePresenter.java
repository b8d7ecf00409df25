/*
 * Declares the contract between the evaluation screen and its presenter. The presenter loads tags,
 * sets a relation with another user and submits an opinion. The view receives each result, error
 * and completion, along with the Disposable of each request.
 */
package com.altalix.live.presenter.activity.evaluate;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.TagListBean;

import io.reactivex.disposables.Disposable;

public interface EvaluatePresenter {

    interface IEvaluatePresenter {
        /**
         * 获取标签列表
         */
        void gettagslist();

        /**
         * 设置关系
         */
        void setrelation(int other_uid, String type);

        /**
         * 提交意见
         */
        void opinion(String tags_ids, int other_uid);


    }

    interface IEvaluateView<T> extends BaseView<EvaluatePresenter.IEvaluatePresenter> {
        void onSubscribe(Disposable subscribe);

        void onTagsListSucess(TagListBean.ContentBean.DataBean bean);

        void onErro(String message);

        void onComplete();

        void onRelationSucess();

        void onOpinionSucess();
    }
}
