/*
 * Draws a pill-shaped level bar: a track across the whole view in one colour, then the filled part
 * from the left in the tab colour. setMax and setProgress only store the value and redraw; onDraw
 * works out the ratio on every draw.
 */
package com.altalix.live.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.altalix.live.R;

/**
 * 等级经验进度条：圆角底条上画出 progress / max 的部分。
 */
public class ProgressBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Using half the height as the corner radius gives the bar round ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(ContextCompat.getColor(getContext(), R.color.image_indicator_normal));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // A max of 0 or less (the top level with no experience) draws the bar full.
        float ratio = max <= 0 ? 1f : Math.max(0f, Math.min(1f, (float) progress / max));
        // The ratio is clamped to 0..1, e.g. progress 30 of max 120 gives 0.25 and the fill ends
        // at a quarter of the width; progress 0 or less skips the second draw.
        if (ratio > 0) {
            rect.right = getWidth() * ratio;
            paint.setColor(ContextCompat.getColor(getContext(), R.color.main_tab));
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
