/*
 * Binds LoadFragment's two image fields and routes clicks on iv_load to onViewClicked; unbind
 * clears both fields and removes the click listener.
 */
package com.altalix.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class LoadFragment_ViewBinding implements Unbinder {
    private LoadFragment target;

    private View ivLoadView;

    public LoadFragment_ViewBinding(LoadFragment target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
        // One lookup serves both the field and the click binding, so the view is fetched once and
        // then cast to ImageView.
        View view = Utils.findRequiredView(source, R.id.iv_load, "field 'iv_load' and method 'onViewClicked'");
        target.iv_load = Utils.castView(view, R.id.iv_load, "field 'iv_load'", ImageView.class);
        ivLoadView = view;
        // ButterKnife's debouncing listener ignores rapid repeated clicks, so one fast double tap
        // starts LoginActivity only once.
        ivLoadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        LoadFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.iv_load = null;

        // Removing the listener makes later clicks stop reaching the fragment, and clearing
        // ivLoadView drops the reference to the view.
        ivLoadView.setOnClickListener(null);
        ivLoadView = null;
    }
}
