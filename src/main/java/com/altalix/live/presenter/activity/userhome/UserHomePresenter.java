/*
 * Declares both halves of the user home screen's presenter–view contract. IUserHomePresenter lists
 * the requests a view can issue. IUserHomeView lists the callbacks that carry results, failures
 * and the start and end of a request back to the view. UserHomePresenterImp implements the first
 * half and registers itself with the view through BaseView's getPresenter.
 */
package com.altalix.live.presenter.activity.userhome;

import com.altalix.live.base.BaseView;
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

public interface UserHomePresenter {
    /**
     * The implementation brackets userdetails, setrelation, the four call methods and setUserAlias
     * with onSubscribe and onComplete; the other requests deliver only a result or a failure.
     */
    interface IUserHomePresenter {
        void userdetails(int uid, int otherUid, boolean isRefresh);

        void setrelation(int uid, String token, int other_uid, String type);

        void callvideo(int uid,String token,int other_uid,String nonce);
        void callaudio(int uid,String token,int other_uid,String nonce);
        void anchorcallvideo(int other_uid,String token,String nonce);
        void anchorcallaudio(int other_uid,String token,String nonce);

        void setUserAlias(String alias, int targetId);
        void getphotos(int targetId);
        void medialist(int targetId);
        void badgelist(int targetId);
        void usergift(int targetId);
        void userimpression(int targetId);
        void acclifelist(int targetId,int page,int pageSize);

        void intimacy(int targetId);
        void intimacylist(int targetId,int page,int pageSize);

        void getRecord(int targetId);

    }

    interface IUserHomeView<T> extends BaseView<UserHomePresenter.IUserHomePresenter> {


        void onSubscribe();
        void onComplete();

        void showData(UserHomeBean.ContentBean data);

        /**
         * This callback is reached from anchorcallvideo, anchorcallaudio and setUserAlias alike,
         * so the callback alone does not show which request succeeded.
         */
        void onAnchorCallVideoSuccess(CallVideoBean.ContentBean contentBean);
        void onCallAudioSuccess(CallVideoBean.ContentBean contentBean);
        void onStateSuccess(CallVideoBean.ContentBean contentBean);
        void onValidSuccess(String code,String msg);

        void getReportSuccess(int data);

        /**
         * Receives the failure message of every request except getRecord, whose failures are not
         * forwarded.
         */
        void showFailData(String msg);

        void onUserAlias();

        void onPhtotsSuccess(List<UserHomeImage.ContentBean.PhotosBean> data);

        void onMediaListListSucess(List<VideoListBean.ContentBean.DataBean> data);


        void badgeList(List<BadgeBean> data);

        void showGiftsData(List<GiftBean.ContentBean.DataBean> data);

        void userImpression(List<UserImpressionBean.ContentBean.DataBean> data);

        void onAccLifeListSuccess(List<LifeListBean.ContentBean.DataBean> data);

        void intimacy(IntimacyBean.ContentBean.DataBean data);

        /**
         * Delivered by intimacylist, not by intimacy, which answers through the intimacy callback
         * instead.
         */
        void consumerTop(ConsumerTopBean.ContentBean data);

        void getRecord(UserRecordBean.RecordInfoBean data);
    }
}
