/*
 * Binds GrabChatBtnView's two ImageView fields by id from a source view. The one-argument
 * constructor uses the target itself as that source. findRequiredViewAsType fails if a view is
 * missing or has the wrong type.
 */
package com.altalix.live.ui.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class GrabChatBtnView_ViewBinding implements Unbinder {
    private GrabChatBtnView target;

    public GrabChatBtnView_ViewBinding(GrabChatBtnView target) {
        this(target, target);
    }

    public GrabChatBtnView_ViewBinding(GrabChatBtnView target, View source) {
        this.target = target;

        target.iv_outside = Utils.findRequiredViewAsType(source, R.id.iv_outside, "field 'iv_outside'", ImageView.class);
        target.iv_inside = Utils.findRequiredViewAsType(source, R.id.iv_inside, "field 'iv_inside'", ImageView.class);
    }

    @Override
    public void unbind() {
        GrabChatBtnView target = this.target;
        // Clearing target makes a second unbind throw instead of silently nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_outside = null;
        target.iv_inside = null;
    }
}
