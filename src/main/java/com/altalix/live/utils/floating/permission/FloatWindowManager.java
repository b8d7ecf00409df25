package com.altalix.live.utils.floating.permission;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * 悬浮窗: the small video window that can float over other screens. Screens that play video
 * themselves close it first. Nothing in the app opens one yet, so it stays dismissed.
 */
public class FloatWindowManager {

    private static FloatWindowManager instance;

    /**
     * The view of the floating window while one is shown, else null.
     */
    private View floatView;

    public static synchronized FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    /**
     * True when no floating window is shown.
     */
    public static boolean isWindowDismiss() {
        return instance == null || instance.floatView == null;
    }

    /**
     * Removes the floating window, if one is shown.
     */
    public void dismissWindow() {
        if (floatView != null && floatView.isAttachedToWindow()) {
            WindowManager windowManager = (WindowManager) floatView.getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeViewImmediate(floatView);
        }
        floatView = null;
    }
}
