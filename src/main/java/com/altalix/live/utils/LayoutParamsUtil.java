package com.altalix.live.utils;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Layout params for views added in code. M is MATCH_PARENT, W is WRAP_CONTENT, width first.
 */
public class LayoutParamsUtil {

    public static RelativeLayout.LayoutParams newParamsRelativeLayoutMM() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static ViewGroup.LayoutParams newParamsViewGroupMW() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
