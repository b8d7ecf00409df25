/*
 * Binds SquareAskingChatFragment's label and frame, and sends clicks on tv_ask_chat to
 * onViewClicked, which opens the price dialog.
 */
package com.altalix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class SquareAskingChatFragment_ViewBinding implements Unbinder {
    private SquareAskingChatFragment target;

    private View view2131231859;

    public SquareAskingChatFragment_ViewBinding(final SquareAskingChatFragment target, View source) {
        this.target = target;

        View view;
        // The label is found once and also kept as a plain view, so unbind can remove the click
        // listener that forwards to onViewClicked.
        target.tv_ask_chat = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_ask_chat, "field 'tv_ask_chat' and method 'onViewClicked'"), R.id.tv_ask_chat, "field 'tv_ask_chat'", TextView.class);
        view2131231859 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fr_grab_chat, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SquareAskingChatFragment target = this.target;
        // target is cleared before the fields are, so a repeated unbind throws rather than
        // touching a fragment it no longer binds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_ask_chat = null;
        target.frameLayout = null;

        // Detaching the listener stops the label from holding a reference back to the fragment.
        view2131231859.setOnClickListener(null);
        view2131231859 = null;
    }
}
