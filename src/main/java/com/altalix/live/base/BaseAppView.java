/*
 * Base for composite views: each of the three constructors calls onBaseInit once the FrameLayout
 * is set up, and a subclass inflates its layout there with setContentView.
 */
package com.altalix.live.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * 自定义组合控件基类：构造时调用 onBaseInit，子类在其中 setContentView 并绑定控件。
 */
public abstract class BaseAppView extends FrameLayout {

    public BaseAppView(Context context) {
        super(context);
        onBaseInit();
    }

    public BaseAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onBaseInit();
    }

    public BaseAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onBaseInit();
    }

    /**
     * Runs before the subclass's own field initializers, so a field given an initial value in its
     * declaration would overwrite what is set here.
     */
    protected void onBaseInit() {
    }

    /**
     * 把布局加载到当前控件中
     */
    protected void setContentView(int layoutRes) {
        // Attaching to this view makes the layout's root a child of the FrameLayout.
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
    }
}
