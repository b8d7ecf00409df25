/*
 * Wraps PictureSelector builder chains for picking or shooting images and videos, and turns a pick
 * into an upload through QnUploadHelper. Two delivery styles exist side by side. Methods taking an
 * int request code end in forResult(int), so the selection returns to the calling activity under
 * that code, and the three methods taking a List<LocalMedia> can then process that list. Methods
 * taking listeners end in forResult(OnResultCallbackListener) and handle the result inline. Each
 * image upload path uses only the first selected item and picks its file in the same order:
 * compressed path, then cut path, then original path. openVideo adds a duration gate before its
 * upload.
 */
package com.altalix.live.utils;

import android.app.Activity;
import android.os.Build;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.altalix.live.bean.VideoSelectBean;
import com.altalix.live.callback.UpImageListener;
import com.altalix.live.callback.VideoSelectListener;

import java.io.File;
import java.util.List;

public class PictureSelectorUtils {
    //拍照
    public static void takeCreame(Activity context, int results, boolean enableCrop) {
        // Captures one image with the camera, with no gallery step and no image engine set. The
        // result returns to the activity under request code results, and the 3:4 crop applies only
        // when enableCrop is true.
        PictureSelector.create(context)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(enableCrop)// 是否裁剪 true or false
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .withAspectRatio(3, 4)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .compress(true)// 是否压缩 true or false
                .forResult(results);
    }

