package com.altalix.live.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altalix.live.callback.BitmapListener;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Bitmap helpers: file bytes, blur, the share poster and saving to the album.
 */
public class BitmapUtils {

    /**
     * Width of the share poster in pixels; the picture is scaled to it and the QR code sits below.
     */
    private static final int POSTER_WIDTH = 750;
    private static final int POSTER_MARGIN = 40;

    /**
     * The bytes of the image file at path, or an empty array when it can't be read.
     */
    public static byte[] image2Bytes(String path) {
        byte[] bytes = FileIOUtils.readFile2BytesByStream(path);
        return bytes == null ? new byte[0] : bytes;
    }

    /**
     * Gaussian blur through RenderScript; radius is clamped to 1..25, RenderScript's range. Where
     * RenderScript can't run, the picture is returned unblurred.
     */
    public static Bitmap rsBlur(Context context, Bitmap source, int radius) {
        Bitmap output = source.copy(Bitmap.Config.ARGB_8888, true);
        RenderScript renderScript = null;
        try {
            renderScript = RenderScript.create(context);
            Allocation input = Allocation.createFromBitmap(renderScript, output);
            Allocation result = Allocation.createTyped(renderScript, input.getType());
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blur.setRadius(Math.max(1, Math.min(25, radius)));
            blur.setInput(input);
            blur.forEach(result);
            result.copyTo(output);
        } catch (RuntimeException e) {
            return source;
        } finally {
            if (renderScript != null) {
                renderScript.destroy();
            }
        }
        return output;
    }

    /**
     * 合成分享海报: loads the picture at url, scales it to the poster width and puts the QR code
     * centred below it on white. The listener gets the poster, or erro() when the picture can't be
     * loaded; it is called on the main thread.
     */
    public static void mergeView(Activity activity, String url, Bitmap qr, BitmapListener listener) {
        if (activity == null || activity.isFinishing() || qr == null) {
            listener.erro();
            return;
        }
        Glide.with(activity).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.callback(merge(resource, qr));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.erro();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private static Bitmap merge(Bitmap picture, Bitmap qr) {
        int pictureHeight = picture.getHeight() * POSTER_WIDTH / Math.max(1, picture.getWidth());
        int qrSize = Math.min(qr.getWidth(), POSTER_WIDTH - 2 * POSTER_MARGIN);
        Bitmap poster = Bitmap.createBitmap(POSTER_WIDTH, pictureHeight + qrSize + 2 * POSTER_MARGIN, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(poster);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(picture, null, new Rect(0, 0, POSTER_WIDTH, pictureHeight), null);
        int left = (POSTER_WIDTH - qrSize) / 2;
        int top = pictureHeight + POSTER_MARGIN;
        canvas.drawBitmap(qr, null, new Rect(left, top, left + qrSize, top + qrSize), null);
        return poster;
    }

    /**
     * 保存到相册, with a toast telling whether it worked (the media store may refuse the picture).
     */
    public static void saveBitmap(Bitmap bitmap) {
        boolean saved;
        try {
            saved = bitmap != null && ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null;
        } catch (RuntimeException refused) {
            saved = false;
        }
        ToastUtils.showShort(saved ? "已保存到相册" : "保存失败");
    }
}
