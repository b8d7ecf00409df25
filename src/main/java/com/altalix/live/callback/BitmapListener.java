/*
 * Callback delivering a Bitmap, or signalling failure through erro without any details.
 */
package com.altalix.live.callback;

import android.graphics.Bitmap;

public interface BitmapListener {

    void callback(Bitmap bitmap);

    void erro();
}
