/*
 * Declares reading a user's uploaded recording status and uploading a new recording file, with
 * results delivered through the nested SetRecordModel callback.
 */
package com.altalix.live.model.activity.setrecord;

import android.content.Context;

import com.altalix.live.bean.UserRecordBean;

import java.io.File;

/**
 * 用户设置录音
 */

public interface ISetRecordModel {

    /**
     * uid names the user whose recording is queried.
     */
    void getUploadRecord(final int uid, final SetRecordModel setRecordModel);

    void postRecord(Context context, File file, int uid, SetRecordModel setRecordModel);

    interface SetRecordModel {
        void onGetUploadRecord(UserRecordBean.RecordInfoBean recordInfoBean);

        void onPostRecordSuccess();

        void onSubscribe();

        void onErro(String msg);

        void onComplete();
    }
}
