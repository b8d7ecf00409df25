/*
 * Stand-in written for this project (the library's 1.4 API is not served by a registry): the base of
 * an app's Banner image loader; pages are ImageViews that fill the banner, and the app's subclass
 * loads each image into one (displayImage).
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
