/*
 * Declares the video-play requests for relation, praise, share info and two paged lists. Each
 * takes a VideoPlayModel callback that receives a typed success, a failure message, and subscribe
 * and complete notices.
 */
package com.altalix.live.model.activity.videoplay;

import com.altalix.live.bean.PraiseBean;
import com.altalix.live.bean.SetRelationBean;
import com.altalix.live.bean.ShareInfoBean;
import com.altalix.live.bean.VideoListBean;

import java.util.List;

public interface IVideoPlayModel {



    public void setrelation(int otherUid, String type, VideoPlayModel myCallBack);


    public void praise( int vid, int type, int other_uid, VideoPlayModel myCallBack);


    public void shareInfo(int vid, VideoPlayModel myCallBack);


    void videolist(int pageid, int pagesize, VideoPlayModel myCallBack);



    void medialist(int pageid, int pagesize,  int other_uid, VideoPlayModel myCallBack);

    /**
     * Callback for the requests above. Each request has its own success method, while onFail,
     * onSubscribe and onComplete are shared by all of them.
     */
    interface VideoPlayModel {

        void onPraiseSuccess(PraiseBean.ContentBean bean);

        void onSetRelationSuccess(SetRelationBean.ContentBean.DataBean bean);

        void onShareInfoSuccess(ShareInfoBean.ContentBean.DataBean datas);

        void onFail(String errMsg);

        void onComplete();

        void onSubscribe();

        void onVideoListSuccess(List<VideoListBean.ContentBean.DataBean> datas);

        void onMediaListSuccess(List<VideoListBean.ContentBean.DataBean> datas);
    }


}
