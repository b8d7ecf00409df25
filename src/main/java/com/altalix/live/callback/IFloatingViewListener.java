/*
 * Declares a chainable contract for a floating view: every method except getView returns a
 * FloatingView, so calls can be strung together. attach and detach each accept either a
 * FrameLayout or an Activity, listener takes a MagnetViewListener, and setView takes a
 * BroadcastBean.
 */
package com.altalix.live.callback;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.altalix.live.bean.BroadcastBean;
import com.altalix.live.ui.view.broacastview.EnFloatingView;
import com.altalix.live.ui.view.broacastview.FloatingView;

public interface IFloatingViewListener {
    FloatingView add();

    FloatingView remove();

    EnFloatingView getView();

    FloatingView attach(FrameLayout frameLayout);

    FloatingView attach(Activity activity);


    FloatingView detach(FrameLayout frameLayout);

    FloatingView detach(Activity activity);

    FloatingView listener(MagnetViewListener magnetViewListener);

    FloatingView layoutParams(ViewGroup.LayoutParams params);

    FloatingView setView(BroadcastBean roomBean);
}
