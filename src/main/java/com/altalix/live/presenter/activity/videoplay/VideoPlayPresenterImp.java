/*
 * Turns video-play requests from the view into calls on VideoPlayModelImp. Each call passes an
 * anonymous VideoPlayModel callback that relays only the result that request needs back to the
 * view. The constructor hands this presenter to the view before creating the model, and neither
 * reference changes afterwards. Requests differ in which lifecycle hooks they forward: videolist
 * skips the start hook, medialist skips both start and completion, and praise, setrelation and
 * shareInfo forward all three.
 */
package com.altalix.live.presenter.activity.videoplay;

import com.altalix.live.bean.PraiseBean;
import com.altalix.live.bean.SetRelationBean;
import com.altalix.live.bean.ShareInfoBean;
import com.altalix.live.bean.VideoListBean;
import com.altalix.live.model.activity.videoplay.IVideoPlayModel;
import com.altalix.live.model.activity.videoplay.VideoPlayModelImp;

import java.util.List;

public class VideoPlayPresenterImp implements VideoPlayPresenter.IVideoPlayPresenter {

    /**
     * Created once in the constructor and shared by every request; each call passes a fresh
     * callback object rather than reusing one.
     */
    private final VideoPlayModelImp modelImp;
    /**
     * Held as a raw type, so the view's type parameter is not checked at these calls; every
     * callback below reports to this single view.
     */
    private final VideoPlayPresenter.IVideoPlayView iView;

    public VideoPlayPresenterImp(VideoPlayPresenter.IVideoPlayView iView) {
        this.iView = iView;
        // Runs while modelImp is still null, so the view must not issue requests from inside
        // getPresenter.
        this.iView.getPresenter(this);
        modelImp = new VideoPlayModelImp();
    }

    @Override
    public void videolist(int page,int size) {
        // Page and size pass through unchanged; failure, completion and the video list reach the
        // view, but onSubscribe is left empty, so the view gets no start signal for this load.
        modelImp.videolist(page, size, new IVideoPlayModel.VideoPlayModel() {
            @Override
            public void onSubscribe() {

            }

            @Override
            public void onFail(String mes) {
                iView.onFail(mes);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onVideoListSuccess(List<VideoListBean.ContentBean.DataBean> list) {
                iView.onVideoListSuccess(list);
            }

            @Override
            public void onMediaListSuccess(List<VideoListBean.ContentBean.DataBean> list) {

            }

            @Override
            public void onPraiseSuccess(PraiseBean.ContentBean dataBean) {

            }

            @Override
            public void onSetRelationSuccess(SetRelationBean.ContentBean.DataBean dataBean) {

            }

            @Override
            public void onShareInfoSuccess(ShareInfoBean.ContentBean.DataBean dataBean) {

            }
        });
    }

    @Override
    public void medialist(int pageid,int pagesize, int other_uid) {
        // Forwards only failure and the media list; with onComplete left empty, the view learns
        // that this request has ended only through onMediaListSuccess or onFail.
        modelImp.medialist(pageid,pagesize, other_uid, new IVideoPlayModel.VideoPlayModel() {
            @Override
            public void onSubscribe() {

            }

            @Override
            public void onFail(String mes) {
                iView.onFail(mes);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onVideoListSuccess(List<VideoListBean.ContentBean.DataBean> list) {

            }

            @Override
            public void onMediaListSuccess(List<VideoListBean.ContentBean.DataBean> list) {
                // The list reference is handed to the view as received, without filtering.
                iView.onMediaListSuccess(list);
            }

            @Override
            public void onPraiseSuccess(PraiseBean.ContentBean dataBean) {

            }

            @Override
            public void onSetRelationSuccess(SetRelationBean.ContentBean.DataBean dataBean) {

            }

            @Override
            public void onShareInfoSuccess(ShareInfoBean.ContentBean.DataBean dataBean) {

            }
        });
    }

    @Override
    public void praise(int vid,int type,int other_uid) {
        // vid, type and other_uid go to the model untouched; this callback forwards start, failure
        // and completion plus the praise result, which arrives as PraiseBean.ContentBean rather
        // than a nested DataBean.
        modelImp.praise(vid, type, other_uid, new IVideoPlayModel.VideoPlayModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onFail(String mes) {
                iView.onFail(mes);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onVideoListSuccess(List<VideoListBean.ContentBean.DataBean> list) {

            }

            @Override
            public void onMediaListSuccess(List<VideoListBean.ContentBean.DataBean> list) {

            }

            @Override
            public void onPraiseSuccess(PraiseBean.ContentBean dataBean) {
                iView.onPraiseSuccess(dataBean);
            }

            @Override
            public void onSetRelationSuccess(SetRelationBean.ContentBean.DataBean dataBean) {

            }

            @Override
            public void onShareInfoSuccess(ShareInfoBean.ContentBean.DataBean dataBean) {

            }
        });
    }

    @Override
    public void setrelation(int user_id, String relation) {
        // Same full-lifecycle forwarding as praise; user_id and the relation string are passed
        // through without any checks here.
        modelImp.setrelation(user_id, relation, new IVideoPlayModel.VideoPlayModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onFail(String mes) {
                iView.onFail(mes);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onVideoListSuccess(List<VideoListBean.ContentBean.DataBean> list) {

            }

            @Override
            public void onMediaListSuccess(List<VideoListBean.ContentBean.DataBean> list) {

            }

            @Override
            public void onPraiseSuccess(PraiseBean.ContentBean dataBean) {

            }

            @Override
            public void onSetRelationSuccess(SetRelationBean.ContentBean.DataBean dataBean) {
                iView.onSetRelationSuccess(dataBean);
            }

            @Override
            public void onShareInfoSuccess(ShareInfoBean.ContentBean.DataBean dataBean) {

            }
        });
    }

    @Override
    public void shareInfo(int vid) {
        // Forwards start, failure and completion, and delivers the share data for the given vid
        // through onShareInfoSuccess; the other result hooks are empty and would drop anything the
        // model sent to them.
        modelImp.shareInfo(vid, new IVideoPlayModel.VideoPlayModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onFail(String mes) {
                iView.onFail(mes);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onVideoListSuccess(List<VideoListBean.ContentBean.DataBean> list) {

            }

            @Override
            public void onMediaListSuccess(List<VideoListBean.ContentBean.DataBean> list) {

            }

            @Override
            public void onPraiseSuccess(PraiseBean.ContentBean dataBean) {

            }

            @Override
            public void onSetRelationSuccess(SetRelationBean.ContentBean.DataBean dataBean) {

            }

            @Override
            public void onShareInfoSuccess(ShareInfoBean.ContentBean.DataBean dataBean) {

                iView.onShareInfoSuccess(dataBean);
            }
        });
    }
}
