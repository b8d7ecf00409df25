/*
 * Throttles clicks before they reach a subclass's onMultiClick. A repeat on the same view id
 * passes only 5000 ms after its last accepted click. A different id always passes and becomes the
 * tracked one, so alternating clicks on A and B are never throttled.
 */
package com.altalix.live.utils;

import android.view.View;

/**
 *
 * 防止按钮重复点击
 *
 */
public abstract class  ProxyOnlickUtils implements View.OnClickListener{

    private long mLastClickTime;
    private int mViewId = -1;

    /**
     * 5000毫秒内同一按钮无法被重复点击
     */
    private static final int MIN_CLICK_DELAY_TIME = 5000;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        int id = v.getId();
        if (mViewId == id) {
            if ((currentTime - mLastClickTime) >= MIN_CLICK_DELAY_TIME ) {
                mLastClickTime = currentTime;
                onMultiClick(v);
            }
        }else{
            mViewId = id;
            mLastClickTime = currentTime;
            onMultiClick(v);
        }
    }

    protected abstract void onMultiClick(View v);
}
