/*
 * Stand-in written for this project (the library's 1.4 API is not served by a registry): makes the
 * view of one Banner page and shows one image (a URL, file or resource the app passed) in it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
