/*
 * Binds LiveRoomListFragment's refreshLayout, frameLayout and ll_kong fields from the inflated
 * view, and clears them again on unbind.
 */
package com.altalix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveRoomListFragment_ViewBinding implements Unbinder {
    private LiveRoomListFragment target;

    public LiveRoomListFragment_ViewBinding(LiveRoomListFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has the wrong type,
        // so the layout must contain all three views.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.ll_kong = Utils.findRequiredViewAsType(source, R.id.ll_kong, "field 'll_kong'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LiveRoomListFragment target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.frameLayout = null;
        target.ll_kong = null;
    }
}
