/*
 * Draws a circular percentage indicator sized to the smaller side of the view: a full track
 * circle, a clockwise arc from the top for the percent, and the percent as centred text. The
 * setters store a colour, size, max or progress and redraw; onDraw recomputes all geometry on
 * every draw.
 */
package com.altalix.live.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * 圆形进度：底圈、按 progress / max 画出的进度弧，中间是百分比文字。
 * setCircleColor、setTextColor 传颜色资源 id，setCircleProgressColor 传颜色值。
 */
public class RoundProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int circleColor = 0xFFCCCCCC;
    private int circleProgressColor = 0xFFFC8B0D;
    private int textColor = 0xFFCCCCCC;
    private float textSize;
    private int max = 100;
    private int progress;

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default text size is 16sp, converted to pixels with the current display metrics.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
    }

    public void setCircleColor(int colorRes) {
        circleColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setCircleProgressColor(int color) {
        circleProgressColor = color;
        invalidate();
    }

    public void setTextColor(int colorRes) {
        textColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    /**
     * @param size 字号，单位 sp
     */
    public void setTextSize(int size) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        invalidate();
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
        float strokeWidth = Math.min(getWidth(), getHeight()) / 12f;
        // Subtracting half the stroke keeps the outer edge of the ring inside the view, e.g. a
        // width of 120 gives a stroke of 10 and a radius of 55.
        float radius = Math.min(getWidth(), getHeight()) / 2f - strokeWidth / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(circleColor);
        canvas.drawCircle(cx, cy, radius, paint);

        // Integer division rounds down and the result is clamped to 0..100, e.g. progress 1 of max
        // 3 gives 33; a max of 0 or less shows 0 percent.
        int percent = max <= 0 ? 0 : Math.max(0, Math.min(100, progress * 100 / max));
        paint.setColor(circleProgressColor);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, -90, 360f * percent / 100, false, paint);

        // The shared paint switches to fill for the text and goes back to stroke at the start of
        // the next onDraw.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // and centres the text vertically.
        canvas.drawText(percent + "%", cx, cy - (fm.ascent + fm.descent) / 2, paint);
    }
}
