/*
 * Stand-in written for this project (the library's 1.x API is not served by a registry): told when
 * the user pulls up far enough at the end of the content.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
