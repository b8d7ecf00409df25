package com.altalix.live.utils;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches a home list for the anchor video preview: reports the first touch, the visible rows
 * whenever scrolling stops, and whether the views around the list should hide (scrolling down
 * into the list) or show again (scrolling back up).
 */
public class OnAnchorVideoVisibleHelper {

    /**
     * Scrolling less than this many pixels in one direction changes nothing.
     */
    private static final int SCROLL_SLOP = 20;

    public interface OnScrollStatusListener {
        /**
         * Adapter positions (header included) of the first and last visible rows once scrolling
         * has stopped.
         */
        void onVisablePosition(int firstPosition, int lastPosition);

        void onShowView();

        void onHideView();

        /**
         * The user touched the list.
         */
        void onIsTouch();
    }

    private OnScrollStatusListener onScrollStatusListener;
    private boolean isHaveHeader;
    /**
     * Which of show and hide was reported last, so each is reported once per change of direction:
     * 0 none yet, 1 shown, 2 hidden.
     */
    private int tag;
    private int scrolled;

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        this.onScrollStatusListener = listener;
    }

    /**
     * Forgets the last show/hide report, so the next scroll reports again (used when the page
     * changes and the views around the list may have been changed by another page).
     */
    public void setResetTag() {
        tag = 0;
        scrolled = 0;
    }

    /**
     * Starts watching recyclerView. With isHaveHeader, adapter position 0 is a header: while it is
     * in view the views around the list are shown rather than hidden.
     */
    public void setRecyclerScrollListener(boolean isHaveHeader, RecyclerView recyclerView) {
        this.isHaveHeader = isHaveHeader;
        // An item touch listener sees every touch, even those a row goes on to handle.
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && onScrollStatusListener != null) {
                    onScrollStatusListener.onIsTouch();
                }
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && onScrollStatusListener != null) {
                    int[] range = visibleRange(view);
                    if (range != null) onScrollStatusListener.onVisablePosition(range[0], range[1]);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (onScrollStatusListener == null) return;
                int[] range = visibleRange(view);
                if (OnAnchorVideoVisibleHelper.this.isHaveHeader && range != null && range[0] == 0) {
                    report(1);
                    return;
                }
                // The distance restarts whenever the direction changes.
                scrolled = (scrolled > 0) == (dy > 0) ? scrolled + dy : dy;
                if (scrolled > SCROLL_SLOP) {
                    report(2);
                } else if (scrolled < -SCROLL_SLOP) {
                    report(1);
                }
            }
        });
    }

    private void report(int newTag) {
        if (tag == newTag) return;
        tag = newTag;
        if (newTag == 1) {
            onScrollStatusListener.onShowView();
        } else {
            onScrollStatusListener.onHideView();
        }
    }

    private static int[] visibleRange(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            // The lists use LinearLayoutManager or GridLayoutManager, which extends it.
            LinearLayoutManager linear = (LinearLayoutManager) manager;
            return new int[]{linear.findFirstVisibleItemPosition(), linear.findLastVisibleItemPosition()};
        }
        return null;
    }
}
