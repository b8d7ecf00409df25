/*
 * Fills LookPhotosActivity's four annotated view fields by id under a root view, the window's
 * decor view in the one-argument form. No click listeners are set; unbind nulls the fields and
 * throws if it is called a second time.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class LookPhotosActivity_ViewBinding implements Unbinder {
    private LookPhotosActivity target;

    public LookPhotosActivity_ViewBinding(LookPhotosActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LookPhotosActivity_ViewBinding(LookPhotosActivity target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing from the layout or the view has another type,
        // so the layout must contain all four views.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
        target.tv_photo_num = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tv_photo_num'", TextView.class);
        target.lin_finsh = Utils.findRequiredViewAsType(source, R.id.lin_finsh, "field 'lin_finsh'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LookPhotosActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.relativeLayout = null;
        target.tv_photo_num = null;
        target.lin_finsh = null;
    }
}
