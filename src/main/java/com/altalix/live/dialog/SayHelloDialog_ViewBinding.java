/*
 * Binds SayHelloDialog's annotated fields to views found in a source view. It also wires the send,
 * refresh, select-all and words button views to the dialog's onViewClicked through ButterKnife's
 * debouncing listener. ButterKnife.bind(dialog, view) in the dialog uses the two-argument
 * constructor. unbind() clears the fields and detaches the click listeners, and it may run only
 * once.
 */
package com.altalix.live.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

/**
 * Holds the target and the four clickable views so unbind() can null the fields and remove their
 * listeners.
 */
public class SayHelloDialog_ViewBinding implements Unbinder {
    private SayHelloDialog target;

    private View btSendView;
    private View linRefreshView;
    private View tvAllSelectedView;
    private View buttonView;

    public SayHelloDialog_ViewBinding(SayHelloDialog target) {
        // Uses the dialog window's decor view as the lookup root; this needs the window to be
        // non-null.
        this(target, target.getWindow().getDecorView());
    }

    public SayHelloDialog_ViewBinding(final SayHelloDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout. The description string only feeds that
        // error message.
        view = Utils.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onViewClicked'");
        target.btSend = Utils.castView(view, R.id.bt_send, "field 'btSend'", Button.class);
        btSendView = view;
        // The debouncing listener drops a rapid repeat click before it reaches onViewClicked,
        // separate from the dialog's own block() check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_refresh, "field 'linRefresh' and method 'onViewClicked'");
        target.linRefresh = Utils.castView(view, R.id.lin_refresh, "field 'linRefresh'", LinearLayout.class);
        linRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_selected, "field 'tvAllSelected' and method 'onViewClicked'");
        target.tvAllSelected = Utils.castView(view, R.id.tv_all_selected, "field 'tvAllSelected'", TextView.class);
        tvAllSelectedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four views are bound as fields only and get no click listener.
        target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tvTextNum'", TextView.class);
        target.edtext = Utils.findRequiredViewAsType(source, R.id.edtext, "field 'edtext'", EditText.class);
        target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rvRecyclerView'", RecyclerView.class);
        target.proRefresh = Utils.findRequiredViewAsType(source, R.id.pro_refresh, "field 'proRefresh'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
        target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
        buttonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SayHelloDialog target = this.target;
        // A second unbind() call throws, because the target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btSend = null;
        target.linRefresh = null;
        target.tvAllSelected = null;
        target.tvTextNum = null;
        target.edtext = null;
        target.rvRecyclerView = null;
        target.proRefresh = null;
        target.button = null;

        // Removing the listeners stops the views from keeping references that lead back to the
        // dialog.
        btSendView.setOnClickListener(null);
        btSendView = null;
        linRefreshView.setOnClickListener(null);
        linRefreshView = null;
        tvAllSelectedView.setOnClickListener(null);
        tvAllSelectedView = null;
        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
