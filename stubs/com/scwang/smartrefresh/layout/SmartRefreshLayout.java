/*
 * Stand-in written for this project (the library's 1.x API is not served by a registry): a layout
 * that holds its content view and turns a pull down at the top of the content into a refresh, and
 * a pull up at its end into a load-more, calling the listeners the app set. The content follows the
 * finger and springs back; the refresh or load-more lasts until the app calls finishRefresh or
 * finishLoadMore. autoRefresh() starts a refresh from code once the layout is on screen.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    /** Pull direction of the current gesture: down at the top, or up at the end. */
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = -1;

    private int state = IDLE;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableOverScrollBounce;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private final int touchSlop;
    private final float triggerDistance;
    private final float maxDistance;
    private float downX;
    private float downY;
    private int pull = PULL_NONE;
    private View target;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        triggerDistance = 60 * density;
        maxDistance = 150 * density;
    }

    // ---- settings ----

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** With bounce on, the content also follows a pull whose refresh or load-more is off. */
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        enableOverScrollBounce = enabled;
        return this;
    }

    /** With no more data, a pull up no longer loads more, until this is set back to false. */
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    // ---- refresh and load-more ----

    /**
     * Starts a refresh as if the user had pulled; the listener is called once the layout runs its
     * queued work (on screen), so a listener set right after this call is the one told.
     */
    public boolean autoRefresh() {
        if (!enableRefresh || state != IDLE) return false;
        state = REFRESHING;
        post(() -> {
            if (state == REFRESHING) notifyRefresh();
        });
        return true;
    }

    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            state = IDLE;
        }
    }

    private void notifyLoadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            state = IDLE;
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) state = IDLE;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) state = IDLE;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(this::finishLoadMore, delayed);
        return this;
    }

    /** A load-more is under way: started and not yet finished. */
    public boolean isLoading() {
        return state == LOADING;
    }

    // ---- the pull gesture ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || state != IDLE) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkPull(ev);
            default:
                pull = PULL_NONE;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || state != IDLE) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == PULL_NONE && !checkPull(ev)) return true;
                float dy = (ev.getY() - downY - pull * touchSlop) / 2;
                float offset = pull == PULL_DOWN ? Math.min(Math.max(dy, 0), maxDistance) : Math.max(Math.min(dy, 0), -maxDistance);
                setContentOffset(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void startGesture(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        pull = PULL_NONE;
        target = findScrollTarget(this, ev.getX(), ev.getY());
    }

    /** Decides, once the finger has moved past the touch slop, whether this gesture is a pull. */
    private boolean checkPull(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (pull == PULL_NONE && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            if (dy > 0 && canPullDown()) {
                pull = PULL_DOWN;
            } else if (dy < 0 && canPullUp()) {
                pull = PULL_UP;
            }
        }
        return pull != PULL_NONE;
    }

    private boolean canPullDown() {
        return (enableRefresh || enableOverScrollBounce) && (target == null || !target.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return ((enableLoadMore && !noMoreData) || enableOverScrollBounce) && (target == null || !target.canScrollVertically(1));
    }

    private void release() {
        float offset = getChildCount() > 0 ? getChildAt(0).getTranslationY() : 0;
        int released = pull;
        pull = PULL_NONE;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().translationY(0).setDuration(200).start();
        }
        if (released == PULL_DOWN && offset >= triggerDistance && enableRefresh) {
            state = REFRESHING;
            notifyRefresh();
        } else if (released == PULL_UP && -offset >= triggerDistance && enableLoadMore && !noMoreData) {
            state = LOADING;
            notifyLoadMore();
        }
    }

    private void setContentOffset(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    /** The scrolling view under the finger (a list, scroll view or web page), or null. */
    private static View findScrollTarget(ViewGroup parent, float x, float y) {
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) continue;
            float localX = x + parent.getScrollX() - child.getLeft() - child.getTranslationX();
            float localY = y + parent.getScrollY() - child.getTop() - child.getTranslationY();
            if (localX < 0 || localY < 0 || localX >= child.getWidth() || localY >= child.getHeight()) continue;
            if (child instanceof ScrollingView || child instanceof AbsListView
                    || child instanceof ScrollView || child instanceof WebView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findScrollTarget((ViewGroup) child, localX, localY);
                if (found != null) return found;
            }
        }
        return null;
    }
}
