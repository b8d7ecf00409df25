/*
 * Ties SquareGrabChatFragment to its layout. The constructor finds the required fr_grab_chat
 * FrameLayout in the inflated view and stores it on the fragment, and unbind nulls that field and
 * the target. A second unbind throws IllegalStateException.
 */
package com.altalix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class SquareGrabChatFragment_ViewBinding implements Unbinder {
    private SquareGrabChatFragment target;

    public SquareGrabChatFragment_ViewBinding(SquareGrabChatFragment target, View source) {
        this.target = target;

        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fr_grab_chat, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SquareGrabChatFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;
    }
}
