/*
 * Declares the paired contracts for a video playback screen: IVideoPlayPresenter accepts list
 * paging, praise, relation and share requests, and IVideoPlayView receives start and end hooks,
 * failure text and one typed result per request.
 */
package com.altalix.live.presenter.activity.videoplay;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.PraiseBean;
import com.altalix.live.bean.SetRelationBean;
import com.altalix.live.bean.ShareInfoBean;
import com.altalix.live.bean.VideoListBean;

import java.util.List;

public interface VideoPlayPresenter {
    /**
     * The view is bound to its presenter through BaseView, whose type argument fixes the presenter
     * interface; no method here uses the type parameter T.
     */
    interface IVideoPlayView<T> extends BaseView<VideoPlayPresenter.IVideoPlayPresenter> {
        void onSubscribe();

        void onFail(String mes);

        void onComplete();

        void onVideoListSuccess(List<VideoListBean.ContentBean.DataBean> list);

        void onMediaListSuccess(List<VideoListBean.ContentBean.DataBean> list);

        void onPraiseSuccess(PraiseBean.ContentBean dataBean);

        void onSetRelationSuccess(SetRelationBean.ContentBean.DataBean dataBean);

        void onShareInfoSuccess(ShareInfoBean.ContentBean.DataBean dataBean);
    }


    interface IVideoPlayPresenter {
        void videolist(int page,int size);

        void medialist(int pageid,int pagesize, int other_uid);

        void praise(int vid,int type,int other_uid);

        void setrelation(int user_id,String relation);

        void shareInfo(int vid);
    }
}
