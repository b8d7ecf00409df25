/*
 * Contract between a report/auth detail screen and its presenter: the presenter loads content
 * messages and submits report content, and the view receives the results and request lifecycle
 * callbacks.
 */
package com.altalix.live.presenter.activity.reportauthdetail;

import com.altalix.live.base.BaseView;

import java.util.List;

public interface ReportAuthDetailPresenter {
    interface IReportAuthDetailView<T> extends BaseView<com.altalix.live.presenter.activity.reportauthdetail.ReportAuthDetailPresenter.IReportAuthDetailPresenter>{

        void onSubscribe();

        /**
         * Receives the list that accusationmsgs loads, which the presenter passes on unchanged.
         */
        void showContentMsg(List<String> contentmsg);

        // 接口返回 失败信息
        void showFailData(String msg);

        //接口返回 成功信息
        void showSuccess();

        void onComplete();

    }

    interface IReportAuthDetailPresenter {
        void accusationmsgs(int uid,String token); //认证详情界面 加载信息

        void accusation(int otherUid,String content); //上报举报内容

    }
}
