/*
 * Relays share results from ShareModelImp to the view and translates the model's onFail into the
 * view's onFailData. sharecenter forwards only its success and failure, while shareInfo also
 * forwards onSubscribe and onComplete, so those two view callbacks run only for the share-info
 * request.
 */
package com.altalix.live.presenter.activity.share;

import com.altalix.live.bean.ShareCenterBean;
import com.altalix.live.bean.ShareInfoBean;
import com.altalix.live.model.activity.share.IShareModel;
import com.altalix.live.model.activity.share.ShareModelImp;

public class SharePresenterImp implements SharePresenter.ISharePresenter{
    private final SharePresenter.IShareView iView;
    /**
     * Created in the constructor and not shared with other presenters.
     */
    private final ShareModelImp modelImp;

    public SharePresenterImp(SharePresenter.IShareView iView) {
        this.iView = iView;
        // modelImp is set on the next line, so the view must not start a request from inside
        // getPresenter.
        this.iView.getPresenter(this);
        modelImp = new ShareModelImp();
    }

    @Override
    public void sharecenter(int type) {
        modelImp.sharecenter(type , new IShareModel.ShareModel() {
            @Override
            public void onSubscribe() {

            }

            // The model reports errors as onFail, and the message is passed on unchanged under the
            // view's name onFailData.
            @Override
            public void onFail(String errmessage) {
                iView.onFailData(errmessage);
            }

            @Override
            public void onComplete() {

            }

            // A share-center request does not deliver share info to the view, so this callback is
            // dropped.
            @Override
            public void onShareInfoSuccess(ShareInfoBean.ContentBean.DataBean shareinfo) {

            }

            @Override
            public void onShareRecenterSuccess(ShareCenterBean.ContentBean  contentBean) {
                iView.onShareRecenterSuccess(contentBean);
            }
        });
    }

    @Override
    public void shareInfo() {
        modelImp.shareInfo(new IShareModel.ShareModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onFail(String errmessage) {
                iView.onFailData(errmessage);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onShareInfoSuccess(ShareInfoBean.ContentBean.DataBean shareinfo) {
                iView.onShareInfoSuccess(shareinfo);
            }

            @Override
            public void onShareRecenterSuccess(ShareCenterBean.ContentBean  contentBean) {

            }
        });
    }
}
