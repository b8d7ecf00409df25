/*
 * Implements the user home presenter by turning each request into one call on a single model
 * instance. Each call passes an anonymous listener that forwards the relevant model callbacks to
 * the view and leaves all the others empty, so any other callback the model fires for that request
 * is dropped. Two listener shapes are used: UserHomeModel reports start and end through
 * onSubscribe and onComplete and failure through getLoginFailModelData, while GetPhtots has no
 * start or end callbacks and reports failure through onFail. The view and the model are the only
 * state; both are fixed at construction and shared by every request.
 */
package com.altalix.live.presenter.activity.userhome;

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
import com.altalix.live.model.activity.userhome.IUserHomeModel;
import com.altalix.live.model.activity.userhome.UserHomeModelImp;
import com.jaltenix.live.bean.BadgeBean;

import java.util.List;

/**
 * Keeps no per-request state and does not guard against overlapping requests, so callbacks from
 * different requests reach the same view in whatever order the model delivers them.
 */
public class UserHomePresenterImp implements UserHomePresenter.IUserHomePresenter{
    /**
     * Raw IUserHomeView type, so the view's type parameter is not checked here; every listener
     * below calls back into this one view.
     */
    private final UserHomePresenter.IUserHomeView iView;
    /**
     * Declared as the concrete UserHomeModelImp rather than IUserHomeModel, so swapping in another
     * model means changing both this field and the constructor.
     */
    private final UserHomeModelImp modelImp;

    /**
     * imeView must be non-null, because getPresenter is invoked on it at once and would throw a
     * NullPointerException on null.
     */
    public UserHomePresenterImp(UserHomePresenter.IUserHomeView imeView) {
        this.iView = imeView;
        // The view receives this presenter before modelImp is assigned. A view that called a
        // request method from inside getPresenter would therefore reach a null modelImp, so
        // requests must wait until the constructor returns.
        iView.getPresenter(this);
        // One model serves the presenter's whole lifetime, and every request method below goes
        // through it.
        modelImp = new UserHomeModelImp();
    }

