/*
 * Declares two report requests, one loading the selectable report messages and one sending a
 * report about another user, with the callback that receives the message list, success, failures
 * and lifecycle.
 */
package com.altalix.live.model.activity.reportauthdetail;

import java.util.List;

public interface IReportAuthDetailModel {

    void accusationmsgs(int uid, String token, ReportAuthDetailModel reportAuthDetailModel);

    void accusation(int otherUid, String content, ReportAuthDetailModel reportAuthDetailModel);

    interface ReportAuthDetailModel {
        void getContentMsg(List<String> list);

        void getLoginFailModelData(String msg);

        void getSuccess();

        void onSubscribe();

        void onComplete();
    }
}
