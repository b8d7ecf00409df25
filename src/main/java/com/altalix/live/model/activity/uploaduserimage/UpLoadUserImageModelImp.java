/*
 * Implements the photo and media list requests and the setlock, setaccvideo and removal requests.
 * Each adds its parameters to HttpNetUtil's base map, posts it through RetrofitUtils and turns the
 * RxJava response into UpLoadUserImageModel callbacks. A response with code "0" produces the
 * matching success callback. Any other code sends the server message to a failure callback:
 * removePhotoErro for both removals, getLoginFailModelData elsewhere. Transport errors use the
 * same failure callback and are followed by onComplete, so onComplete arrives once per request
 * whichever way it ends. The listener's onSubscribe is called without the Disposable.
 */
package com.altalix.live.model.activity.uploaduserimage;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.ResposeTypeBean;
import com.altalix.live.bean.UserHomeImage;
import com.altalix.live.bean.VideoListBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class UpLoadUserImageModelImp implements IUpLoadUserImageModel {


    @Override
    public void getphotos(int other_uid, int pageId, int pageSize, final UpLoadUserImageModel upLoadUserImageModel) {
        // The three arguments go into the body unchanged under their own names; no range checks
        // are made here.
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("other_uid", other_uid);
        map.put("pageId", pageId);
        map.put("pageSize", pageSize);
        RetrofitUtils.instanceApi(false, true).getphotos(HttpNetUtil.createRequestBody(map)).subscribe(new Observer<UserHomeImage>() {
            @Override
            public void onSubscribe(Disposable d) {
                // This only signals the start; the Disposable stays inside this observer, so the
                // listener has no handle to cancel the request.
                upLoadUserImageModel.onSubscribe();
            }

            @Override
            public void onNext(UserHomeImage Bean) {

                // A code of "0" hands the photos list from the content straight to showUserImages.
                if (Bean.getCode().equals("0")) {
                    upLoadUserImageModel.showUserImages(Bean.getContent().getPhotos());
                } else {
                    upLoadUserImageModel.getLoginFailModelData(Bean.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                upLoadUserImageModel.getLoginFailModelData(e.getMessage());
                // Both terminal paths end in the listener's onComplete, and RxJava delivers only
                // one of onError and onComplete, so the listener sees it once.
                upLoadUserImageModel.onComplete();
            }

            @Override
            public void onComplete() {
                upLoadUserImageModel.onComplete();
            }
        });

    }

    @Override
    public void medialist(int pageId,int other_uid, final UpLoadUserImageModel upLoadUserImageModel) {


        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("pageId", pageId);
        // Page size is fixed at 20 here, unlike getphotos where the caller chooses it; pageId
        // still comes from the caller.
        map.put("pageSize", 20);
        map.put("other_uid", other_uid);

        RetrofitUtils.instanceApi(false, true).medialist(HttpNetUtil.createRequestBody(map)).subscribe(new Observer<VideoListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                upLoadUserImageModel.onSubscribe();
            }

            @Override
            public void onNext(VideoListBean bean) {
                if (bean.getCode().equals("0")) {
                    // With code "0" but empty or null content, neither success nor failure is
                    // reported and only onComplete follows, so the listener must not wait for
                    // showMediaListSucess.
                    if (ObjectUtils.isNotEmpty(bean.getContent())) {
                        upLoadUserImageModel.showMediaListSucess(bean.getContent().getData());
                    }
                } else {
                    upLoadUserImageModel.getLoginFailModelData(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                upLoadUserImageModel.getLoginFailModelData(e.getMessage());
                upLoadUserImageModel.onComplete();
            }

            @Override
            public void onComplete() {
                upLoadUserImageModel.onComplete();
            }
        });

    }

    @Override
    public void setlock(String mids, int lock, int type, final UpLoadUserImageModel upLoadUserImageModel) {


        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        // mids goes in as one string in whatever format the caller built; lock and type are sent
        // as plain ints.
        map.put("mids", mids);
        map.put("lock", lock);
        map.put("type", type);
        // Unlike the two list queries, setlock, both removals and setaccvideo pass false as the
        // second RetrofitUtils flag.
        RetrofitUtils.instanceApi(false, false).setlock(HttpNetUtil.createRequestBody(map)).subscribe(new Observer<ResposeTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                upLoadUserImageModel.onSubscribe();
            }

            @Override
            public void onNext(ResposeTypeBean bean) {
                if (bean.getCode().equals("0")) {
                    upLoadUserImageModel.setlockSucess();
                } else {
                    upLoadUserImageModel.getLoginFailModelData(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                upLoadUserImageModel.getLoginFailModelData(e.getMessage());
                upLoadUserImageModel.onComplete();
            }

            @Override
            public void onComplete() {
                upLoadUserImageModel.onComplete();
            }
        });

    }

    @Override
    public void removevideo(int video_id, final UpLoadUserImageModel upLoadUserImageModel) {


        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("video_id", video_id);
        RetrofitUtils.instanceApi(false, false).removevideo(HttpNetUtil.createRequestBody(map)).subscribe(new Observer<ResposeTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                upLoadUserImageModel.onSubscribe();
            }

            @Override
            public void onNext(ResposeTypeBean Bean) {

                if (Bean.getCode().equals("0")) {
                    upLoadUserImageModel.removeVideoSucess();
                } else {
                    // Video removal failures share removePhotoErro with removephoto, so a listener
                    // running both requests should track which one is pending.
                    upLoadUserImageModel.removePhotoErro(Bean.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                // A transport error reaches the same removePhotoErro callback as a refused
                // removal, then onComplete.
                upLoadUserImageModel.removePhotoErro(e.getMessage());
                upLoadUserImageModel.onComplete();
            }

            @Override
            public void onComplete() {
                upLoadUserImageModel.onComplete();
            }
        });


    }

    @Override
    public void removephoto(int photo_id, final UpLoadUserImageModel upLoadUserImageModel) {


        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("photo_id", photo_id);
        RetrofitUtils.instanceApi(false, false).removephoto(HttpNetUtil.createRequestBody(map)).subscribe(new Observer<ResposeTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                upLoadUserImageModel.onSubscribe();
            }

            @Override
            public void onNext(ResposeTypeBean Bean) {

                if (Bean.getCode().equals("0")) {
                    // removephotoSucess carries no data; this method returns no refreshed list.
                    upLoadUserImageModel.removephotoSucess();
                } else {
                    upLoadUserImageModel.removePhotoErro(Bean.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                upLoadUserImageModel.removePhotoErro(e.getMessage());
                upLoadUserImageModel.onComplete();
            }

            @Override
            public void onComplete() {
                upLoadUserImageModel.onComplete();
            }
        });



    }

    @Override
    public void setaccvideo(String video_id, final UpLoadUserImageModel upLoadUserImageModel) {

        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        // The id arrives as a String but is sent as an int, so "12" becomes 12. For text such as
        // "12a", Integer.parseInt throws NumberFormatException before any request starts, and no
        // callback fires.
        map.put("video_id", Integer.parseInt(video_id));
        RetrofitUtils.instanceApi(false, false).setaccvideo(HttpNetUtil.createRequestBody(map)).subscribe(new Observer<ResposeTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                upLoadUserImageModel.onSubscribe();
            }

            @Override
            public void onNext(ResposeTypeBean bean) {
                if (bean.getCode().equals("0")) {
                    // setaccVideoSucess carries no data; other codes go to getLoginFailModelData
                    // with the server message.
                    upLoadUserImageModel.setaccVideoSucess();
                } else {
                    upLoadUserImageModel.getLoginFailModelData(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                upLoadUserImageModel.getLoginFailModelData(e.getMessage());
                upLoadUserImageModel.onComplete();
            }

            @Override
            public void onComplete() {
                upLoadUserImageModel.onComplete();
            }
        });


    }
}
