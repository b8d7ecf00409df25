package com.altalix.live.ui.view.JzView;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

public class JzvdStdVolumeAfterFullscreen extends JzvdStd {


    public JzvdStdVolumeAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdVolumeAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    // Muted in the normal screen, audible in any other screen mode
    @Override
    public void onPrepared() {
        // Without a media interface, even super.onPrepared is skipped.
        if (mediaInterface != null) {
            super.onPrepared();
            // Set after super.onPrepared, so it overrides any volume applied there.
            if (screen == SCREEN_NORMAL) {
                mediaInterface.setVolume(0, 0);
            } else {
                mediaInterface.setVolume(1f, 1f);
            }
        }
    }

    /**
     * Plain pass-through; volume is chosen in onPrepared and when the screen is set to fullscreen.
     */
    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        if (mediaInterface != null) {
            mediaInterface.setVolume(1f, 1f);
        }
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
    }
}
