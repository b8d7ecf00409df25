/*
 * Connects PayMoneyDialog's bound fields and click handler to views, as ButterKnife.bind does for
 * that dialog. Each field is filled from the source view by id, and both buttons forward debounced
 * clicks to onViewClicked, which tells them apart by view id. unbind reverses this by clearing the
 * fields and both listeners.
 */
package com.altalix.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class PayMoneyDialog_ViewBinding implements Unbinder {
    private PayMoneyDialog target;

    private View configView;
    private View cancleView;

    @UiThread
    public PayMoneyDialog_ViewBinding(PayMoneyDialog target) {
        // Binds against the dialog window's decor view, so setContentView must already have run
        // for the ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayMoneyDialog_ViewBinding(final PayMoneyDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the source view, naming the field and method
        // in the message, and castView then checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_config, "field 'tv_config' and method 'onViewClicked'");
        target.tv_config = Utils.castView(view, R.id.tv_config, "field 'tv_config'", TextView.class);
        configView = view;
        // The debouncing listener filters out near-simultaneous repeat clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onViewClicked'");
        target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
        cancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
        target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    }

    @Override
    public void unbind() {
        PayMoneyDialog target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_config = null;
        target.tv_cancle = null;
        target.tv_text = null;
        target.tv_start = null;
        target.tv_end = null;

        // The listeners are removed through the kept view references, and those references are
        // then dropped so the views no longer point back at the dialog.
        configView.setOnClickListener(null);
        configView = null;
        cancleView.setOnClickListener(null);
        cancleView = null;
    }
}
