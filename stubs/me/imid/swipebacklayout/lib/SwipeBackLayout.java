// Stand-in written for this project: the swipe-back library is not served in the form the code
// calls (BaseActivity's screens call getSwipeBackLayout().setEnableGesture(..)). This small
// layout takes the activity's content: a drag that starts at the left edge moves the content
// right, and letting go past a third of the width (or after a fast fling) finishes the activity;
// otherwise the content slides back.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    private static final int EDGE_DP = 20;
    private static final int FLING_DP_PER_S = 1000;

    private final int edgeSize;
    private final int touchSlop;
    private final int flingVelocity;
    private Activity activity;
    private View content;
    private boolean enableGesture = true;
    private boolean tracking;
    private boolean dragging;
    private float downX;
    private float downY;
    private VelocityTracker velocityTracker;

    public SwipeBackLayout(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        edgeSize = (int) (EDGE_DP * density);
        flingVelocity = (int) (FLING_DP_PER_S * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /** Moves the decor view's content into this layout, and this layout into the decor view. */
    public void attachToActivity(Activity activity) {
        // The content moves over with only the background it already has; the library also gives
        // it the theme's window background when it attaches.
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (tracking && !dragging) {
                    track(ev);
                    float dx = ev.getX() - downX;
                    dragging = dx > touchSlop && dx > Math.abs(ev.getY() - downY);
                }
                return dragging;
            default:
                tracking = false;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableGesture || content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start(ev);
                return tracking;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    return false;
                }
                track(ev);
                dragging = true;
                // Only the content moves: no edge shadow and no scrim over the screen below are
                // drawn during the drag, unlike the library.
                content.setTranslationX(Math.max(0, ev.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    track(ev);
                    velocityTracker.computeCurrentVelocity(1000);
                    boolean close = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && (content.getTranslationX() > getWidth() / 3f
                            || velocityTracker.getXVelocity() > flingVelocity && content.getTranslationX() > 0);
                    release(close);
                }
                return true;
            default:
                return tracking;
        }
    }

    private void start(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
        // Only the left edge can start a drag here; the library can also track the right and
        // bottom edges.
        tracking = downX <= edgeSize;
        if (velocityTracker != null) {
            velocityTracker.clear();
        }
        if (tracking) {
            track(ev);
        }
    }

    private void track(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void release(boolean close) {
        tracking = false;
        dragging = false;
        if (close) {
            content.animate().translationX(getWidth()).setDuration(150).withEndAction(() -> {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            });
        } else {
            content.animate().translationX(0).setDuration(150);
        }
    }
}
