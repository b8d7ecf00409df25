/*
 * Stand-in written for this project (the guide library is not served by a registry): a highlight
 * over a rectangle given in the overlay's own coordinates.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

class HighlightRectF implements HighLight {

    private final RectF rectF;
    private final Shape shape;
    private final int round;
    private final HighlightOptions options;

    HighlightRectF(RectF rectF, Shape shape, int round, HighlightOptions options) {
        this.rectF = rectF;
        this.shape = shape;
        this.round = round;
        this.options = options;
    }

    @Override
    public RectF getRectF(View target) {
        return new RectF(rectF);
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    @Override
    public int getRound() {
        return round;
    }

    @Override
    public HighlightOptions getOptions() {
        return options;
    }
}
