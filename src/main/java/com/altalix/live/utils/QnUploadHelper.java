/*
 * Uploads local files or byte arrays to Qiniu cloud storage in two steps. Each public method first
 * builds a request from HttpNetUtil's common fields plus an extension and type, then posts it to
 * the qnToken endpoint through Retrofit and RxJava. A reply only counts when its code is "0" and
 * its content carries a non-empty token and fname; the file is then handed to a new UploadManager
 * (zone picked by AutoZone), with fname as the object key. The upload must therefore wait for the
 * token reply. Results reach the caller through toasts, dialogs and UpImageListener.onSuccess. The
 * static upload options and the recording-deletion handler are shared by every call.
 */
package com.altalix.live.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.ApiService.ApiService;
import com.altalix.live.bean.QNBean;
import com.altalix.live.callback.UpImageListener;
import com.altalix.live.dialog.RoundProgressDialog;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 七牛云
 */
public class QnUploadHelper {

    /**
     * Completion handler for the call-recording upload made by doFilePost(int, File, ...) when
     * isSuccess is false. It ignores the upload result in info and deletes the file at
     * UserManager.getRecordingPath() if that path is non-empty and the file exists. The local
     * recording is therefore removed whether or not the upload worked.
     */
    private static UpCompletionHandler mUpLZVideoHandler = (key, info, res) -> {
        if (ObjectUtils.isNotEmpty(UserManager.getRecordingPath())) {
            File recFile = new File(UserManager.getRecordingPath());
            if (recFile.exists()) {
                recFile.delete();
            }
        }
    };
    /**
     * Shared options for doLifeVideoFilePost. There are no custom parameters, the MIME type is
     * video/mp4 and the CRC check is on. Progress is logged as a percentage (a fraction of 0.25
     * logs "25.0%"). The cancellation signal always returns false, so these uploads are never
     * cancelled.
     */
    private static UploadOptions uploadVideoOptions = new UploadOptions(null, "video/mp4", true, (key, percent)
            -> Log.i("qiniu:", "进度" + (percent * 100) + "%"), () -> false);
    /**
     * Same settings as the video options but with image/png as the MIME type; used by both
     * branches of doFilePost(int, File, ...).
     */
    private static UploadOptions uploadOptions = new UploadOptions(null, "image/png", true, (key, percent)
            -> Log.i("qiniu:", "进度" + (percent * 100) + "%"), () -> false);

