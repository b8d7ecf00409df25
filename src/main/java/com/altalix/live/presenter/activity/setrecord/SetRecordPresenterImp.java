/*
 * Relays record upload and lookup results from SetRecordModelImp to the view. Each method passes
 * its arguments unchanged to the model with an anonymous SetRecordModel listener. postRecord
 * relays only success and errors, while getUploadRecord relays all four of its events, so the
 * view's onSubscribe and onComplete fire only for the lookup.
 */
package com.altalix.live.presenter.activity.setrecord;

import android.content.Context;

import com.altalix.live.bean.UserRecordBean;
import com.altalix.live.model.activity.setrecord.ISetRecordModel;
import com.altalix.live.model.activity.setrecord.SetRecordModelImp;

import java.io.File;

public class SetRecordPresenterImp implements SetRecordPresenter.ISetRecordPresenter{
    private final SetRecordPresenter.ISetRecordView iView;
    /**
     * Owned by this presenter, which gives one model instance per presenter.
     */
    private final SetRecordModelImp modelImp;

    public SetRecordPresenterImp(SetRecordPresenter.ISetRecordView iView) {
        this.iView = iView;
        // The model is created after the view receives this presenter, so no request may be
        // started from inside getPresenter.
        this.iView.getPresenter(this);
        modelImp = new SetRecordModelImp();

    }

    @Override
    public void postRecord(Context context, File file, int userId) {
        // Only success and errors reach the view: onSubscribe and onComplete are not forwarded, so
        // no loading hooks fire.
        modelImp.postRecord(context, file, userId, new ISetRecordModel.SetRecordModel() {
            @Override
            public void onSubscribe() {

            }

            @Override
            public void onPostRecordSuccess() {
                iView.onPostRecordSuccess();
            }

            // Record info is not part of an upload result here, so this event is dropped.
            @Override
            public void onGetUploadRecord(UserRecordBean.RecordInfoBean list) {

            }

            @Override
            public void onErro(String msg) {
                iView.onErro(msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getUploadRecord(int userId) {
        modelImp.getUploadRecord(userId, new ISetRecordModel.SetRecordModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            // Upload success is ignored for a lookup; only the record info is passed on.
            @Override
            public void onPostRecordSuccess() {

            }

            @Override
            public void onGetUploadRecord(UserRecordBean.RecordInfoBean list) {
                iView.onGetUploadRecord(list);
            }

            @Override
            public void onErro(String msg) {
                iView.onErro(msg);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });
    }
}
