/*
 * Draws a recording progress ring sized to the smaller side of the view: a light grey track, the
 * progress from the top running clockwise, and optionally a stop square. updateProgress posts to
 * the main thread, clamps the value to 0..100, redraws and reports to the listener; setMode and
 * setDrawButton change how onDraw paints.
 */
package com.altalix.live.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.altalix.live.R;

/**
 * 录制进度按钮: a ring that fills as the recording goes on (0 to 100), with a stop square in the
 * middle when the button is drawn. Mode 1 shows the progress as an arc on the ring, mode 2 as a
 * filled sector inside it.
 */
public class RecordProgressButtonView extends View {
    public static final int MODE_ARC = 1;
    public static final int MODE_SECTOR = 2;
    private static final int MAX = 100;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mButtonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Bound to the main looper, so posted updates run in order on the UI thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private int mProgress;
    private int mMode = MODE_ARC;
    private boolean mDrawButton;
    private IRoundProgressListener mListener;

    public RecordProgressButtonView(Context context) {
        this(context, null);
    }

    public RecordProgressButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int red = ContextCompat.getColor(context, R.color.red);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setColor(Color.LTGRAY);
        mProgressPaint.setColor(red);
        mButtonPaint.setColor(red);
    }

    public void setDrawButton(boolean drawButton) {
        mDrawButton = drawButton;
        invalidate();
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setIRoundProgressListener(IRoundProgressListener listener) {
        mListener = listener;
    }

    /**
     * May be called from any thread; the ring and the listener are updated on the main thread.
     */
    public void updateProgress(int progress) {
        mMainHandler.post(() -> {
            // Clamping inside the posted task keeps out-of-range input off the ring, e.g. 150
            // draws a full ring and reports onProgress(100, 100).
            mProgress = Math.max(0, Math.min(progress, MAX));
            invalidate();
            if (mListener != null) {
                mListener.onProgress(mProgress, MAX);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is centred on the radius, so a 120 by 120 view gets a stroke of 10 and a
        // radius of 50, and the ring spans 45 to 55 from the centre, leaving a 5 pixel margin.
        float radius = size / 2 - stroke;
        mTrackPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeWidth(stroke);
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, mTrackPaint);
        // Progress 25 gives 90 degrees; drawing starts at -90, the top, and runs clockwise.
        float sweep = 360f * mProgress / MAX;
        if (mMode == MODE_SECTOR) {
            mProgressPaint.setStyle(Paint.Style.FILL);
            // Each branch sets alpha itself because the paint is shared; without the reset in the
            // arc branch, switching from sector to arc would keep the faded 0x66 value.
            mProgressPaint.setAlpha(0x66);
            // useCenter true turns the arc into a filled wedge drawn from the centre.
            canvas.drawArc(mRect, -90, sweep, true, mProgressPaint);
        } else {
            mProgressPaint.setStyle(Paint.Style.STROKE);
            mProgressPaint.setAlpha(0xFF);
            canvas.drawArc(mRect, -90, sweep, false, mProgressPaint);
        }
        if (mDrawButton) {
            // The stop square's side is two thirds of the radius, e.g. about 33 pixels for a
            // radius of 50.
            float half = radius / 3;
            canvas.drawRect(cx - half, cy - half, cx + half, cy + half, mButtonPaint);
        }
    }

    public interface IRoundProgressListener {
        void onProgress(int progress, int max);
    }
}
