/*
 * Declares uploading a record file for a user and fetching that user's uploaded record, with a
 * view callback for each result and one shared error path, onErro.
 */
package com.altalix.live.presenter.activity.setrecord;

import android.content.Context;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.UserRecordBean;

import java.io.File;

public interface SetRecordPresenter {
    interface ISetRecordPresenter {
        /**
         * context is passed through to the model along with the file.
         */
        void postRecord(Context context, File file, int userId);
        void getUploadRecord(int userId);
    }
    interface ISetRecordView<T> extends BaseView<com.altalix.live.presenter.activity.setrecord.SetRecordPresenter.ISetRecordPresenter> {
        void onPostRecordSuccess();
        void onGetUploadRecord(UserRecordBean.RecordInfoBean list);
        void onErro(String msg);
        void onSubscribe();
        void onComplete();
    }

}
