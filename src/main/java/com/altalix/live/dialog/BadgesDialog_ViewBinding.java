/*
 * Binds the five view fields of BadgesDialog by id and clears them again. The two-argument
 * constructor looks up each view in the given root, and ButterKnife throws if a view is missing or
 * has another type. The one-argument form uses the dialog window's decor view as that root. unbind
 * sets every bound field to null and can run only once per binding.
 */
package com.altalix.live.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class BadgesDialog_ViewBinding implements Unbinder {
    private BadgesDialog target;

    @UiThread
    public BadgesDialog_ViewBinding(BadgesDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BadgesDialog_ViewBinding(BadgesDialog target, View source) {
        this.target = target;

        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    }

    @Override
    public void unbind() {
        BadgesDialog target = this.target;
        // A second unbind finds target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_image = null;
        target.tv_title = null;
        target.tv_context = null;
        target.tv_desc = null;
        target.button = null;
    }
}