    /**
     * uid, otherUid and isRefresh pass to the model unchanged, and the presenter adds no logic of
     * its own for isRefresh; the outcome arrives as showData or showFailData, framed by
     * onSubscribe and onComplete.
     */
    @Override
    public void userdetails(int uid, int otherUid, boolean isRefresh) {
        modelImp.userdetails(uid, otherUid, isRefresh, new IUserHomeModel.UserHomeModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void getSuccess(UserHomeBean.ContentBean data) {
                // This is the only listener whose getSuccess reaches the view, because the other
                // UserHomeModel listeners leave getSuccess empty, so showData is driven by
                // userdetails alone.
                iView.showData(data);
            }

            // Left empty here, so a code and message outcome from the model for this request does
            // not reach the view, unlike in callvideo and callaudio.
            @Override
            public void onValidSuccess(String code, String msg) {

            }

            @Override
            public void getReportSuccess(int data) {

            }


            @Override
            public void getLoginFailModelData(String msg) {
                // getLoginFailModelData is the UserHomeModel failure path, and each UserHomeModel
                // listener maps it to showFailData.
                iView.showFailData(msg);
            }

            @Override
            public void onUserAlias() {

            }

            @Override
            public void onComplete() {
                // Each UserHomeModel listener forwards both onSubscribe and onComplete, so the
                // view sees matching start and end calls for these requests as long as the model
                // sends both.
                iView.onComplete();
            }

            @Override
            public void onAnchorCallVideoSuccess(CallVideoBean.ContentBean contentBean) {

            }

            @Override
            public void onCallAudioSuccess(CallVideoBean.ContentBean callAudioChat) {

            }

            @Override
            public void onStateSuccess(CallVideoBean.ContentBean contentBean) {

            }
        });
    }

    /**
     * uid, token, other_uid and type pass through unchanged; the result comes back as an int
     * through getReportSuccess rather than as a bean.
     */
    @Override
    public void setrelation(int uid, String token, int other_uid, String type) {
        modelImp.setrelation(uid, token, other_uid, type, new IUserHomeModel.UserHomeModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void getSuccess(UserHomeBean.ContentBean data) {

            }

            @Override
            public void onValidSuccess(String code, String msg) {


            }

            @Override
            public void getReportSuccess(int data) {
                // This is the only listener that forwards getReportSuccess, so the view's
                // getReportSuccess is reached from setrelation alone.
                iView.getReportSuccess(data);
            }

            @Override
            public void getLoginFailModelData(String msg) {
                // The presenter never sends onComplete on failure by itself; whether the view sees
                // onComplete after showFailData depends on the model.
                iView.showFailData(msg);
            }

            @Override
            public void onUserAlias() {
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onAnchorCallVideoSuccess(CallVideoBean.ContentBean contentBean) {

            }

            @Override
            public void onCallAudioSuccess(CallVideoBean.ContentBean callAudioChat) {

            }

            @Override
            public void onStateSuccess(CallVideoBean.ContentBean contentBean) {

            }
        });
    }

    /**
     * Video call to other_uid. Both onValidSuccess (code and message) and onStateSuccess are
     * forwarded, so the view must handle either outcome. The audio and anchor success callbacks
     * are not forwarded on this listener.
     */
    @Override
    public void callvideo(int uid, String token, int other_uid, String nonce) {
        // Unlike the anchor variants, this request carries the caller's uid; nonce is passed
        // through without being read here.
        modelImp.callvideo(uid, token, other_uid,nonce,new IUserHomeModel.UserHomeModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void getSuccess(UserHomeBean.ContentBean data) {

            }

            @Override
            public void onValidSuccess(String code, String msg) {
                // callvideo and callaudio are the only requests that forward onValidSuccess; the
                // view gets the raw code and message and must interpret them itself.
                iView.onValidSuccess(code,msg);
            }

            @Override
            public void getReportSuccess(int data) {

            }


            @Override
            public void getLoginFailModelData(String msg) {
                iView.showFailData(msg);
            }

            @Override
            public void onUserAlias() {

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onAnchorCallVideoSuccess(CallVideoBean.ContentBean contentBean) {

            }

            @Override
            public void onCallAudioSuccess(CallVideoBean.ContentBean callAudioChat) {

            }

            @Override
            public void onStateSuccess(CallVideoBean.ContentBean contentBean) {
                // No other listener forwards onStateSuccess, so the view's onStateSuccess signals
                // a callvideo result only.
                iView.onStateSuccess(contentBean);
            }
        });
    }

    /**
     * Audio call to other_uid. Same shape as callvideo, except success comes through
     * onCallAudioSuccess instead of onStateSuccess.
     */
    @Override
    public void callaudio(int uid, String token, int other_uid, String nonce) {
        modelImp.callaudio(uid, token, other_uid,nonce,new IUserHomeModel.UserHomeModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void getSuccess(UserHomeBean.ContentBean data) {

            }

            @Override
            public void onValidSuccess(String code, String msg) {
                iView.onValidSuccess(code,msg);
            }

            @Override
            public void getReportSuccess(int data) {

            }


            @Override
            public void getLoginFailModelData(String msg) {
                iView.showFailData(msg);
            }

            @Override
            public void onUserAlias() {

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onAnchorCallVideoSuccess(CallVideoBean.ContentBean contentBean) {

            }

            @Override
            public void onCallAudioSuccess(CallVideoBean.ContentBean callAudioChat) {
                // This is the only listener that forwards onCallAudioSuccess, so that view
                // callback comes from callaudio alone.
                iView.onCallAudioSuccess(callAudioChat);
            }

            @Override
            public void onStateSuccess(CallVideoBean.ContentBean contentBean) {

            }

        });
    }

    /**
     * Uses the GetPhtots listener, which has no onSubscribe or onComplete, so the view gets no
     * start or end notice for this request.
     */
    @Override
    public void getphotos(int targetId) {
        modelImp.getphotos(targetId, new IUserHomeModel.GetPhtots() {


            @Override
            public void onSuccess(List<UserHomeImage.ContentBean.PhotosBean> data) {
                // Of the GetPhtots success callbacks, only onSuccess is wired here, and the photo
                // list goes to the view as received.
                iView.onPhtotsSuccess(data);
            }

            @Override
            public void showGiftsData(List<GiftBean.ContentBean.DataBean> data) {

            }

            @Override
            public void onFail(String msg) {
                // onFail is forwarded as showFailData by every GetPhtots listener except the one
                // in getRecord.
                iView.showFailData(msg);
            }

            @Override
            public void onMediaListListSucess(List<VideoListBean.ContentBean.DataBean> data) {

            }

            @Override
            public void badgeList(List<BadgeBean> data) {

            }

            @Override
            public void userImpression(List<UserImpressionBean.ContentBean.DataBean> data) {

            }

            @Override
            public void onAccLifeListSuccess(List<LifeListBean.ContentBean.DataBean> data) {

            }

            @Override
            public void intimacy(IntimacyBean.ContentBean.DataBean data) {

            }

            @Override
            public void consumerTop(ConsumerTopBean.ContentBean data) {

            }

            @Override
            public void onGetUploadRecord(UserRecordBean.RecordInfoBean data) {

            }
        });
    }

    /**
     * Success reaches the view through onAnchorCallVideoSuccess.
     */
    @Override
    public void anchorcallvideo(int other_uid, String token, String nonce) {
        // There is no uid argument here, unlike callvideo, and onValidSuccess and onStateSuccess
        // are left empty, so a code and message outcome or a state outcome for this request does
        // not reach the view.
        modelImp.anchorcallvideo(other_uid, token,nonce,new IUserHomeModel.UserHomeModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void getSuccess(UserHomeBean.ContentBean data) {

            }

            @Override
            public void onValidSuccess(String code, String msg) {

            }

            @Override
            public void getReportSuccess(int data) {

            }


            @Override
            public void getLoginFailModelData(String msg) {
                iView.showFailData(msg);
            }

            @Override
            public void onUserAlias() {

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onAnchorCallVideoSuccess(CallVideoBean.ContentBean contentBean) {
                iView.onAnchorCallVideoSuccess(contentBean);
            }

            @Override
            public void onCallAudioSuccess(CallVideoBean.ContentBean contentBean) {

            }

            @Override
            public void onStateSuccess(CallVideoBean.ContentBean contentBean) {

            }

        });
    }


    /**
     * The view hears success through onAnchorCallVideoSuccess, the same
     * callback anchorcallvideo uses, not onCallAudioSuccess.
     */
    @Override
    public void anchorcallaudio(int other_uid, String token, String nonce) {
        // Both anchor calls share one success callback, so a view that needs to tell audio from
        // video must record which request it sent.
        modelImp.anchorcallaudio(other_uid, token,nonce,new IUserHomeModel.UserHomeModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void getSuccess(UserHomeBean.ContentBean data) {

            }

            @Override
            public void onValidSuccess(String code, String msg) {

            }

            @Override
            public void getReportSuccess(int data) {

            }


            @Override
            public void getLoginFailModelData(String msg) {
                iView.showFailData(msg);
            }

            @Override
            public void onUserAlias() {

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onAnchorCallVideoSuccess(CallVideoBean.ContentBean contentBean) {
                iView.onAnchorCallVideoSuccess(contentBean);
            }

            @Override
            public void onCallAudioSuccess(CallVideoBean.ContentBean contentBean) {

            }

            @Override
            public void onStateSuccess(CallVideoBean.ContentBean contentBean) {

            }

        });
    }



    @Override
    public void medialist(int targetId) {
        // Only onMediaListListSucess and onFail are wired, and the video list goes to the view
        // unchanged.
        modelImp.medialist(targetId, new IUserHomeModel.GetPhtots() {
            @Override
            public void onSuccess(List<UserHomeImage.ContentBean.PhotosBean> data) {

            }

            @Override
            public void showGiftsData(List<GiftBean.ContentBean.DataBean> data) {

            }

            @Override
            public void onFail(String msg) {
                iView.showFailData(msg);
            }

            @Override
            public void onMediaListListSucess(List<VideoListBean.ContentBean.DataBean> data) {
                iView.onMediaListListSucess(data);
            }

            @Override
            public void badgeList(List<BadgeBean> data) {

            }

            @Override
            public void userImpression(List<UserImpressionBean.ContentBean.DataBean> data) {

            }

            @Override
            public void onAccLifeListSuccess(List<LifeListBean.ContentBean.DataBean> data) {

            }

            @Override
            public void intimacy(IntimacyBean.ContentBean.DataBean data) {

            }

            @Override
            public void consumerTop(ConsumerTopBean.ContentBean data) {

            }

            @Override
            public void onGetUploadRecord(UserRecordBean.RecordInfoBean data) {

            }
        });
    }

    @Override
    public void acclifelist(int targetId, int page, int pageSize) {
        // targetId, page and pageSize go to the model unchanged and are not checked here; for
        // example, acclifelist(7, 2, 20) passes 7, 2 and 20 to modelImp.acclifelist as they are.
        modelImp.acclifelist(targetId, page, pageSize, new IUserHomeModel.GetPhtots() {
            @Override
            public void onSuccess(List<UserHomeImage.ContentBean.PhotosBean> data) {

            }

            @Override
            public void showGiftsData(List<GiftBean.ContentBean.DataBean> data) {

            }

            @Override
            public void onFail(String msg) {
                iView.showFailData(msg);
            }

            @Override
            public void onMediaListListSucess(List<VideoListBean.ContentBean.DataBean> data) {

            }

            @Override
            public void badgeList(List<BadgeBean> data) {

            }

            @Override
            public void userImpression(List<UserImpressionBean.ContentBean.DataBean> data) {

            }

            @Override
            public void onAccLifeListSuccess(List<LifeListBean.ContentBean.DataBean> data) {
                // The view receives each page as its own list; the presenter keeps no page state,
                // so merging successive pages is up to the view.
                iView.onAccLifeListSuccess(data);
            }

            @Override
            public void intimacy(IntimacyBean.ContentBean.DataBean data) {

            }

            @Override
            public void consumerTop(ConsumerTopBean.ContentBean data) {

            }

            @Override
            public void onGetUploadRecord(UserRecordBean.RecordInfoBean data) {

            }
        });
    }

    @Override
    public void intimacylist(int targetId, int page, int pageSize) {
        // Paging arguments pass through unchanged as in acclifelist, but the page is delivered
        // through consumerTop rather than intimacy.
        modelImp.intimacylist(targetId, page, pageSize, new IUserHomeModel.GetPhtots() {
            @Override
            public void onSuccess(List<UserHomeImage.ContentBean.PhotosBean> data) {

            }

            @Override
            public void showGiftsData(List<GiftBean.ContentBean.DataBean> data) {

            }

            @Override
            public void onFail(String msg) {
                iView.showFailData(msg);
            }

            @Override
            public void onMediaListListSucess(List<VideoListBean.ContentBean.DataBean> data) {

            }

            @Override
            public void badgeList(List<BadgeBean> data) {

            }

            @Override
            public void userImpression(List<UserImpressionBean.ContentBean.DataBean> data) {

            }

            @Override
            public void onAccLifeListSuccess(List<LifeListBean.ContentBean.DataBean> data) {

            }

            @Override
            public void intimacy(IntimacyBean.ContentBean.DataBean data) {

            }

            @Override
            public void consumerTop(ConsumerTopBean.ContentBean data) {
                // This is the only listener that forwards consumerTop.
                iView.consumerTop(data);
            }

            @Override
            public void onGetUploadRecord(UserRecordBean.RecordInfoBean data) {

            }
        });
    }

    @Override
    public void intimacy(int targetId) {
        // This is a single-item request: success comes through the intimacy callback as one
        // DataBean, not as a list.
        modelImp.intimacy(targetId, new IUserHomeModel.GetPhtots() {
            @Override
            public void onSuccess(List<UserHomeImage.ContentBean.PhotosBean> data) {

            }

            @Override
            public void showGiftsData(List<GiftBean.ContentBean.DataBean> data) {

            }

            @Override
            public void onFail(String msg) {
                iView.showFailData(msg);
            }

            @Override
            public void onMediaListListSucess(List<VideoListBean.ContentBean.DataBean> data) {

            }

            @Override
            public void badgeList(List<BadgeBean> data) {

            }

            @Override
            public void userImpression(List<UserImpressionBean.ContentBean.DataBean> data) {

            }

            @Override
            public void onAccLifeListSuccess(List<LifeListBean.ContentBean.DataBean> data) {

            }

            @Override
            public void intimacy(IntimacyBean.ContentBean.DataBean data) {
                iView.intimacy(data);
            }

            @Override
            public void consumerTop(ConsumerTopBean.ContentBean data) {

            }

            @Override
            public void onGetUploadRecord(UserRecordBean.RecordInfoBean data) {

            }
        });
    }

    @Override
    public void usergift(int targetId) {
        // Only showGiftsData and onFail are wired, and the gift list passes to the view's
        // showGiftsData unchanged.
        modelImp.usergift(targetId, new IUserHomeModel.GetPhtots() {
            @Override
            public void onSuccess(List<UserHomeImage.ContentBean.PhotosBean> data) {

            }

            @Override
            public void showGiftsData(List<GiftBean.ContentBean.DataBean> data) {
                iView.showGiftsData(data);
            }

            @Override
            public void onFail(String msg) {
                iView.showFailData(msg);
            }

            @Override
            public void onMediaListListSucess(List<VideoListBean.ContentBean.DataBean> data) {

            }

            @Override
            public void badgeList(List<BadgeBean> data) {

            }

            @Override
            public void userImpression(List<UserImpressionBean.ContentBean.DataBean> data) {

            }

            @Override
            public void onAccLifeListSuccess(List<LifeListBean.ContentBean.DataBean> data) {

            }

            @Override
            public void intimacy(IntimacyBean.ContentBean.DataBean data) {

            }

            @Override
            public void consumerTop(ConsumerTopBean.ContentBean data) {

            }

            @Override
            public void onGetUploadRecord(UserRecordBean.RecordInfoBean data) {

            }
        });
    }

    @Override
    public void userimpression(int targetId) {
        // Only userImpression and onFail are wired, and the impression list passes to the view
        // unchanged.
        modelImp.userimpression(targetId, new IUserHomeModel.GetPhtots() {
            @Override
            public void onSuccess(List<UserHomeImage.ContentBean.PhotosBean> data) {

            }

            @Override
            public void showGiftsData(List<GiftBean.ContentBean.DataBean> data) {

            }

            @Override
            public void onFail(String msg) {
                iView.showFailData(msg);
            }

            @Override
            public void onMediaListListSucess(List<VideoListBean.ContentBean.DataBean> data) {

            }

            @Override
            public void badgeList(List<BadgeBean> data) {

            }

            @Override
            public void userImpression(List<UserImpressionBean.ContentBean.DataBean> data) {
                iView.userImpression(data);
            }

            @Override
            public void onAccLifeListSuccess(List<LifeListBean.ContentBean.DataBean> data) {

            }

            @Override
            public void intimacy(IntimacyBean.ContentBean.DataBean data) {

            }

            @Override
            public void consumerTop(ConsumerTopBean.ContentBean data) {

            }

            @Override
            public void onGetUploadRecord(UserRecordBean.RecordInfoBean data) {

            }
        });
    }

    @Override
    public void badgelist(int targetId) {
        // Only badgeList and onFail are wired, and the badge list passes to the view unchanged.
        modelImp.badgelist(targetId, new IUserHomeModel.GetPhtots() {
            @Override
            public void onSuccess(List<UserHomeImage.ContentBean.PhotosBean> data) {

            }

            @Override
            public void showGiftsData(List<GiftBean.ContentBean.DataBean> data) {

            }

            @Override
            public void onFail(String msg) {
                iView.showFailData(msg);
            }

            @Override
            public void onMediaListListSucess(List<VideoListBean.ContentBean.DataBean> data) {

            }

            @Override
            public void badgeList(List<BadgeBean> data) {
                iView.badgeList(data);
            }

            @Override
            public void userImpression(List<UserImpressionBean.ContentBean.DataBean> data) {

            }

            @Override
            public void onAccLifeListSuccess(List<LifeListBean.ContentBean.DataBean> data) {

            }

            @Override
            public void intimacy(IntimacyBean.ContentBean.DataBean data) {

            }

            @Override
            public void consumerTop(ConsumerTopBean.ContentBean data) {

            }

            @Override
            public void onGetUploadRecord(UserRecordBean.RecordInfoBean data) {

            }
        });
    }

    @Override
    public void getRecord(int targetId) {
        // Success arrives through onGetUploadRecord and is handed to the view's getRecord, the
        // only route to that callback.
        modelImp.getRecord(targetId, new IUserHomeModel.GetPhtots() {
            @Override
            public void onSuccess(List<UserHomeImage.ContentBean.PhotosBean> data) {

            }

            @Override
            public void showGiftsData(List<GiftBean.ContentBean.DataBean> data) {

            }

            // Left empty, so a failed getRecord produces no view call at all, and the view gets no
            // sign that the record request ended.
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onMediaListListSucess(List<VideoListBean.ContentBean.DataBean> data) {

            }

            @Override
            public void badgeList(List<BadgeBean> data) {

            }

            @Override
            public void userImpression(List<UserImpressionBean.ContentBean.DataBean> data) {

            }

            @Override
            public void onAccLifeListSuccess(List<LifeListBean.ContentBean.DataBean> data) {

            }

            @Override
            public void intimacy(IntimacyBean.ContentBean.DataBean data) {

            }

            @Override
            public void consumerTop(ConsumerTopBean.ContentBean data) {

            }

            @Override
            public void onGetUploadRecord(UserRecordBean.RecordInfoBean data) {
                iView.getRecord(data);
            }
        });
    }

    @Override
    public void setUserAlias(String alias, int targetId) {
        // The argument order is alias then targetId, and the model call keeps that same order.
        modelImp.setUserAlias(alias, targetId, new IUserHomeModel.UserHomeModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void getSuccess(UserHomeBean.ContentBean data) {

            }

            @Override
            public void onValidSuccess(String code, String msg) {

            }

            @Override
            public void getReportSuccess(int data) {

            }


            @Override
            public void getLoginFailModelData(String msg) {
                iView.showFailData(msg);
            }

            @Override
            public void onUserAlias() {
                // This is the only listener that forwards onUserAlias, which carries no payload,
                // so the view learns only that the model reported success.
                iView.onUserAlias();
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onAnchorCallVideoSuccess(CallVideoBean.ContentBean contentBean) {
                // onAnchorCallVideoSuccess is forwarded here too, so the view's
                // onAnchorCallVideoSuccess can also fire during an alias update, not only after an
                // anchor call.
                iView.onAnchorCallVideoSuccess(contentBean);
            }

            @Override
            public void onCallAudioSuccess(CallVideoBean.ContentBean callAudioChat) {

            }

            @Override
            public void onStateSuccess(CallVideoBean.ContentBean contentBean) {

            }

        });
    }
}
