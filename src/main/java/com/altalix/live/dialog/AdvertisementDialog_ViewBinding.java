/*
 * Connects AdvertisementDialog's three TextView fields to the views found by id in a source view,
 * and clears those fields again on unbind.
 */
package com.altalix.live.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class AdvertisementDialog_ViewBinding implements Unbinder {
    private AdvertisementDialog target;

    public AdvertisementDialog_ViewBinding(AdvertisementDialog target) {
        // Uses the dialog window's decor view as the search root, so the dialog's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AdvertisementDialog_ViewBinding(AdvertisementDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView, so a layout
        // mismatch fails here rather than later.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        target.tv_config = Utils.findRequiredViewAsType(source, R.id.tv_config, "field 'tv_config'", TextView.class);
    }

    @Override
    public void unbind() {
        AdvertisementDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_text = null;
        target.tv_config = null;
    }
}
