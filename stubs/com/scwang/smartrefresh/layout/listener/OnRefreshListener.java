/*
 * Stand-in written for this project (the library's 1.x API is not served by a registry): told when
 * the user pulls down far enough, or autoRefresh() runs.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
