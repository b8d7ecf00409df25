/*
 * Binds LookPhotosFragment's PhotoView field from the inflated layout and clears it on unbind.
 */
package com.altalix.live.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.altalix.live.ui.view.photoview.PhotoView;

public class LookPhotosFragment_ViewBinding implements Unbinder {
    private LookPhotosFragment target;

    public LookPhotosFragment_ViewBinding(LookPhotosFragment target, View source) {
        this.target = target;

        // Throws if iv_image is missing from the layout or is not a PhotoView.
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", PhotoView.class);
    }

    @Override
    public void unbind() {
        LookPhotosFragment target = this.target;
        // A second unbind call throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_image = null;
    }
}
