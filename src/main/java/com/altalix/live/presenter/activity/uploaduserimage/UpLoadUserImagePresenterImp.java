/*
 * Relays photo and video management requests from the view to UpLoadUserImageModelImp and passes
 * the model's answers back. Each method passes a new UpLoadUserImageModel listener that implements
 * every callback of that interface but forwards only the ones that belong to the request; the rest
 * are empty. Failures reach the view as showFailData, taken from getLoginFailModelData, or as
 * removePhotoErro, depending on the method. removephoto and removevideo do not forward
 * onSubscribe.
 */
package com.altalix.live.presenter.activity.uploaduserimage;

import com.altalix.live.bean.UserHomeImage;
import com.altalix.live.bean.VideoListBean;
import com.altalix.live.model.activity.uploaduserimage.IUpLoadUserImageModel;
import com.altalix.live.model.activity.uploaduserimage.UpLoadUserImageModelImp;

import java.util.List;

public class UpLoadUserImagePresenterImp implements UpLoadUserImageIPresenter.IUpLoadUserImagePresenter {
    private final UpLoadUserImageIPresenter.IUpLoadUserImageView iView;
    /**
     * The model is created by this presenter and shared by all six requests.
     */
    private final UpLoadUserImageModelImp modelImp;

    public UpLoadUserImagePresenterImp(UpLoadUserImageIPresenter.IUpLoadUserImageView iView) {
        this.iView = iView;
        // The view receives this presenter before modelImp is assigned, so no request may be
        // started from inside getPresenter.
        this.iView.getPresenter(this);
        this.modelImp = new UpLoadUserImageModelImp();
    }

    @Override
    public void getphotos(int other_uid, int pageId, int pageSize) {
        // other_uid, pageId and pageSize go to the model unchanged; only the photo list, failures,
        // subscribe and completion are forwarded.
        modelImp.getphotos(other_uid, pageId, pageSize, new IUpLoadUserImageModel.UpLoadUserImageModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void removephotoSucess() {

            }

            @Override
            public void removePhotoErro(String erro) {

            }

            @Override
            public void setlockSucess() {

            }

            @Override
            public void setaccVideoSucess() {

            }

            @Override
            public void removeVideoSucess() {

            }

            @Override
            public void showMediaListSucess(List<VideoListBean.ContentBean.DataBean> dataBeans) {

            }
            @Override
            public void showUserImages(List<UserHomeImage.ContentBean.PhotosBean> content) {
                // The presenter passes the list reference straight through without copying it, so
                // it does no paging or merging.
                iView.showUserImages(content);
            }

            @Override
            public void getLoginFailModelData(String erro) {
                iView.showFailData(erro);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

        });
    }

    @Override
    public void medialist(int pageIndex, int other_uid) {
        // pageIndex and other_uid go to the model unchanged. Each page is forwarded as received,
        // and no earlier pages are merged here.
        modelImp.medialist(pageIndex, other_uid, new IUpLoadUserImageModel.UpLoadUserImageModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void removephotoSucess() {

            }

            @Override
            public void removePhotoErro(String erro) {

            }

            @Override
            public void setlockSucess() {

            }

            @Override
            public void setaccVideoSucess() {

            }

            @Override
            public void removeVideoSucess() {

            }

            @Override
            public void showUserImages(List<UserHomeImage.ContentBean.PhotosBean> content) {

            }

            @Override
            public void getLoginFailModelData(String erro) {
                iView.showFailData(erro);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void showMediaListSucess(List<VideoListBean.ContentBean.DataBean> dataBeans) {
                iView.showMediaListSucess(dataBeans);
            }
        });
    }

    @Override
    public void setlock(String mids, int lock, int type) {
        // mids is a String here, unlike the int ids of the remove calls. Errors go to showFailData,
        // not to removePhotoErro.
        modelImp.setlock(mids, lock, type, new IUpLoadUserImageModel.UpLoadUserImageModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void removephotoSucess() {

            }

            @Override
            public void removePhotoErro(String erro) {

            }

            // setlockSucess carries no data, so the view must already know which mids and lock
            // value it asked for.
            @Override
            public void setlockSucess() {
                iView.setlockSucess();
            }

            @Override
            public void setaccVideoSucess() {

            }

            @Override
            public void removeVideoSucess() {

            }

            @Override
            public void showMediaListSucess(List<VideoListBean.ContentBean.DataBean> dataBeans) {

            }

            @Override
            public void showUserImages(List<UserHomeImage.ContentBean.PhotosBean> content) {

            }

            @Override
            public void getLoginFailModelData(String erro) {
                iView.showFailData(erro);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });
    }

    @Override
    public void setaccvideo(String id) {
        // The id is a String here, unlike the int id of removevideo. Errors can arrive on either
        // removePhotoErro or showFailData, so the view must handle both for this request.
        modelImp.setaccvideo(id, new IUpLoadUserImageModel.UpLoadUserImageModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void removephotoSucess() {

            }

            @Override
            public void removePhotoErro(String erro) {
                iView.removePhotoErro(erro);
            }

            @Override
            public void setlockSucess() {

            }

            @Override
            public void setaccVideoSucess() {
                iView.setaccVideoSucess();
            }

            @Override
            public void removeVideoSucess() {

            }

            @Override
            public void showMediaListSucess(List<VideoListBean.ContentBean.DataBean> dataBeans) {

            }

            @Override
            public void showUserImages(List<UserHomeImage.ContentBean.PhotosBean> content) {

            }

            @Override
            public void getLoginFailModelData(String erro) {
                iView.showFailData(erro);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });
    }

    @Override
    public void removephoto(int id) {
        // Only removephotoSucess, removePhotoErro and onComplete are forwarded; neither
        // onSubscribe nor getLoginFailModelData reaches the view for this request.
        modelImp.removephoto(id, new IUpLoadUserImageModel.UpLoadUserImageModel() {
            @Override
            public void onSubscribe() {

            }

            @Override
            public void removephotoSucess() {
                iView.removephotoSucess();

            }

            @Override
            public void removePhotoErro(String erro) {
                iView.removePhotoErro(erro);
            }

            @Override
            public void setlockSucess() {

            }

            @Override
            public void setaccVideoSucess() {

            }

            @Override
            public void removeVideoSucess() {

            }

            @Override
            public void showMediaListSucess(List<VideoListBean.ContentBean.DataBean> dataBeans) {

            }

            @Override
            public void showUserImages(List<UserHomeImage.ContentBean.PhotosBean> content) {

            }

            @Override
            public void getLoginFailModelData(String erro) {

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });
    }

    @Override
    public void removevideo(int id) {
        // Success, showFailData errors and completion are forwarded, but onSubscribe is not; a
        // removePhotoErro from the model is dropped here.
        modelImp.removevideo(id, new IUpLoadUserImageModel.UpLoadUserImageModel() {
            @Override
            public void onSubscribe() {

            }

            @Override
            public void removephotoSucess() {

            }

            @Override
            public void removePhotoErro(String erro) {

            }

            @Override
            public void setlockSucess() {

            }

            @Override
            public void setaccVideoSucess() {

            }

            @Override
            public void removeVideoSucess() {
                iView.removeVideoSucess();
            }

            @Override
            public void showMediaListSucess(List<VideoListBean.ContentBean.DataBean> dataBeans) {

            }

            @Override
            public void showUserImages(List<UserHomeImage.ContentBean.PhotosBean> content) {

            }

            @Override
            public void getLoginFailModelData(String erro) {
                iView.showFailData(erro);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });
    }
}
