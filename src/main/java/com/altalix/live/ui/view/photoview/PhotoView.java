/*
 * Shows an image and, after enable(), lets the user zoom, pan and rotate it. The image matrix is
 * baseMatrix, which fits the drawable centred in the view, followed by suppMatrix, which holds the
 * gestures. Each gesture edits suppMatrix, checkBounds then corrects its translation, and
 * applyMatrix sets the product. Each touch goes to the rotate detector, the scale detector and a
 * GestureDetector for drag, double tap and single tap. resetMatrix rebuilds the base and drops all
 * gestures when the drawable or size changes.
 */
package com.altalix.live.ui.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 查看大图的控件。enable() 之后：双指缩放、旋转，放大后单指拖动，双击在原始大小和两倍之间切换，
 * 单击交给 setOnClickListener 设置的监听。图片始终按 fitCenter 的大小为原始大小。
 */
public class PhotoView extends AppCompatImageView implements OnRotateListener {
    /**
     * Upper zoom bound; the lower bound is 1, the fitted size.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * fitCenter 的矩阵
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * 手势叠加的缩放、平移、旋转
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Reused by applyMatrix and checkBounds, so no matrix is allocated per touch event.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * The drawable's bounds mapped into view coordinates by checkBounds.
     */
    private final RectF displayRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final RotateGestureDetector rotateDetector;
    private boolean isEnable;
    /**
     * Zoom relative to the fitted size, kept apart from suppMatrix because rotation mixes scale
     * into the matrix values; rotation leaves it unchanged.
     */
    private float scale = 1f;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rotateDetector = new RotateGestureDetector(this);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: scale 2.5 with a pinch factor of 1.4 gives 3.5, clamped to 3.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                zoomTo(target, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // No panning during a pinch or with several fingers, so the image is not moved
                // twice.
                if (scaleDetector.isInProgress() || e2.getPointerCount() > 1) {
                    return false;
                }
                // The distances run from the new point to the old one, hence the negation.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                checkBounds();
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Example: at scale 1.5 a double tap zooms to 2 around the tap; at 2 or more it
                // returns to the fitted size.
                if (scale < DOUBLE_TAP_SCALE) {
                    zoomTo(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                } else {
                    resetMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once the double-tap timeout has passed, and runs the listener set
                // with setOnClickListener.
                return performClick();
            }
        });
    }

    /**
     * 打开缩放、拖动和旋转
     */
    public void enable() {
        isEnable = true;
        // The image matrix is used only with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        resetMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called from the super constructor too, before enable() can have run.
        if (isEnable) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (isEnable) {
            resetMatrix();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnable) {
            return super.onTouchEvent(event);
        }
        // A pager around the photo may page only while the photo is at its original size.
        if (getParent() != null) {
            // While zoomed or with several fingers the parent may not take the gesture.
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        rotateDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void onRotate(float angle, float px, float py) {
        suppMatrix.postRotate(angle, px, py);
        checkBounds();
        applyMatrix();
    }

    private void zoomTo(float target, float focusX, float focusY) {
        // The factor is relative to the current zoom: going from 2 to 3 multiplies suppMatrix by
        // 1.5.
        float factor = target / scale;
        scale = target;
        suppMatrix.postScale(factor, factor, focusX, focusY);
        checkBounds();
        applyMatrix();
    }

    private void resetMatrix() {
        suppMatrix.reset();
        scale = 1f;
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        // The base stays identity when there is no drawable, it has no intrinsic size, or the view
        // is not laid out yet; onSizeChanged rebuilds it later.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getWidth() > 0 && getHeight() > 0) {
            // Example: a 2000x1000 image in a 1000x1000 view is scaled by 0.5 to 1000x500 and
            // moved down 250.
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    /**
     * An image smaller than the view is centred; a larger one may not leave a gap at its edges.
     */
    private void checkBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // The displayed rectangle is computed with the gesture just applied; applyMatrix sets the
        // final matrix afterwards.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        suppMatrix.postTranslate(offset(displayRect.left, displayRect.right, getWidth()),
                offset(displayRect.top, displayRect.bottom, getHeight()));
    }

    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            // Example: size 1000 with the image at 100..700 gives (1000-600)/2-100 = 100, centring
            // it at 200..800.
            return (size - (end - start)) / 2 - start;
        } else if (start > 0) {
            // Example: a larger image at 50..2050 moves by -50, so no gap stays at the start.
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }

    /**
     * 双指旋转手势：两指连线的角度变化交给 OnRotateListener，支点是两指中点
     */
    private static class RotateGestureDetector {
        private final OnRotateListener listener;
        private boolean isRotating;
        private float lastAngle;

        RotateGestureDetector(OnRotateListener listener) {
            this.listener = listener;
        }

        void onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A further finger down restarts the rotation from the angle of the first two.
                    isRotating = event.getPointerCount() >= 2;
                    if (isRotating) {
                        lastAngle = angle(event);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isRotating && event.getPointerCount() >= 2) {
                        float angle = angle(event);
                        float delta = angle - lastAngle;
                        // atan2 jumps by 360 when the line crosses the negative x axis.
                        if (delta > 180) {
                            // Example: last 170 and now -170 gives -340, corrected to +20.
                            delta -= 360;
                        } else if (delta < -180) {
                            delta += 360;
                        }
                        lastAngle = angle;
                        // Pivots on the midpoint of the first two pointers.
                        listener.onRotate(delta, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    }
                    break;
                default:
                    // Down, up, cancel, and lifting any finger (the pointer indices change with it)
                    // end the rotation.
                    isRotating = false;
                    break;
            }
        }

        private static float angle(MotionEvent event) {
            // Angle of the line from pointer 0 to pointer 1, in degrees from -180 to 180.
            return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
        }
    }
}