    /**
     * 设置新的VmPolicy，放宽文件Uri检查
     */
    public static void initPhotoError() {
        // Installs a VM policy built from an empty builder, replacing any VM policy set before. No
        // VM checks or penalties are configured by it.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }


    //    图库
    public static void takeAlbum(Activity context, int results, boolean enableCrop) {
        // Single-image gallery pick with the in-grid camera button hidden. Like takeCreame, the
        // result returns under request code results and is cropped to 3:4 only when enableCrop is
        // set.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isCamera(false)// 是否显示拍照按钮 true or false
                .enableCrop(enableCrop)// 是否裁剪 true or false
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .withAspectRatio(3, 4)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .compress(true)    // 是否压缩 true or false
                .forResult(results);


    }

    public static void takeCover(Activity context, int results, boolean enableCrop) {

        // Same chain as takeAlbum except for the crop ratio of 4:4, so an enabled crop yields a
        // square, for example 1080×1080, instead of 3:4.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isCamera(false)// 是否显示拍照按钮 true or false
                .enableCrop(enableCrop)// 是否裁剪 true or false
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .withAspectRatio(4, 4)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .compress(true)    // 是否压缩 true or false
                .forResult(results);
    }

    public static void takeIdentity(Activity context, int results) {

        // Single-image gallery pick with the camera button shown and preview on, and no crop
        // requested. This overload only opens the picker; the overload of the same name taking an
        // ImageView shows the result.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .previewImage(true)
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .compress(true)    // 是否压缩 true or false
                .forResult(results);
    }


    /**
     * 个人生活圈相册上传
     *
     * @param context
     * @param results
     */
    public static void takeLifeAlbum(Activity context, int results, int type) {
        // type sets the maximum number of images and at least one is required. For example, type 9
        // lets the user pick one to nine images, all returned under request code results.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(false)
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .maxSelectNum(type)
                .minSelectNum(1)// 最小选择数量
                .withAspectRatio(3, 4)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .compress(true)// 是否压缩 true or false
                .forResult(results);
    }

    /**
     * 直播封面图、个人主页背景文件
     *
     * @param context
     */
    public static void takeSpaceAlbum(Activity context, UpImageListener listener) {
        // Single-image gallery pick whose result is handled inline rather than by request code.
        // The callback forwards the list to onResults, which uploads the chosen file and reports
        // through listener.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isCamera(false)// 是否显示拍照按钮 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .withAspectRatio(3, 4)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .compress(true)// 是否压缩 true or false
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        onResults(result, context, listener);
                    }

                    // Cancelling is ignored, so listener gets no call when the user backs out.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    public static void takeSpaceCreame(Activity context, UpImageListener listener) {
        // Camera counterpart of takeSpaceAlbum; the captured image goes into the same onResults
        // upload.
        PictureSelector.create(context)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(false)// 是否裁剪 true or false
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .withAspectRatio(3, 4)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .compress(true)// 是否压缩 true or false
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        onResults(result, context, listener);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * 选择作者动态图片
     *
     * @param type
     * @param context
     */
    public static void takeAlbumResult(TextView layout_dong_tai, Activity context, ImageView imageView,
                                       List<LocalMedia> mData, int type, int fileType, UpImageListener iUpImageListener) {
        // Only mData.get(0) is used, and mData must be non-null. When imageView is given, the
        // preview is a rounded image with radius 10 if layout_dong_tai is also given (that view is
        // made visible), and a head-style load otherwise. A null imageView skips the preview, but
        // the upload still runs.
        String compressPath;
        if (mData.size() > 0) {
            if (imageView != null) {
                if (layout_dong_tai != null) {
                    layout_dong_tai.setVisibility(View.VISIBLE);
                    GlideUtil.loadRoundImage(context, mData.get(0).getPath(), imageView, 10);
                } else {
                    GlideUtil.loadHeadImage(context, mData.get(0).getPath(), imageView, false);
                }
            }

            // The upload file is the compressed path if it is non-empty, otherwise the cut path,
            // otherwise the original. For example, an item with an empty compressed path but a cut
            // path set uploads the cut file.
            if (!mData.get(0).getCompressPath().equals("")) {
                compressPath = mData.get(0).getCompressPath();

            } else {
                if (!mData.get(0).getCutPath().equals("")) {
                    compressPath = mData.get(0).getCutPath();

                } else {
                    compressPath = mData.get(0).getPath();
                }
            }
            // Uploads with the caller's type. The lambda only relays to
            // iUpImageListener.onSuccess, which takes no arguments, so no path or URL reaches the
            // listener.
            QnUploadHelper.doFilePost(0, new File(compressPath), type, "", "",
                    true, () -> {
                        iUpImageListener.onSuccess();
                    });


        } else {
            // An empty list gives a toast and no upload.
            ToastUtils.showShort("图片加载失败，请重试");
        }
    }


    /**
     * 选择作者动态图片
     *
     * @param type
     * @param context
     */
    public static void takeAuthorImage(ImageView imageView, Activity context, List<LocalMedia> mData, int type, int fileType,
                                       UpImageListener iUpImageListener) {
        // Same flow as takeAlbumResult without the layout toggle. It uses the first item only,
        // previews it with corner radius 5 when imageView is non-null, then applies the same
        // compressed, cut, original choice and the doFilePost upload.
        String compressPath;

        if (mData.size() > 0) {
            if (imageView != null) {
                GlideUtil.loadRoundImage(context, mData.get(0).getPath(), imageView, 5);
            }


            if (!mData.get(0).getCompressPath().equals("")) {
                compressPath = mData.get(0).getCompressPath();

            } else {
                if (!mData.get(0).getCutPath().equals("")) {
                    compressPath = mData.get(0).getCutPath();

                } else {
                    compressPath = mData.get(0).getPath();
                }
            }

            QnUploadHelper.doFilePost(0, new File(compressPath), type, "", "",
                    true, () -> {
                        iUpImageListener.onSuccess();
                    });

        } else {
            ToastUtils.showShort("图片加载失败，请重试");
        }
    }


    public static void takeIdentity(ImageView imageView, Activity context, List<LocalMedia> mData) {

        // Preview only, with no upload. isNotEmpty also treats a null list as empty, so null gets
        // the toast instead of an exception.
        if (ObjectUtils.isNotEmpty(mData)) {
            if (imageView != null) {
                GlideUtil.loadRoundImage(context, mData.get(0).getPath(), imageView, 5);
            }
        } else {
            ToastUtils.showShort("图片加载失败，请重试");
        }
    }


    private static void onResults(List<LocalMedia> result, Activity context, UpImageListener iUpImageListener) {
        // Shared by both space pickers. Null or empty results give a toast. Otherwise the first
        // item's file goes to doUpPhtots with the fixed type 2, and iUpImageListener is passed on
        // for the outcome.
        if (ObjectUtils.isNotEmpty(result)) {

            String photo;
            if (!result.get(0).getCompressPath().equals("")) {
                // 压缩过,此时返回的是：压缩后的地址
                photo = result.get(0).getCompressPath();

            } else {
                if (!result.get(0).getCutPath().equals("")) {
                    //因为没压缩地址就是裁剪地址
                    photo = result.get(0).getCutPath();
                } else {
                    photo = result.get(0).getPath();
                }
            }

            QnUploadHelper.doUpPhtots(context, new File(photo), 2, iUpImageListener);


        } else {
            ToastUtils.showShort("图片加载失败，请重试");
        }
    }

    /**
     * 选择视频，时长须小于20秒；type为500时只回调选择结果，否则直接上传
     *
     * @param context
     */

    public static void openVideo(Activity context, int type, UpImageListener iUpImageListener,
                                 VideoSelectListener videoSelectListener) {
        // One VideoSelectBean is created per call and filled inside the callback after the picker
        // returns. type rides along on it and decides the branch below.
        VideoSelectBean videoSelectBean = new VideoSelectBean();
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .isSingleDirectReturn(false)//如果只选一个，点击图片直接返回true 不显示原图的布局
                .previewVideo(true)// 是否可预览视频 true or false
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .compress(true)// 是否压缩 true or false
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // An empty result or a null first item returns silently, with no toast.
                        if (ObjectUtils.isNotEmpty(result)) {
                            LocalMedia media = result.get(0);
                            String path = "";
                            if (ObjectUtils.isNotEmpty(media)) {
                                videoSelectBean.setDuration(media.getDuration());
                                // getPath chooses the API-level-specific location before it is
                                // stored on the bean.
                                path = getPath(media);
                                videoSelectBean.setPaht(path);
                                videoSelectBean.setType(type);

                                // Duration is in milliseconds and divided with integer division,
                                // so only 1 to 19999 ms passes. For example, 19999 gives 19 and is
                                // accepted, 20000 gives 20 and is rejected, and 0 fails the first
                                // test.
                                if (videoSelectBean.getDuration() > 0 && videoSelectBean.getDuration() / 1000 < 20) {
                                    if (videoSelectBean.getType() == 500) {
                                        videoSelectListener.videoSelectBean(videoSelectBean);
                                    } else {
                                        // The stored path becomes a File and goes to
                                        // doVideoFilePost with the same type and iUpImageListener.
                                        File file = new File(videoSelectBean.getPaht());
                                        QnUploadHelper.doVideoFilePost(context, file, videoSelectBean.getType(), iUpImageListener);
                                    }
                                } else {
                                    ToastUtils.showShort("上传视频不能大于20s");
                                }

                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private static String getPath(LocalMedia media) {
        String path;
        // The check is an exact match on API 29, so only Android 10 uses getAndroidQToPath. Every
        // other level, older ones included, takes the else branch, which prefers getRealPath and
        // falls back to getPath when getRealPath is null or empty.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            path = media.getAndroidQToPath();
        } else {
            // Past Android 10 getPath() is a content URI; the real path names the file.
            path = ObjectUtils.isNotEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath();
        }
        return path;
    }


}
