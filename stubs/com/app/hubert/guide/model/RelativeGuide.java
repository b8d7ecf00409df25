/*
 * Stand-in written for this project (the guide library is not served by a registry): a hint layout
 * placed on one side (Gravity.LEFT, RIGHT, TOP or BOTTOM) of a highlight. offsetMargin lets the app
 * move it, or fill the inflated hint, before it is shown.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RelativeGuide {

    /** Where the hint's top-left corner goes, in the overlay's coordinates. */
    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
    }

    private final int layout;
    private final int gravity;

    public RelativeGuide(int layout, int gravity) {
        this.layout = layout;
        this.gravity = gravity;
    }

    protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View guideView) {
    }

    /** Inflates the hint into the overlay, placed beside the highlight. */
    public View getGuideLayout(ViewGroup overlay, RectF highlight) {
        View guideView = LayoutInflater.from(overlay.getContext()).inflate(layout, overlay, false);
        View root = overlay.getRootView();
        guideView.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.AT_MOST));
        MarginInfo marginInfo = new MarginInfo();
        switch (gravity) {
            case Gravity.LEFT:
                marginInfo.leftMargin = Math.round(highlight.left) - guideView.getMeasuredWidth();
                marginInfo.topMargin = Math.round(highlight.top);
                break;
            case Gravity.RIGHT:
                marginInfo.leftMargin = Math.round(highlight.right);
                marginInfo.topMargin = Math.round(highlight.top);
                break;
            case Gravity.TOP:
                marginInfo.leftMargin = Math.round(highlight.left);
                marginInfo.topMargin = Math.round(highlight.top) - guideView.getMeasuredHeight();
                break;
            default:
                marginInfo.leftMargin = Math.round(highlight.left);
                marginInfo.topMargin = Math.round(highlight.bottom);
                break;
        }
        offsetMargin(marginInfo, overlay, guideView);
        ViewGroup.LayoutParams inflated = guideView.getLayoutParams();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(inflated.width, inflated.height, Gravity.TOP | Gravity.START);
        params.leftMargin = marginInfo.leftMargin;
        params.topMargin = marginInfo.topMargin;
        guideView.setLayoutParams(params);
        return guideView;
    }
}