    /**
     * 生活视频上传
     */
    public static void doLifeVideoFilePost(File mfile, int upType, int mediaType, int fId, UpImageListener upImageListner) {
        try {
            // HttpNetUtil supplies the base request fields, and each upload adds its own
            // descriptors before asking for a token. Index is fixed at 1 here because a single
            // video is sent.
            Map<String, Object> params = HttpNetUtil.getInstance().getHttpValue();
            params.put("ext", "mp4");
            params.put("type", upType);
            params.put("media_type", mediaType);
            params.put("index", 1);
            params.put("f_id", fId);

            //配置qiniu上传参数
            UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(AutoZone.autoZone).build());

            //获取七牛token和文件路径
            RetrofitUtils.createRetofiter(false, false).create(ApiService.class)
                    .qnToken(HttpNetUtil.createRequestBody(params))
                    .subscribe(new io.reactivex.Observer<QNBean>() {
                        // One dialog per request, held on the observer so that onSubscribe,
                        // onNext, the upload's worker thread and onError all close the same
                        // instance.
                        private Dialog dialog;

                        @Override
                        public void onSubscribe(Disposable d) {
                            // The loading dialog is attached to whatever activity is on top when
                            // the token request is subscribed, and it stays up until the upload
                            // outcome or a failure closes it.
                            if (dialog == null) {
                                dialog = LoadingDialogUtils.createLoadingDialog(ActivityUtils.getTopActivity(), "上传中");
                                dialog.show();
                            }
                        }

                        @Override
                        public void onNext(QNBean baseResp) {
                            // A reply is accepted only if it is non-null, has a non-empty code
                            // equal to "0", and has content. Any other reply closes the dialog and
                            // shows the failure toast, and the listener is not called.
                            if (ObjectUtils.isNotEmpty(baseResp)
                                    && ObjectUtils.isNotEmpty(baseResp.getCode())
                                    && baseResp.getCode().equals("0")
                                    && ObjectUtils.isNotEmpty(baseResp.getContent())) {
                                if (!TextUtils.isEmpty(baseResp.getContent().getToken()) && !TextUtils.isEmpty(baseResp.getContent().getFname())) {

                                    // The server-issued fname becomes the storage key, and the
                                    // token authorises this single put.
                                    uploadManager.put(mfile, baseResp.getContent().getFname(), baseResp.getContent().getToken(), (key, info, res) -> {
                                        try {
                                            // The result is reported from a new thread after a
                                            // 2000 ms pause, so the dialog stays up for at least
                                            // two seconds after Qiniu finishes. An interrupt
                                            // during the pause skips the toast, the listener and
                                            // the dialog close.
                                            new Thread(() -> {
                                                try {
                                                    Thread.sleep(2000);
                                                    if (info.isOK()) {
                                                        ToastUtils.showShort("上传成功");
                                                        // Only a successful upload sets the life-success
                                                        // flag and calls the listener. A failed upload gets
                                                        // just a toast, and the dialog is closed in both
                                                        // cases.
                                                        UserManager.saveLifeSuccess(true);
                                                        upImageListner.onSuccess();
                                                    } else {
                                                        ToastUtils.showShort("上传失败");
                                                    }
                                                    LoadingDialogUtils.closeDialog(dialog);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }).start();
                                        } catch (Exception e) {
                                        }
                                    }, uploadVideoOptions);
                                } else {
                                    LoadingDialogUtils.closeDialog(dialog);
                                    ToastUtils.showShort("上传失败");
                                }
                            } else {
                                LoadingDialogUtils.closeDialog(dialog);
                                ToastUtils.showShort("上传失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The dialog is normally set in onSubscribe; the check avoids closing
                            // a dialog that was never created.
                            if (ObjectUtils.isNotEmpty(dialog)) {
                                LoadingDialogUtils.closeDialog(dialog);
                            }
                            ToastUtils.showShort("上传失败");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 生活图片上传
     */
    public static void doLifeImageFilePost(Activity mActivity, Dialog dialog, File mfile, int upType, int index, int mediaType, int fId, int position, int size) {
        // The caller owns the dialog and may share it across several calls, one per image. Each
        // call closes it on any failure, but on success only the call whose position equals size
        // closes it.
        try {
            Map<String, Object> params = HttpNetUtil.getInstance().getHttpValue();
            params.put("ext", "png");
            params.put("type", upType);
            // The server index is one-based: a caller index of 0 is sent as 1.
            params.put("index", index + 1);
            params.put("media_type", mediaType);
            params.put("f_id", fId);

            //配置qiniu上传参数
            UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(AutoZone.autoZone).build());

            //获取七牛token和文件路径
            RetrofitUtils.createRetofiter(false, false).create(ApiService.class)
                    .qnToken(HttpNetUtil.createRequestBody(params))
                    .subscribe(new Observer<QNBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(QNBean baseResp) {
                            if (ObjectUtils.isNotEmpty(baseResp)
                                    && ObjectUtils.isNotEmpty(baseResp.getCode())
                                    && baseResp.getCode().equals("0")
                                    && ObjectUtils.isNotEmpty(baseResp.getContent())) {
                                if (!TextUtils.isEmpty(baseResp.getContent().getToken()) && !TextUtils.isEmpty(baseResp.getContent().getFname())) {

                                    uploadManager.put(mfile, baseResp.getContent().getFname(), baseResp.getContent().getToken(), (key, info, res) -> {
                                        try {
                                            new Thread(() -> {
                                                try {
                                                    // As in the video upload, the outcome is handled on
                                                    // a separate thread after a 2 second pause.
                                                    Thread.sleep(2000);
                                                    if (info.isOK()) {
                                                        // Only the upload whose position equals size
                                                        // finishes the flow; with size 3, the call at
                                                        // position 3 ends it and positions 1 and 2 do
                                                        // nothing visible on success. This depends on the
                                                        // position given, not on which upload completes
                                                        // last, so other uploads may still be running when
                                                        // the activity closes.
                                                        if (position == size) {
                                                            // The activity is finished, the flag set and the
                                                            // review toast shown only if an activity was passed;
                                                            // the dialog is closed either way.
                                                            if (mActivity != null) {
                                                                mActivity.finish();
                                                                UserManager.saveLifeSuccess(true);
                                                                ToastUtils.showShort("上传成功,审核中...");
                                                            }
                                                            LoadingDialogUtils.closeDialog(dialog);
                                                        }
                                                    } else {
                                                        // Any failed image, even an early one, shows the
                                                        // toast and closes the shared dialog at once.
                                                        ToastUtils.showShort("上传失败");
                                                        LoadingDialogUtils.closeDialog(dialog);
                                                    }
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }).start();
                                        } catch (Exception e) {
                                        }
                                    }, uploadOptions);
                                } else {
                                    ToastUtils.showShort("上传失败");
                                    LoadingDialogUtils.closeDialog(dialog);
                                }
                            } else {
                                ToastUtils.showShort("上传失败");
                                LoadingDialogUtils.closeDialog(dialog);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShort("上传失败");
                            LoadingDialogUtils.closeDialog(dialog);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * @param mfile     文件数据
     * @param upType    上传类型
     * @param otherUid  accid
     * @param mvideo    视频时长
     * @param isSuccess 是否成功
     */
    public static void doFilePost(int otherUid, File mfile, int upType, String mvideo, String nonce, boolean isSuccess,
                                  UpImageListener upImageListner) {
        try {
            Map<String, Object> params = HttpNetUtil.getInstance().getHttpValue();
            params.put("ext", "png");
            params.put("type", upType);
            // Extra call fields are sent only for the recording upload (isSuccess false). The
            // success path sends just ext and type.
            if (!isSuccess) {
                params.put("other_uid", otherUid);
                params.put("nonce", nonce);
                // mvideo is read as a colon-separated duration. When the first field is "00" and
                // the second is 1 to 10, the method returns before any request. So "00:05" uploads
                // nothing, while "00:00", "00:11" and "01:05" send time_length. A string with no
                // colon, or a non-numeric second field, throws and is swallowed by the outer
                // catch, so again nothing is sent.
                if (mvideo.split(":")[0].equals("00") && (Integer.parseInt(mvideo.split(":")[1]) > 0) && (Integer.parseInt(mvideo.split(":")[1]) < 11)) {
                    return;
                } else {
                    params.put("time_length", mvideo);
                }
            }
            //配置qiniu上传参数
            UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(AutoZone.autoZone).build());

            //获取七牛token和文件路径
            RetrofitUtils.createRetofiter(false, false).create(ApiService.class)
                    .qnToken(HttpNetUtil.createRequestBody(params))
                    .subscribe(new Observer<QNBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(QNBean baseResp) {
                            // The isSuccess flag picks both the completion handler and whether
                            // failures are shown. With isSuccess true the listener is called on
                            // success and the user sees a toast on failure. With isSuccess false
                            // the shared handler deletes the recording, and failures make no
                            // sound.
                            if (baseResp.getCode().equals("0") && ObjectUtils.isNotEmpty(baseResp.getContent())) {
                                if (!TextUtils.isEmpty(baseResp.getContent().getToken()) && !TextUtils.isEmpty(baseResp.getContent().getFname())) {
                                    if (isSuccess) {
                                        uploadManager.put(mfile, baseResp.getContent().getFname(), baseResp.getContent().getToken(), (key, info, res)
                                                -> {
                                            // This path reports directly from the Qiniu callback,
                                            // with no delay thread.
                                            if (info.isOK()) {
                                                upImageListner.onSuccess();
                                            } else {
                                                ToastUtils.showShort("上传失败");
                                            }
                                        }, uploadOptions);
                                    } else {
                                        uploadManager.put(mfile, baseResp.getContent().getFname(), baseResp.getContent().getToken(),
                                                mUpLZVideoHandler, uploadOptions);
                                    }
                                } else {
                                    if (isSuccess) {
                                        ToastUtils.showShort("上传失败");
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isSuccess) {
                                ToastUtils.showShort("上传失败");
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * 上传图片数据
     *
     * @param mfile        文件数据
     * @param upType       上传类型
     * @param otherUid     accid
     * @param mvideo       视频时长
     * @param deleteFilename 文件名
     */
    public static void doFilePost(byte[] mfile, int upType, int otherUid, String mvideo, String deleteFilename, String nonce, Integer min) {
        // Sends an in-memory image with call details: other_uid, nonce and time_length, plus times
        // when min is given. No message is shown at any step.
        try {
            Map<String, Object> params = HttpNetUtil.getInstance().getHttpValue();
            params.put("ext", "png");
            params.put("type", upType);
            params.put("other_uid", otherUid);
            params.put("nonce", nonce);
            params.put("time_length", mvideo);
            if (ObjectUtils.isNotEmpty(min)) {
                params.put("times", min);
            }

            //配置qiniu上传参数
            UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(AutoZone.autoZone).build());

            //获取七牛token和文件路径
            RetrofitUtils.createRetofiter(false, false).create(ApiService.class)
                    .qnToken(HttpNetUtil.createRequestBody(params))
                    .subscribe(new Observer<QNBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(QNBean baseResp) {
                            if (ObjectUtils.isNotEmpty(baseResp)
                                    && ObjectUtils.isNotEmpty(baseResp.getCode())
                                    && baseResp.getCode().equals("0")
                                    && ObjectUtils.isNotEmpty(baseResp.getContent())) {
                                if (!TextUtils.isEmpty(baseResp.getContent().getToken()) && !TextUtils.isEmpty(baseResp.getContent().getFname())) {
                                    // This local map (shadowing the outer request map) becomes the
                                    // upload's custom parameters. times defaults to "0" and is
                                    // replaced by min when present, so min 3 gives "3".
                                    Map<String, String> params = new HashMap<>();
                                    params.put("times", "0");
                                    if (ObjectUtils.isNotEmpty(min)) {
                                        params.put("times", String.valueOf(min));
                                    }
                                    uploadManager.put(mfile, baseResp.getContent().getFname(), baseResp.getContent().getToken(),
                                            (key, info, res) -> {
                                                // After the upload ends, successful or not, every
                                                // entry in the parent directory of deleteFilename is
                                                // deleted, not just that file. For "/x/y/shot.png"
                                                // the whole contents of /x/y are cleared.
                                                if (ObjectUtils.isNotEmpty(deleteFilename)) {
                                                    File file = com.blankj.utilcode.util.FileUtils.getFileByPath(deleteFilename);
                                                    String parent = file.getParent();
                                                    com.blankj.utilcode.util.FileUtils.deleteAllInDir(parent);
                                                }
                                            }, new UploadOptions(params, "image/png", true, (key, percent)
                                            -> Log.i("qiniu:", "进度" + (percent * 100) + "%"), () -> false));
                                }
                            }
                        }

                        // Token request errors are ignored, as are replies without code "0", a
                        // token or an fname. In those cases nothing is uploaded and nothing is
                        // deleted.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 上传多张照片
     *
     * @param mfile 文件数据
     * @param type  上传类型
     */
    public static void doUpPhtots(Context context, File mfile, int type, UpImageListener upImageListner) {
        // Uploads one photo with a progress dialog. A failed token request shows a toast; the
        // listener is called only after a completed, successful upload.
        try {
            Map<String, Object> params = HttpNetUtil.getInstance().getHttpValue();
            params.put("ext", "png");
            params.put("type", type);

            //配置qiniu上传参数
            UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(AutoZone.autoZone).build());

            //获取七牛token和文件路径
            RetrofitUtils.createRetofiter(false, false).create(ApiService.class)
                    .qnToken(HttpNetUtil.createRequestBody(params))
                    .subscribe(new Observer<QNBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(QNBean baseResp) {
                            if (ObjectUtils.isNotEmpty(baseResp)
                                    && ObjectUtils.isNotEmpty(baseResp.getCode())
                                    && baseResp.getCode().equals("0")
                                    && ObjectUtils.isNotEmpty(baseResp.getContent())) {
                                if (!TextUtils.isEmpty(baseResp.getContent().getToken()) && !TextUtils.isEmpty(baseResp.getContent().getFname())) {

                                    // The dialog is created only once a valid token has arrived.
                                    // It is shown from the progress handler, so it appears on the
                                    // first progress report and then follows it: a fraction of 0.5
                                    // becomes setProgress(50.0f, false).
                                    RoundProgressDialog dialog = new RoundProgressDialog(context);
                                    dialog.setCanceledOnTouchOutside(false);
                                    uploadManager.put(mfile, baseResp.getContent().getFname(), baseResp.getContent().getToken(),
                                            (key, info, res) -> {
                                                if (info.isOK()) {
                                                    upImageListner.onSuccess();
                                                } else {
                                                    ToastUtils.showShort("上传失败");
                                                }
                                                // The dialog is closed on both outcomes, straight
                                                // from the Qiniu callback with no extra delay.
                                                RoundProgressDialog.closeDialog(dialog);
                                            }, new UploadOptions(null, "image/png", true, (key, percent) -> {
                                        dialog.show();
                                        dialog.setProgress(((float) percent * 100), false);
                                    }, () -> false));
                                } else {
                                    ToastUtils.showShort("上传失败");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShort("上传失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 上传直播间封面
     *
     * @param mfile 文件数据
     * @param type  上传类型
     */
    public static void doUpLiveCover(File mfile, int type, UpImageListener upImageListner) {
        // Uploads a live room cover and tells the listener to carry on in most outcomes.
        try {
            Map<String, Object> params = HttpNetUtil.getInstance().getHttpValue();
            params.put("ext", "png");
            params.put("type", type);

            //配置qiniu上传参数
            UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(AutoZone.autoZone).build());

            //获取七牛token和文件路径
            RetrofitUtils.createRetofiter(false, false).create(ApiService.class)
                    .qnToken(HttpNetUtil.createRequestBody(params))
                    .subscribe(new Observer<QNBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(QNBean baseResp) {
                            if (ObjectUtils.isNotEmpty(baseResp)
                                    && ObjectUtils.isNotEmpty(baseResp.getCode())
                                    && baseResp.getCode().equals("0")
                                    && ObjectUtils.isNotEmpty(baseResp.getContent())) {
                                if (!TextUtils.isEmpty(baseResp.getContent().getToken()) && !TextUtils.isEmpty(baseResp.getContent().getFname())) {
                                    uploadManager.put(mfile, baseResp.getContent().getFname(), baseResp.getContent().getToken(),
                                            (key, info, res) -> {
                                                // The listener fires as soon as the upload
                                                // completes, without checking info, so a failed
                                                // upload also counts as done.
                                                upImageListner.onSuccess();
                                            }, new UploadOptions(null, "image/png", true, (key, percent)
                                            -> Log.i("qiniu:", "进度" + (percent * 100) + "%"), () -> false));
                                } else {
                                    // A reply with code "0" but no token or fname also calls the
                                    // listener, skipping the upload. A reply without code "0" does
                                    // nothing, and only a failed request shows the token toast.
                                    upImageListner.onSuccess();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShort("七牛上传token获取失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 上传视频
     *
     * @param mfile  文件数据
     * @param upType 上传类型
     */
    static void doVideoFilePost(Context context, File mfile, int upType, UpImageListener upImageListner) {
        // Package-private video upload with a progress dialog, built the same way as doUpPhtots.
        try {
            Map<String, Object> params = HttpNetUtil.getInstance().getHttpValue();
            params.put("ext", "mp4");
            params.put("type", upType);

            //配置qiniu上传参数
            UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(AutoZone.autoZone).build());

            //获取七牛token和文件路径
            RetrofitUtils.createRetofiter(false, false).create(ApiService.class)
                    .qnToken(HttpNetUtil.createRequestBody(params))
                    .subscribe(new Observer<QNBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(QNBean baseResp) {
                            if (ObjectUtils.isNotEmpty(baseResp)
                                    && ObjectUtils.isNotEmpty(baseResp.getCode())
                                    && baseResp.getCode().equals("0")
                                    && ObjectUtils.isNotEmpty(baseResp.getContent())) {
                                if (!TextUtils.isEmpty(baseResp.getContent().getToken()) && !TextUtils.isEmpty(baseResp.getContent().getFname())) {
                                    // As in doUpPhtots, the dialog is created after the token
                                    // arrives and is shown and updated from the progress handler.
                                    RoundProgressDialog dialog = new RoundProgressDialog(context);
                                    dialog.setCanceledOnTouchOutside(false);
                                    uploadManager.put(mfile, baseResp.getContent().getFname(), baseResp.getContent().getToken(),

                                            (key, info, res) -> {
                                                try {
                                                    // The outcome is reported after a 500 ms pause on a
                                                    // new thread. The dialog is closed there, unless the
                                                    // pause is interrupted.
                                                    new Thread(() -> {
                                                        try {
                                                            Thread.sleep(500);
                                                            if (info.isOK()) {
                                                                upImageListner.onSuccess();
                                                            } else {
                                                                ToastUtils.showShort("上传失败");
                                                            }
                                                            RoundProgressDialog.closeDialog(dialog);
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }).start();
                                                } catch (Exception e) {
                                                }
                                            }, new UploadOptions(null, "video/mp4", true, (key, percent) -> {
                                        dialog.show();
                                        dialog.setProgress(((float) percent * 100), false);
                                    }, () -> false));
                                } else {
                                    ToastUtils.showShort("上传失败");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShort("上传失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
        }
    }

    public static void doRecordFilePost(Context context, File mfile, String voice_time, UpImageListener upImageListner) {
        try {
            // Voice recording upload. The extension is aac, the type is fixed at 300 and the
            // caller's duration string is sent as time_length.
            Map<String, Object> params = HttpNetUtil.getInstance().getHttpValue();
            params.put("ext", "aac");
            params.put("time_length", voice_time);
            params.put("type", 300);

            //配置qiniu上传参数
            UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(AutoZone.autoZone).build());

            //获取七牛token和文件路径
            RetrofitUtils.createRetofiter(false, false).create(ApiService.class)
                    .qnToken(HttpNetUtil.createRequestBody(params))
                    .subscribe(new Observer<QNBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(QNBean baseResp) {
                            if (ObjectUtils.isNotEmpty(baseResp)
                                    && ObjectUtils.isNotEmpty(baseResp.getCode())
                                    && baseResp.getCode().equals("0")
                                    && ObjectUtils.isNotEmpty(baseResp.getContent())) {
                                if (!TextUtils.isEmpty(baseResp.getContent().getToken()) && !TextUtils.isEmpty(baseResp.getContent().getFname())) {
                                    RoundProgressDialog dialog = new RoundProgressDialog(context);
                                    dialog.setCanceledOnTouchOutside(false);
                                    // The options give video/mp4 as the MIME type for this aac
                                    // file. As in doVideoFilePost, the dialog follows progress and
                                    // the result comes after a 500 ms pause.
                                    uploadManager.put(mfile, baseResp.getContent().getFname(), baseResp.getContent().getToken(),
                                            (key, info, res) -> {
                                                try {
                                                    new Thread(() -> {
                                                        try {
                                                            Thread.sleep(500);
                                                            if (info.isOK()) {
                                                                upImageListner.onSuccess();
                                                            } else {
                                                                ToastUtils.showShort("上传失败");
                                                                // On failure the Qiniu error text is logged next to
                                                                // the context, as well as shown in the toast.
                                                                LogUtils.e(context, info.error);
                                                            }
                                                            RoundProgressDialog.closeDialog(dialog);
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }).start();
                                                } catch (Exception e) {
                                                }
                                            }, new UploadOptions(null, "video/mp4", true, (key, percent) -> {
                                        dialog.show();
                                        dialog.setProgress(((float) percent * 100), false);
                                    }, () -> false));
                                } else {
                                    ToastUtils.showShort("上传失败");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShort("上传失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
        }
    }
}
