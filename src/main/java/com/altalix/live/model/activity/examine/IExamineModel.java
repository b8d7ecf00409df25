/*
 * Declares the state prompt request and its callback, whose onSuccess receives the response
 * content.
 */
package com.altalix.live.model.activity.examine;

import com.altalix.live.bean.ExamineBean;

public interface IExamineModel {

    void prompt(int state, ExamineModel model);

    interface ExamineModel {

        void onSubscribe();
        void onComplete();
        void onSuccess(ExamineBean.ContentBean content);
        void oetFail(String msg);
    }

}
