/*
 * Declares paged photo and media list requests plus setlock, setaccvideo and removal requests, all
 * reporting through one UpLoadUserImageModel listener.
 */
package com.altalix.live.model.activity.uploaduserimage;

import com.altalix.live.bean.UserHomeImage;
import com.altalix.live.bean.VideoListBean;

import java.util.List;

public interface IUpLoadUserImageModel {

    void getphotos(int other_uid, int pageId, int pageSize, UpLoadUserImageModel listen);

    void medialist(int pageId, int other_uid, UpLoadUserImageModel listen);

    void setlock(String mids, int lock, int type, UpLoadUserImageModel upLoadUserImageModel);

    void removevideo(int video_id, UpLoadUserImageModel listen);

    void removephoto(int photo_id, UpLoadUserImageModel listen);


    void setaccvideo(String video_id, UpLoadUserImageModel listen);


    interface UpLoadUserImageModel {

        /**
         * Takes no Disposable, so a listener cannot cancel a request through this callback.
         */
        void onSubscribe();

        void getLoginFailModelData(String str);

        void onComplete();

        void showUserImages(List<UserHomeImage.ContentBean.PhotosBean> photos);

        void setlockSucess();

        void showMediaListSucess(List<VideoListBean.ContentBean.DataBean> data);

        void setaccVideoSucess();

        /**
         * This is the failure callback for both removal requests; the other requests fail through
         * getLoginFailModelData.
         */
        void removePhotoErro(String str);

        void removeVideoSucess();

        void removephotoSucess();
    }
}
