/*
 * Finds the two views AnchorListPlayView needs in its inflated hierarchy, assigns them to its
 * fields and clears them on unbind. The single-argument constructor searches the view itself.
 */
package com.altalix.live.ui.view.JzView;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.altalix.live.ui.view.MyVideoPlayView;

public class AnchorListPlayView_ViewBinding implements Unbinder {
    private AnchorListPlayView target;

    public AnchorListPlayView_ViewBinding(AnchorListPlayView target) {
        this(target, target);
    }

    public AnchorListPlayView_ViewBinding(AnchorListPlayView target, View source) {
        this.target = target;

        target.myVideoPlayView = Utils.findRequiredViewAsType(source, R.id.myVideoPlayView, "field 'myVideoPlayView'", MyVideoPlayView.class);
        target.lin_view = Utils.findRequiredView(source, R.id.lin_view, "field 'lin_view'");
    }

    @Override
    public void unbind() {
        AnchorListPlayView target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myVideoPlayView = null;
        target.lin_view = null;
    }
}
