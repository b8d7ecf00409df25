/*
 * Lets a floating view be dragged with one finger and, when the finger lifts, slides it to the
 * nearer left or right edge of its parent. onInterceptTouchEvent and onTouchEvent share the
 * down-point state written by startTouch and the isDragging flag. While movement stays within the
 * touch slop, the gesture stays a tap: it goes to the children, or, on the view itself, to the
 * click listener that forwards to MagnetViewListener. Past the slop the view takes the gesture,
 * follows the finger with setX/setY, and moveToEdge animates it to a side.
 */
package com.altalix.live.ui.view.broacastview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.altalix.live.callback.MagnetViewListener;

/**
 * 可拖动的悬浮控件：手指拖动时跟随移动，松手后吸附到父布局较近的左边或右边。
 * 轻点(没有拖动)照常交给子控件；点在控件自身上时回调 MagnetViewListener.onClick。
 */
public class FloatingMagnetView extends FrameLayout {
    private static final int MOVE_TO_EDGE_DURATION = 300;

    private final int touchSlop;
    private MagnetViewListener mMagnetViewListener;
    /**
     * Finger position at the down, in screen coordinates, which do not shift as the view itself
     * moves; the new position is the start position plus the finger's travel, e.g. down at raw x
     * 300 with getX() 100, then a move to raw x 350 gives setX(150).
     */
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private boolean isDragging;

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Being clickable lets super.onTouchEvent take the down, so the moves and the up of a tap
        // also reach this view and the click can fire.
        setClickable(true);
        setOnClickListener(v -> {
            if (mMagnetViewListener != null) {
                mMagnetViewListener.onClick(this);
            }
        });
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        this.mMagnetViewListener = magnetViewListener;
    }

    /**
     * Takes the gesture from the children once the finger has moved past the touch slop.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The down is recorded here as well, because when a child takes the down, onTouchEvent of
        // this view does not see it.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging && (Math.abs(event.getRawX() - downRawX) > touchSlop
                        || Math.abs(event.getRawY() - downRawY) > touchSlop)) {
                    isDragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the children, who get a cancel; later
        // events go to onTouchEvent.
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging && (Math.abs(event.getRawX() - downRawX) > touchSlop
                        || Math.abs(event.getRawY() - downRawY) > touchSlop)) {
                    isDragging = true;
                    // Clears the pressed highlight that the down set, since the drag is not a
                    // press.
                    setPressed(false);
                }
                if (isDragging) {
                    setX(downX + event.getRawX() - downRawX);
                    setY(downY + event.getRawY() - downRawY);
                    // The move is consumed here and not passed to super.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    // An up or cancel that ends a drag is not passed to super, so a drag never
                    // counts as a click.
                    moveToEdge();
                    return true;
                }
                break;
            default:
                break;
        }
        // Below the slop, super handles the gesture and performs the click on the up.
        return super.onTouchEvent(event);
    }

    private void startTouch(MotionEvent event) {
        // A snap animation still running is stopped, so the new drag starts from where the view is
        // now.
        animate().cancel();
        isDragging = false;
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        downX = getX();
        downY = getY();
    }

    /**
     * Snaps to the nearer side of the parent and keeps the view inside it vertically.
     */
    private void moveToEdge() {
        if (!(getParent() instanceof View)) {
            return;
        }
        View parent = (View) getParent();
        float centerX = getX() + getWidth() / 2f;
        // Example: parent width 1080, view width 200 at x 300 gives centre 400 < 540, so x 0; at x
        // 700 the centre is 800, so x 880.
        float x = centerX < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        // Clamps y into 0..parentHeight-height; a view taller than its parent ends at 0.
        float y = Math.max(0, Math.min(getY(), parent.getHeight() - getHeight()));
        animate().x(x).y(y).setDuration(MOVE_TO_EDGE_DURATION).start();
    }
}
