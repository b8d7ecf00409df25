/*
 * Fills the gift view's five widget fields by looking up each id under a source view, failing if
 * one is missing or has the wrong type. unbind later clears those fields and the stored target,
 * and can run only once.
 */
package com.altalix.live.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class RightGiftView_ViewBinding implements Unbinder {
    private RightGiftView target;

    public RightGiftView_ViewBinding(RightGiftView target) {
        // The view itself serves as the lookup root, since RightGiftView is a View.
        this(target, target);
    }

    public RightGiftView_ViewBinding(RightGiftView target, View source) {
        this.target = target;

        target.iv_gift_fail = Utils.findRequiredViewAsType(source, R.id.iv_gift_fail, "field 'iv_gift_fail'", ImageView.class);
        target.pro_gift_load = Utils.findRequiredViewAsType(source, R.id.pro_gift_load, "field 'pro_gift_load'", ProgressBar.class);
        target.gift_right = Utils.findRequiredViewAsType(source, R.id.gift_right, "field 'gift_right'", RelativeLayout.class);
        target.iv_gift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
        target.tv_gift_name = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tv_gift_name'", TextView.class);
    }

    @Override
    public void unbind() {
        RightGiftView target = this.target;
        // A second unbind finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later unbind call hits the check
        // above.
        this.target = null;

        target.iv_gift_fail = null;
        target.pro_gift_load = null;
        target.gift_right = null;
        target.iv_gift = null;
        target.tv_gift_name = null;
    }
}
