package com.altalix.live.ui.activity.liveplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * The live room's side pager: an empty page and the page with the room's widgets. Its owner is
 * told each touch and snaps it to a page; while the beauty panel is up it neither scrolls nor
 * takes the panel's touches.
 */
public class MyLiveHorizontalScrollView extends HorizontalScrollView {
    private TouchEventCallBack mTouchEventCallBack;

    public MyLiveHorizontalScrollView(Context context) {
        super(context);
    }

    public MyLiveHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEventCallBack(TouchEventCallBack touchEventCallBack) {
        mTouchEventCallBack = touchEventCallBack;
    }

    private boolean isBeautyShown() {
        return mTouchEventCallBack != null && !mTouchEventCallBack.getBeautyIsHidden();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !isBeautyShown() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isBeautyShown()) {
            return false;
        }
        boolean handled = super.onTouchEvent(ev);
        if (mTouchEventCallBack != null) {
            mTouchEventCallBack.touchEventCallBack(this, ev);
        }
        return handled;
    }

    @Override
    public void fling(int velocityX) {
        // Pages are snapped to by the owner.
    }

    public interface TouchEventCallBack {
        /**
         * False while the beauty panel is up.
         */
        boolean getBeautyIsHidden();

        void touchEventCallBack(HorizontalScrollView view, MotionEvent event);
    }
}
