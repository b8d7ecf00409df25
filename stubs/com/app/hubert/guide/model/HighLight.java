/*
 * Stand-in written for this project (the guide library is not served by a registry): an area the
 * guide overlay leaves clear, with its shape and the options (hint layout, click) that go with it.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public interface HighLight {

    enum Shape {
        CIRCLE, RECTANGLE, ROUND_RECTANGLE
    }

    /** The area in the coordinates of target. */
    RectF getRectF(View target);

    Shape getShape();

    /** Corner radius of a ROUND_RECTANGLE, in px. */
    int getRound();

    /** null when the highlight has no options. */
    HighlightOptions getOptions();
}
