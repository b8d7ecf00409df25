/*
 * Finds the dialog's cancel and confirm TextViews in a source view, stores them in the dialog's
 * fields, and routes clicks on both to onViewClicked through debouncing listeners. It keeps its
 * own references to the two views so that unbind can remove the listeners as well as clear the
 * fields, and unbind may run only once.
 */
package com.altalix.live.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class AliPayDialog_ViewBinding implements Unbinder {
    private AliPayDialog target;

    /**
     * These are kept apart from the dialog's fields so that unbind can still remove the listeners
     * after those fields have been set to null.
     */
    private View tvCancleView;
    private View tvConfigView;

    public AliPayDialog_ViewBinding(AliPayDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public AliPayDialog_ViewBinding(final AliPayDialog target, View source) {
        this.target = target;

        View view;
        // The view is looked up once and then cast, so a missing id or a wrong view type fails
        // binding with a message that names both the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onViewClicked'");
        target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
        tvCancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_config, "field 'tv_config' and method 'onViewClicked'");
        target.tv_config = Utils.castView(view, R.id.tv_config, "field 'tv_config'", TextView.class);
        tvConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AliPayDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_cancle = null;
        target.tv_config = null;

        tvCancleView.setOnClickListener(null);
        tvCancleView = null;
        tvConfigView.setOnClickListener(null);
        tvConfigView = null;
    }
}
