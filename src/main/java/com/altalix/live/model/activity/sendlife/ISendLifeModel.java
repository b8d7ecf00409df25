/*
 * Contract for posting a life entry and for its detail page. sendlife reports to SendLifeModel,
 * while commenting, removing comments and paging top-level and second-level comment lists all
 * report to the shared LifeDetailModel listener.
 */
package com.altalix.live.model.activity.sendlife;

import com.altalix.live.bean.CommentLifeListBean;

public interface ISendLifeModel {
    void sendlife(String text, String slng, String slat, int mediaType,
                  SendLifeModel sendLifeModel);

    /**
     * commentId and commentId2 are sent as comment_id and comment_id2, and life_id ties the
     * comment to its entry.
     */
    void commentlife(int otherUid, String text, int commentId, int commentId2,
                     int lifeId, LifeDetailModel lifeDetailModel);

    void commentlifelist(int pageId, int pageSize, int lifeId, LifeDetailModel lifeDetailModel);

    void rmcommentlife(int id, int commentId, int lifeId, LifeDetailModel lifeDetailModel);


    void comment2lifelist(int otherUid, int id, int pageId, int pageSize, int lifeId,
                          LifeDetailModel lifeDetailModel);

    public interface SendLifeModel {

        void onSubscribe();

        void onComplete();

        void onSendLifeSuccess(int f_id);

        void onFail(String msg);
    }

    public interface LifeDetailModel {
        void onSubscribe();

        void onComplete();

        void onCommentLifeSuccess();

        void onCommentLifeListSuccess(CommentLifeListBean.ContentBean data);

        /**
         * Second-level comment pages arrive in the same CommentLifeListBean.ContentBean type as
         * top-level pages.
         */
        void onComment2LifeListSuccess(CommentLifeListBean.ContentBean data);

        void onRmCommentLifeSuccess();

        void onFail(String msg);
    }
}
