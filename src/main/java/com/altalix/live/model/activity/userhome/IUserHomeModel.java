/*
 * Declares the user home requests: profile details, video and audio calls, relation and alias
 * updates, and per-user lists such as photos, media, records, badges, impressions, gifts and
 * intimacy. Results arrive through two listener types. UserHomeModel serves details, calls,
 * relation and alias. GetPhtots serves the list requests.
 */
package com.altalix.live.model.activity.userhome;

import com.altalix.live.bean.CallVideoBean;
import com.altalix.live.bean.ConsumerTopBean;
import com.altalix.live.bean.GiftBean;
import com.altalix.live.bean.IntimacyBean;
import com.altalix.live.bean.LifeListBean;
import com.altalix.live.bean.UserHomeBean;
import com.altalix.live.bean.UserHomeImage;
import com.altalix.live.bean.UserImpressionBean;
import com.altalix.live.bean.UserRecordBean;
import com.altalix.live.bean.VideoListBean;
import com.jaltenix.live.bean.BadgeBean;

import java.util.List;

public interface IUserHomeModel {

    void userdetails(int uid, int otherUid, boolean isRefresh, UserHomeModel listener);


    /**
     * callvideo, callaudio and the anchor variants all report through UserHomeModel.
     */
    void callvideo(int uid, String token, int other_uid, String nonce, final UserHomeModel model);

    void callaudio(int uid, String token, int other_uid, String nonce, final UserHomeModel model);

    void setrelation(int uid, String token, int other_uid, String type, UserHomeModel listener);

    void anchorcallaudio(int other_uid, String token, String nonce, final UserHomeModel model);

    void anchorcallvideo(int other_uid, String token, String nonce, final UserHomeModel model);

    //查看相识记录
    void getRecord(int other_id, GetPhtots getPhtots);

    void getphotos(int other_uid, GetPhtots getPhtots);

    void medialist(int other_uid, GetPhtots getPhtots);


    /**
     * acclifelist and intimacylist are paged by the caller's pageId and pageSize, while getphotos
     * and medialist here take only the other user's id.
     */
    void acclifelist(int other_uid, int pageId, int pageSize, GetPhtots getPhtots);

    //设置备注
    void setUserAlias(String remark, int other_id, UserHomeModel userHomeModel);

    //徽章列表
    void badgelist(int other_uid, GetPhtots getPhtots);

    //印象列表
    void userimpression(int other_uid, GetPhtots getPhtots);

    //礼物列表
    void usergift(int other_uid, GetPhtots getPhtots);

    void intimacy(int other_uid, GetPhtots getPhtots);

    void intimacylist(int other_uid, int pageId, int pageSize, GetPhtots getPhtots);


    /**
     * This is the listener type taken by userdetails, setrelation, setUserAlias and the four call
     * methods.
     */
    interface UserHomeModel {

        /**
         * Takes no Disposable, so a request cannot be cancelled through this listener.
         */
        void onSubscribe();

        void getSuccess(UserHomeBean.ContentBean content);

        void getLoginFailModelData(String str);

        void onValidSuccess(String uuid, String uid);

        void onUserAlias();

        void onComplete();


        void onCallAudioSuccess(CallVideoBean.ContentBean content);

        void onAnchorCallVideoSuccess(CallVideoBean.ContentBean content);

        void onStateSuccess(CallVideoBean.ContentBean content);

        void getReportSuccess(int uidRemark);
    }

    /**
     * This is the listener type taken by every list request, from getRecord to intimacylist. One
     * implementation can serve all of them, with one success method per result type and a single
     * onFail.
     */
    interface GetPhtots {

        void onSuccess(List<UserHomeImage.ContentBean.PhotosBean> list);

        void onFail(String msg);

        //查看相识记录
        void onGetUploadRecord(UserRecordBean.RecordInfoBean recordInfo);

        void onAccLifeListSuccess(List<LifeListBean.ContentBean.DataBean> list);

        void onMediaListListSucess(List<VideoListBean.ContentBean.DataBean> scacaList);

        //查看印象
        void userImpression(List<UserImpressionBean.ContentBean.DataBean> dataBeanList);

        //查看徽章
        void badgeList(List<BadgeBean> badgeBeans);



        void consumerTop(ConsumerTopBean.ContentBean content);

        /**
         * Receives one DataBean rather than a list, unlike the other list callbacks.
         */
        void intimacy(IntimacyBean.ContentBean.DataBean dataBean);


        void showGiftsData(List<GiftBean.ContentBean.DataBean> data);
    }
}
