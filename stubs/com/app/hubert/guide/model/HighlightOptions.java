/*
 * Stand-in written for this project (the guide library is not served by a registry): what goes with
 * a highlight: a hint layout placed beside it, and what a tap on it does.
 */
package com.app.hubert.guide.model;

import android.view.View;

public class HighlightOptions {

    private final RelativeGuide relativeGuide;
    private final View.OnClickListener onClickListener;

    private HighlightOptions(Builder builder) {
        relativeGuide = builder.relativeGuide;
        onClickListener = builder.onClickListener;
    }

    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public static class Builder {
        private RelativeGuide relativeGuide;
        private View.OnClickListener onClickListener;

        public Builder setRelativeGuide(RelativeGuide relativeGuide) {
            this.relativeGuide = relativeGuide;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public HighlightOptions build() {
            return new HighlightOptions(this);
        }
    }
}
