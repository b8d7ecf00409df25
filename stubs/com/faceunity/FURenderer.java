// Stand-in written for this project: the FaceUnity beauty renderer (a renderer, behind a licence)
// is not rebuilt here. With no licence (see authpack) nothing is
// loaded or drawn: camera frames pass through unchanged, and onDrawFrame makes no texture of its
// own, so it returns 0.
package com.faceunity;

import android.content.Context;

public class FURenderer {

    private FURenderer() {
    }

    public void loadItems() {
    }

    public void setBeautificationOn(boolean on) {
    }

    /** Leaves the NV21 frame as it is; returns 0, as no texture is made. */
    public int onDrawFrame(byte[] nv21, int width, int height) {
        return 0;
    }

    public void onCameraChange(int cameraFacing) {
    }

    /** The beauty levels (0 to 1) the control panel sets; with nothing drawn, none takes effect. */
    public void onBlurLevelSelected(float level) {
    }

    public void onColorLevelSelected(float level) {
    }

    public void onRedLevelSelected(float level) {
    }

    public void onCheekThinningSelected(float level) {
    }

    public void onEyeEnlargeSelected(float level) {
    }

    public void onSurfaceDestroyed() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder createEGLContext(boolean create) {
            return this;
        }

        public Builder maxFaces(int maxFaces) {
            return this;
        }

        public Builder inputImageOrientation(int orientation) {
            return this;
        }

        public Builder inputTextureType(int type) {
            return this;
        }

        public FURenderer build() {
            return new FURenderer();
        }
    }
}
