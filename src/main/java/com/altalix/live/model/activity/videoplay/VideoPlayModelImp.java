/*
 * Implements the video-play requests by adding each method's parameters to the map from
 * HttpNetUtil, posting it as a request body through the API from RetrofitUtils, and passing the
 * response on to the caller's callback. Every method follows the same path: onSubscribe is
 * forwarded first, and a response with code "0" goes to the matching success method. Any other
 * code goes to onFail with the server message, and a transport error goes to onFail with the text
 * "404". No state is kept between calls, so each request stands on its own.
 */
package com.altalix.live.model.activity.videoplay;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.PraiseBean;
import com.altalix.live.bean.SetRelationBean;
import com.altalix.live.bean.ShareInfoBean;
import com.altalix.live.bean.VideoListBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class VideoPlayModelImp implements IVideoPlayModel{


    /*
    * 点赞
    * */
    @Override
    public void praise(int vid, int type, int other_uid, final VideoPlayModel callback) {

        // The request keys are added on top of the map returned by getHttpValue(), and the body is
        // built from whatever that map holds when createRequestBody is called.
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("vid", vid);
        map.put("other_uid", other_uid);
        map.put("type", type);
        // The returned Observable is subscribed directly, and the Disposable handed to onSubscribe
        // is not kept.
        RetrofitUtils.instanceApi(false,true).showpraise(HttpNetUtil.createRequestBody(map))
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe();
                    }

                    @Override
                    public void onNext(PraiseBean bean) {

                        // Code "0" hands the whole content to onPraiseSuccess; any other code, for
                        // example "1", sends the server msg to onFail instead.
                        if (bean.getCode().equals("0")) {
                            callback.onPraiseSuccess(bean.getContent());
                        }else {
                            callback.onFail(bean.getMsg());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava ends a stream with either onError or onComplete, never both, so
                        // calling onComplete here makes the caller's onComplete fire on the error
                        // path too.
                        callback.onFail("404");
                        callback.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        callback.onComplete();
                    }
                });
    }


    /*
   * 分享
   * */
    @Override
    public void shareInfo(int vid, final VideoPlayModel callback) {

            Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
            map.put("vid", vid);
            RetrofitUtils.instanceApi(false,true).shareInfo(HttpNetUtil.createRequestBody(map))
                    .subscribe(new Observer<ShareInfoBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            callback.onSubscribe();

                        }

                        @Override
                        public void onNext(ShareInfoBean bean) {

                            if (bean.getCode().equals("0")) {

                                // Unlike praise, only the data part of the content is passed on.
                                callback.onShareInfoSuccess(bean.getContent().getData());

                            }else {
                                callback.onFail(bean.getMsg());
                            }


                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onFail("404");
                            callback.onComplete();
                        }

                        @Override
                        public void onComplete() {
                            callback.onComplete();

                        }
                    });
        }



    /**
     * 处理信息
     *
     * @param other_uid
     * @param myCallBack
     */
    @Override
    public void setrelation( int other_uid, String type ,final VideoPlayModel myCallBack) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();

        map.put("other_uid", other_uid);
        // type arrives as a String but is sent as an int. A non-numeric value such as "a" throws
        // NumberFormatException here, before any request is made or any callback runs.
        map.put("type", Integer.parseInt(type));

        RetrofitUtils.instanceApi(false,true).setrelation(HttpNetUtil.createRequestBody(map))
                .subscribe(new Observer<SetRelationBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        myCallBack.onSubscribe();

                    }

                    @Override
                    public void onNext(SetRelationBean bean) {

                              if (bean.getCode().equals("0")) {
                            myCallBack.onSetRelationSuccess(bean.getContent().getData());
                        }else {
                                  myCallBack.onFail(bean.getMsg());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        myCallBack.onFail("404");
                        myCallBack.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        myCallBack.onComplete();
                    }
                });
    }



    /**
     * 获取视频列表
     *
     * @param pageid
     * @param pagesize
     * @param myCallBack
     */
    @Override
    public void videolist(int pageid, int pagesize,final VideoPlayModel myCallBack) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();

        // The paging keys are camel-case pageId and pageSize, while the other parameters use
        // snake_case, such as other_uid.
        map.put("pageId", pageid);
        map.put("pageSize", pagesize);

        RetrofitUtils.instanceApi(false,true).showlist(HttpNetUtil.createRequestBody(map))
                .subscribe(new Observer<VideoListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        myCallBack.onSubscribe();

                    }

                    @Override
                    public void onNext(VideoListBean bean) {

                        if (bean.getCode().equals("0")) {
                            myCallBack.onVideoListSuccess(bean.getContent().getData());
                        }else {
                            myCallBack.onFail(bean.getMsg());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // In this method a transport error calls only onFail, so the caller's
                        // onComplete does not fire for a failed list request.
                        myCallBack.onFail("404");
                    }

                    @Override
                    public void onComplete() {
                        myCallBack.onComplete();
                    }
                });
    }

    /**
     * 获取视频列表
     *
     * @param pageid
     * @param pagesize
     * @param myCallBack
     */
    @Override
    public void medialist(int pageid, int pagesize, int other_uid, final VideoPlayModel myCallBack) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();

        map.put("pageId", pageid);
        map.put("pageSize", pagesize);
        // Same paging keys as videolist, plus other_uid; the response has the same VideoListBean
        // shape.
        map.put("other_uid", other_uid);

        RetrofitUtils.instanceApi(false,true).medialist(HttpNetUtil.createRequestBody(map))
                .subscribe(new Observer<VideoListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        myCallBack.onSubscribe();

                    }

                    @Override
                    public void onNext(VideoListBean bean) {

                        if (bean.getCode().equals("0")) {
                            // When the code is "0" but the content is empty, neither
                            // onMediaListSuccess nor onFail is called for that response.
                            if (ObjectUtils.isNotEmpty(bean.getContent())) {
                                myCallBack.onMediaListSuccess(bean.getContent().getData());
                            }
                        }else {
                            myCallBack.onFail(bean.getMsg());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        myCallBack.onFail("404");
                        myCallBack.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        myCallBack.onComplete();
                    }
                });
    }

}
