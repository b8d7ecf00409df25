// Stand-in written for this project: the SVGA animation player (a renderer) is not rebuilt here.
// Parsing yields an empty animation with no frames, and playing it ends at once (onFinished), so
// a gift animation view shows nothing and is taken away as after a played animation.
// A plain ImageView: starting the (empty) animation tells the callback it has finished.
package com.opensource.svgaplayer;

import android.content.Context;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private SVGACallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public void setLoops(int loops) {
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(new SVGADrawable(videoItem));
    }

    public void startAnimation() {
        if (callback != null) {
            post(callback::onFinished);
        }
    }

    public void stepToFrame(int frame, boolean andPlay) {
        if (andPlay) {
            startAnimation();
        }
    }
}
