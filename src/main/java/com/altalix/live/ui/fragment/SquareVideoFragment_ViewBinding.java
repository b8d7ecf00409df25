/*
 * Ties SquareVideoFragment to its layout. The constructor finds refreshLayout, frameLayout,
 * ll_kong and fab by id in the inflated view and assigns them to the fragment, and each lookup
 * throws if its view is missing or of another type. unbind nulls the same four fields and then the
 * target, so any view use after onDestroy sees null. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.altalix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SquareVideoFragment_ViewBinding implements Unbinder {
    private SquareVideoFragment target;

    public SquareVideoFragment_ViewBinding(SquareVideoFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.ll_kong = Utils.findRequiredViewAsType(source, R.id.ll_kong, "field 'll_kong'", LinearLayout.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", ImageView.class);
    }

    @Override
    public void unbind() {
        SquareVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.frameLayout = null;
        target.ll_kong = null;
        target.fab = null;
    }
}
