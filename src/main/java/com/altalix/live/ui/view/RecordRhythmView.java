package com.altalix.live.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.altalix.live.R;

import java.util.Arrays;

/**
 * 录音节奏: bars of the loudness read last (0 to 100), the newest on the right, while recording
 * runs between start and stop.
 */
public class RecordRhythmView extends View {
    private static final int BAR_COUNT = 30;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] mHeights = new int[BAR_COUNT];
    private boolean mRunning;

    public RecordRhythmView(Context context) {
        this(context, null);
    }

    public RecordRhythmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(ContextCompat.getColor(context, R.color.main_tab));
    }

    public void start() {
        Arrays.fill(mHeights, 0);
        mRunning = true;
        invalidate();
    }

    public void stop() {
        mRunning = false;
        Arrays.fill(mHeights, 0);
        invalidate();
    }

    /**
     * Adds the loudness as the newest bar; the oldest goes.
     */
    public void setPerHeight(int volume) {
        if (!mRunning) {
            return;
        }
        System.arraycopy(mHeights, 1, mHeights, 0, BAR_COUNT - 1);
        mHeights[BAR_COUNT - 1] = Math.max(0, Math.min(volume, 100));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = getWidth() / (float) BAR_COUNT;
        float barWidth = slot / 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < BAR_COUNT; i++) {
            // A silent bar still shows as a short stroke.
            float half = Math.max(barWidth / 2, getHeight() * mHeights[i] / 200f);
            float left = i * slot + (slot - barWidth) / 2;
            canvas.drawRect(left, cy - half, left + barWidth, cy + half, mPaint);
        }
    }
}
