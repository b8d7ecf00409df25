package com.altalix.live.ui.view.jcameraview;

import android.graphics.Bitmap;

/**
 * What JCameraView took: a photo (a tap), or a video (held down) saved under the save path, with
 * its first frame (null when it can't be read).
 */
public interface JCameraListener {

    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
