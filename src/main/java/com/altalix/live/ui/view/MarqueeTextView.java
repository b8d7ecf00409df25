/*
 * A single-line TextView that scrolls its text as a marquee without needing real focus. isFocused
 * always reports true, which the marquee needs in order to run. Focus-loss and window-focus-loss
 * events are kept from the superclass, so it never sees the change that would stop the scrolling.
 */
package com.altalix.live.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Tip:跑马灯TextVIew
 */
public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // -1 makes the marquee repeat indefinitely.
        setRepeatCount(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {

        if (focused) {
            super.onWindowFocusChanged(focused);
        }
    }

    /**
     * Applies every marquee prerequisite (single line, MARQUEE ellipsize, focusability), not only
     * the repeat limit, so calling it later also re-enables the marquee.
     */
    public void setRepeatCount(int repeatCount) {
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(true);
        setMarqueeRepeatLimit(repeatCount);
        setFocusableInTouchMode(true);
    }
}
