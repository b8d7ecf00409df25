/*
 * Defines the contract for a screen that pages through, removes and locks a user's photos and
 * videos. IUpLoadUserImagePresenter holds the requests, and IUpLoadUserImageView holds the
 * callbacks that report each result.
 */
package com.altalix.live.presenter.activity.uploaduserimage;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.UserHomeImage;
import com.altalix.live.bean.VideoListBean;

import java.util.List;

public interface UpLoadUserImageIPresenter {
    interface IUpLoadUserImagePresenter {
        void getphotos(int other_uid, int pageId, int pageSize);

        void removephoto(int id);

        void setlock(String mids, int lock ,int type);

        void setaccvideo(String id);

        void removevideo(int id);
        void medialist(int pageIndex, int other_uid);

    }

    interface IUpLoadUserImageView<T> extends BaseView<UpLoadUserImageIPresenter.IUpLoadUserImagePresenter> {
        void showFailData(String erro);

        void onSubscribe();

        void showUserImages(List<UserHomeImage.ContentBean.PhotosBean> uploadsPhotos);

        void onComplete();

        //删除图片成功
        void removephotoSucess();
        /**
         * In the presenter implementation, removephoto and setaccvideo report errors here; all
         * other failures go to showFailData.
         */
        void removePhotoErro(String erro);
        //设置锁状态
        void setlockSucess();

        void setaccVideoSucess();

        void removeVideoSucess();

        void showMediaListSucess(List<VideoListBean.ContentBean.DataBean> dataBeans);
    }
}
