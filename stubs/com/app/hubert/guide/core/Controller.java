/*
 * Stand-in written for this project (the guide library is not served by a registry): puts a guide
 * over the activity's window (its decor view) and takes it off again. The overlay dims the screen
 * except the highlights, shows each page's own layout and the hint layouts beside its highlights,
 * passes a tap on a highlight to that highlight's click listener, and, where the page allows, moves
 * to the next page (or ends) on a tap anywhere else. A labelled guide is counted in
 * SharedPreferences when shown and not shown again unless alwaysShow is on.
 */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;

import java.util.ArrayList;
import java.util.List;

public class Controller {

    private static final String PREFERENCES = "NewbieGuide";

    private final Builder builder;
    private GuideLayout overlay;
    private int pageIndex;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        Activity activity = builder.activity;
        if (activity == null || activity.isFinishing() || builder.pages.isEmpty() || overlay != null) return;
        if (builder.label != null) {
            SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            int shown = preferences.getInt(builder.label, 0);
            if (shown > 0 && !builder.alwaysShow) return;
            preferences.edit().putInt(builder.label, shown + 1).apply();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new GuideLayout(activity, this);
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pageIndex = 0;
        showPage(decor);
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
    }

    /** Takes the guide off the screen; the listener hears of it once. */
    public void remove() {
        if (overlay == null) return;
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) parent.removeView(overlay);
        overlay = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }

    private void next() {
        if (pageIndex + 1 < builder.pages.size()) {
            pageIndex++;
            showPage((View) overlay.getParent());
        } else {
            remove();
        }
    }

    private void showPage(View decor) {
        GuideLayout layout = overlay;
        GuidePage page = builder.pages.get(pageIndex);
        layout.removeAllViews();
        layout.page = page;
        layout.rects.clear();
        for (HighLight highLight : page.getHighLights()) {
            layout.rects.add(highLight.getRectF(decor));
        }
        if (page.getLayoutResId() != 0) {
            View view = LayoutInflater.from(layout.getContext()).inflate(page.getLayoutResId(), layout, false);
            layout.addView(view);
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
            }
        }
        for (int i = 0; i < page.getHighLights().size(); i++) {
            HighlightOptions options = page.getHighLights().get(i).getOptions();
            if (options != null && options.getRelativeGuide() != null) {
                layout.addView(options.getRelativeGuide().getGuideLayout(layout, layout.rects.get(i)));
            }
        }
        layout.invalidate();
    }

    private static class GuideLayout extends FrameLayout {

        private final Controller controller;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        final List<RectF> rects = new ArrayList<>();
        GuidePage page;

        GuideLayout(Context context, Controller controller) {
            super(context);
            this.controller = controller;
            setWillNotDraw(false);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(0xB3000000);
            for (int i = 0; i < rects.size(); i++) {
                RectF rect = rects.get(i);
                HighLight highLight = page.getHighLights().get(i);
                switch (highLight.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clear);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), clear);
                        break;
                    default:
                        canvas.drawRect(rect, clear);
                        break;
                }
            }
            canvas.restoreToCount(saved);
            super.dispatchDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() != MotionEvent.ACTION_UP || page == null) return true;
            for (int i = 0; i < rects.size(); i++) {
                HighlightOptions options = page.getHighLights().get(i).getOptions();
                if (rects.get(i).contains(event.getX(), event.getY())
                        && options != null && options.getOnClickListener() != null) {
                    options.getOnClickListener().onClick(this);
                    return true;
                }
            }
            if (page.isEverywhereCancelable()) {
                controller.next();
            }
            return true;
        }
    }
}
