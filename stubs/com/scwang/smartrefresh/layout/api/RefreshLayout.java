/*
 * Stand-in written for this project (the library's 1.x API is not served by a registry): what the
 * refresh and load-more listeners get back, to end the refresh or load-more they started.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /** Ends the load-more after the given milliseconds. */
    RefreshLayout finishLoadMore(int delayed);
}
