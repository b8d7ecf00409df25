/*
 * Wraps Glide image loading in static helpers that pick placeholder and error drawables, bitmap
 * transformations and a transition, then start the load into an ImageView. Most helpers go through
 * load(url, context). That method takes the RequestManager from asT, which sets a default
 * placeholder, error image and RESOURCE disk caching, and adds a 300 ms cross-fade. Options
 * applied later override those defaults. loadTransImage, loadGif, loadLock and loadBigImage start
 * from Glide.with directly, so they carry only the options they set themselves.
 */
package com.altalix.live.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.altalix.live.R;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideUtil {

    /**
     * 自定义 defaultRequestOptions 有效复用 命名方式为：paradigm + 用法（需要复用的功能或参数值）
     */
    public static final RequestOptions DOWNLOAD_ONLY_OPTIONS = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA).priority(Priority.LOW).skipMemoryCache(true);

    /**
     * Returns an unstarted builder so callers can add options before into(). With
     * setCrossFadeEnabled(true), the placeholder fades out while the image fades in over 300 ms.
     */
    public static <T> RequestBuilder<Drawable> load(T url, Context context) {
        // 设置动画
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300)
                .setCrossFadeEnabled(true)
                .build();
        return asT(context).load(url).dontAnimate().transition(DrawableTransitionOptions.with(factory));
    }

    /**
     * RESOURCE caching stores the decoded, transformed result rather than the source bytes;
     * options a caller applies to a request built from this manager take precedence over these
     * defaults.
     */
    public static RequestManager asT(Context context) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_defalut_img)
                .error(R.drawable.ic_defalut_img_erro)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        return Glide.with(context)
                .applyDefaultRequestOptions(options);
    }

    public static <T> void loadHeadImage(Context context, T url, ImageView imageView, boolean isTran) {
        // 指定圆角和加载中,加载失败的图片
        List<Transformation<Bitmap>> list = new ArrayList<>();
        // CircleCrop is added first, so when isTran is true the blur runs on the already circular
        // bitmap; MultiTransformation applies the list in order.
        list.add(new CircleCrop());
        if (isTran) {
            BlurTransformation blurTransformation = new BlurTransformation();
            list.add(blurTransformation);
        }
        // ic_default_head for both states replaces the generic drawables from asT.
        RequestOptions options2 = RequestOptions.bitmapTransform(new MultiTransformation<>(list))
                .error(R.drawable.ic_default_head)
                .placeholder(R.drawable.ic_default_head);
        RequestBuilder<Drawable> apply = load(url, context).apply(options2);
        apply.into(imageView);
    }

    public static <T> void loadHeadImage(Context context, T url, ImageView imageView) {
        loadHeadImage(context, url, imageView, false);
    }

    /**
     * radius is in dp and converted to pixels, e.g. 8 dp at density 2 gives 16 px; CenterCrop runs
     * before RoundedCorners so the corners are cut on the cropped bitmap.
     */
    public static <T> void loadRoundImage(Context context, T url, ImageView imageView, int radius) {
        // 指定圆角和加载中,加载失败的图片 圆角
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(radius)))
                .placeholder(R.drawable.ic_defalut_img)
                .error(R.drawable.ic_defalut_img_erro);
        RequestBuilder<Drawable> apply = load(url, context).apply(options);

        apply.dontAnimate().into(imageView);
    }

    public static <T> void loadTransImage(Context context, T url, ImageView imageView) {
        // Bypasses load, so no cross-fade, placeholder or error drawable is set; the blur uses a
        // fixed radius of 100.
        Glide.with(context)
                .load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation(100)))
                .dontAnimate()
                .into(imageView);
    }

    public static <T> void loadMsgRoundImage(Context context, T url, ImageView imageView) {
        // 指定圆角和加载中,加载失败的图片
        List<Transformation<Bitmap>> list = new ArrayList<>();
        // Same circular crop as loadCircleHeadImage but with msg_head for the loading and error
        // states.
        list.add(new CircleCrop());

        RequestOptions options2 = RequestOptions.bitmapTransform(new MultiTransformation<>(list))
                .error(R.drawable.msg_head)
                .placeholder(R.drawable.msg_head);

        load(url, context).apply(options2).into(imageView);
    }

    /**
     * 显示圆形图片
     */
    public static <T> void loadCircleHeadImage(Context context, T url, ImageView imageView) {
        // 指定圆角和加载中,加载失败的图片
        List<Transformation<Bitmap>> list = new ArrayList<>();
        list.add(new CircleCrop());

        RequestOptions options2 = RequestOptions.bitmapTransform(new MultiTransformation<>(list))
                .error(R.drawable.ic_default_head)
                .placeholder(R.drawable.ic_default_head);

        load(url, context).apply(options2).into(imageView);
    }

    /**
     * 设置模糊的圆形照片
     */
    public static <T> void loadTransCircleHeadImage(Context context, T url, ImageView imageView) {
        // 指定圆角和加载中,加载失败的图片
        List<Transformation<Bitmap>> list = new ArrayList<>();
        list.add(new CircleCrop());
        // The blur follows the crop and uses radius 100, unlike the no-argument BlurTransformation
        // in loadHeadImage.
        list.add(new BlurTransformation(100));


        RequestOptions options2 = RequestOptions.bitmapTransform(new MultiTransformation<>(list))
                .error(R.drawable.ic_default_head)
                .placeholder(R.drawable.ic_default_head);

        load(url, context).apply(options2).into(imageView);
    }


    /**
     * 淡入效果
     */
    public static <T> void loadCrossFade(Context context, T url, ImageView imageView) {
        // 指定加载中,加载失败的图片
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_defalut_img)
                .error(R.drawable.ic_defalut_img_erro);
        // transition() replaces the 300 ms fade set in load with Glide's default cross-fade
        // options.
        load(url, context).apply(options).transition(new DrawableTransitionOptions().crossFade()).into(imageView);
    }

    /**
     * 普通用法加载图片
     */
    public static <T> void load(Context context, T url, ImageView imageView) {

        // 指定加载中,加载失败的图片
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_defalut_img)
                .error(R.drawable.ic_defalut_img_erro);
        load(url, context).apply(options).into(imageView);
    }

    /**
     * 设置加载Gif
     */
    public static <T> void loadGif(Context context, T url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // asGif decodes the source as a GIF drawable, so the request fails for data that is not a
        // GIF.
        Glide.with(context)
                .asGif()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片，加载中和加载失败时显示锁图标
     */
    public static <T> void loadLock(Context context, T url, ImageView imageView) {
        // Shows ic_lock while loading and on failure, with no cross-fade since load is bypassed.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .error(R.drawable.ic_lock)
                        .placeholder(R.drawable.ic_lock))
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 加大图
     */
    public static <T> void loadBigImage(Context context, T url, ImageView imageView) {
        // 指定圆角
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(1)));
        // Only a center crop with 1 dp corners is applied; there is no placeholder, error drawable
        // or transition.
        Glide.with(context)
                .load(url)
                .apply(options)
                .dontAnimate()
                .into(imageView);
    }
}
