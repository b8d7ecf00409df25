/*
 * Manages one shared EnFloatingView banner across activities through a process-wide singleton.
 * add() takes the top activity and, if it is a BaseActivity, rebuilds the banner, places it with
 * id 4 in the current container and slides it in from the right. attach and detach move the banner
 * between activity content frames as activities change, and setView, layoutParams and listener
 * forward to the banner when one exists. Because the banner and container are shared state, attach
 * must have set mContainer before add can show anything.
 */
package com.altalix.live.ui.view.broacastview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.BroadcastBean;
import com.altalix.live.callback.IFloatingViewListener;
import com.altalix.live.callback.MagnetViewListener;
import com.altalix.live.ui.brocast.BroadcastMessageList;
import com.altalix.live.utils.ViewUtils;

public class FloatingView implements IFloatingViewListener {

    /**
     * This is the content frame the banner lives in. attach sets it even when no banner exists
     * yet, so a later add uses it.
     */
    private FrameLayout mContainer;
    private static volatile FloatingView mInstance;
    /**
     * Because the field is static, get(Context) and every FloatingView method share one banner.
     */
    private static volatile EnFloatingView mEnFloatingView;
    /**
     * This is the last top activity add saw. It is kept when getTopActivity() returns null.
     */
    private Context context = null;

    private FloatingView() {

    }

    /**
     * Double-checked locking on the volatile field creates at most one instance, even when first
     * calls run concurrently.
     */
    public static FloatingView get() {
        if (mInstance == null) {
            synchronized (FloatingView.class) {
                if (mInstance == null) {
                    mInstance = new FloatingView();
                }
            }
        }
        return mInstance;
    }


    /**
     * The banner is created only when none exists, and the context is used only for that creation.
     */
    public static EnFloatingView get(Context context) {
        if (mEnFloatingView == null) {
            synchronized (FloatingView.class) {
                if (mEnFloatingView == null) {
                    mEnFloatingView = new EnFloatingView(context);
                }
            }
        }
        return mEnFloatingView;
    }

    @Override
    public FloatingView remove() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (mEnFloatingView == null) {
                return;
            }
            if (mContainer != null) {
                mEnFloatingView.clearAnimation();
                mContainer.removeView(mEnFloatingView);
            }
            mEnFloatingView = null;
        });
        return this;
    }

    /**
     * Each call discards any old banner from whatever parent holds it and builds a fresh one, so
     * no state carries over between broadcasts.
     */
    private void ensureMiniPlayer(Context context) {
        if (mEnFloatingView != null) {
            mEnFloatingView.clearAnimation();
            if (mEnFloatingView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
            }
            mEnFloatingView = null;
        }
        // drop any broadcast view (id 4) still left in the container
        if (mContainer != null) {
            for (int i = 0; i < mContainer.getChildCount(); i++) {
                if (mContainer.getChildAt(i).getId() == 4) {
                    mContainer.getChildAt(i).clearAnimation();
                    mContainer.removeViewAt(i);
                }
            }
        }
        // get(context) builds a new banner here because the field was just nulled.
        mEnFloatingView = get(context);
        mEnFloatingView.setLayoutParams(getParams());
        // The slide-in runs only when a container existed and the banner was added.
        if (addViewToWindow(mEnFloatingView)) {
            animation(mEnFloatingView);
        }
    }

    private void animation(View view) {
        // The banner slides from one app-screen width to the right to 5 dp over 600 ms and holds
        // the end position. On a 1080 px wide screen, for example, it starts 1080 px to the right.
        TranslateAnimation translateAnimation = new TranslateAnimation(ScreenUtils.getAppScreenWidth(), ViewUtils.dp2px(5), 0, 0);
        translateAnimation.setDuration(600);
        translateAnimation.setFillAfter(true);
        view.setAnimation(translateAnimation);

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                BroadcastMessageList.removeThread();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                BroadcastMessageList.removeView();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        translateAnimation.startNow();
    }

    @Override
    public FloatingView add() {
        // add acts only when the context is a BaseActivity. Otherwise it returns without changing
        // anything.
        if (ActivityUtils.getTopActivity() != null) {
            context = ActivityUtils.getTopActivity();
        }
        if (context != null) {
            if (!(context instanceof BaseActivity)) {
                return this;
            } else {
                ensureMiniPlayer(context);
            }
        }
        return this;
    }

    @Override
    public FloatingView attach(Activity activity) {
        attach(getActivityRoot(activity));
        return this;
    }

    @Override
    public FloatingView attach(FrameLayout parent) {
        if (parent != null && mEnFloatingView != null) {
            if (mEnFloatingView.getParent() == parent) {
                return this;
            }
            if (mContainer != null && mEnFloatingView.getParent() == mContainer) {
                mEnFloatingView.clearAnimation();
                mContainer.removeView(mEnFloatingView);
            }
            mContainer = parent;
            for (int i = 0; i < mContainer.getChildCount(); i++) {
                if (mContainer.getChildAt(i).getId() == 4) {
                    mContainer.getChildAt(i).clearAnimation();
                    mContainer.removeViewAt(i);
                }
            }
            mContainer.addView(mEnFloatingView);
            return this;
        } else {
            mContainer = parent;
            return this;
        }
    }

    @Override
    public FloatingView detach(Activity activity) {
        detach(getActivityRoot(activity));
        return this;
    }

    @Override
    public FloatingView detach(FrameLayout parent) {
        if (mEnFloatingView != null && parent != null && ViewCompat.isAttachedToWindow(mEnFloatingView)) {
            mEnFloatingView.clearAnimation();
            parent.removeView(mEnFloatingView);
        }
        return this;
    }

    @Override
    public EnFloatingView getView() {
        return mEnFloatingView;
    }

    @Override
    public FloatingView setView(BroadcastBean broadcastBean) {
        if (mEnFloatingView != null) {
            mEnFloatingView.setView(broadcastBean);
        }
        return this;
    }

    @Override
    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        if (mEnFloatingView != null) {
            mEnFloatingView.setLayoutParams(params);
        }
        return this;
    }

    @Override
    public FloatingView listener(MagnetViewListener magnetViewListener) {
        if (mEnFloatingView != null) {
            mEnFloatingView.setMagnetViewListener(magnetViewListener);
        }
        return this;
    }

    /**
     * Tags the banner with id 4, the id that attach and ensureMiniPlayer look for when clearing
     * stale views.
     */
    private boolean addViewToWindow(EnFloatingView view) {
        if (mContainer == null) {
            return false;
        }
        view.setId(4);
        mContainer.addView(view);
        return true;
    }

    /**
     * The banner wraps its content and sits at top-start, 5 dp from the start edge and 100 dp from
     * the top.
     */
    private FrameLayout.LayoutParams getParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.START | Gravity.TOP;
        params.setMargins(ViewUtils.dp2px(5), ViewUtils.dp2px(100), params.rightMargin, 0);
        return params;
    }

    /**
     * Returns the activity's content frame (android.R.id.content). It returns null for a null
     * activity or when the lookup or cast fails.
     */
    private FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            return (FrameLayout) activity.getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
