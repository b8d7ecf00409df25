/*
 * Declares the tag-list, relation and opinion requests and the one callback they all share. That
 * callback's onSubscribe receives the Disposable of the running request.
 */
package com.altalix.live.model.activity.evaluate;

import com.altalix.live.bean.TagListBean;

import io.reactivex.disposables.Disposable;

public interface IEvaluateModel {

    void gettagslist(EvaluateModel evaluateModel);

    void setrelation(int other_uid, String type, EvaluateModel evaluateModel);

    void opinion(String tags_ids, int other_uid, EvaluateModel evaluateModel);

    interface EvaluateModel{

        void onSubscribe(Disposable d);
        /**
         * Receives the data object of the tag-list content, not a list.
         */
        void onTagsListSucess(TagListBean.ContentBean.DataBean data);
        void onRelationSucess();
        void onComplete();
        void onErro(String msg);
        void onOpinionSucess();

    }

}
