package com.altalix.live.ui.activity.liveplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * The player's vertical pager: the previous room, the current one and the next one one screen
 * apart. Its owner is told each touch and snaps it to a page; it does not fling on its own.
 */
public class MyLiveScrollView extends ScrollView {
    /**
     * False while a page change settles: the pager then takes no touches.
     */
    public boolean mIsScrollPagerStatus = true;
    private TouchEventCallBack mTouchEventCallBack;

    public MyLiveScrollView(Context context) {
        super(context);
    }

    public MyLiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEventCallBack(TouchEventCallBack touchEventCallBack) {
        mTouchEventCallBack = touchEventCallBack;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mIsScrollPagerStatus && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mIsScrollPagerStatus) {
            return false;
        }
        boolean handled = super.onTouchEvent(ev);
        if (mTouchEventCallBack != null) {
            mTouchEventCallBack.touchEventCallBack(this, ev);
        }
        return handled;
    }

    @Override
    public void fling(int velocityY) {
        // Pages are snapped to by the owner.
    }

    public interface TouchEventCallBack {
        void touchEventCallBack(ScrollView view, MotionEvent event);
    }
}
