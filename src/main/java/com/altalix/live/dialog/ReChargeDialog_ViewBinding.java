/*
 * Fills ReChargeDialog's only bound field, the payment-option RecyclerView, from the source view,
 * and clears it again on unbind.
 */
package com.altalix.live.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class ReChargeDialog_ViewBinding implements Unbinder {
    private ReChargeDialog target;

    @UiThread
    public ReChargeDialog_ViewBinding(ReChargeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReChargeDialog_ViewBinding(ReChargeDialog target, View source) {
        this.target = target;

        // Throws if the layout lacks rv_recyclerView or that view is not a RecyclerView, naming
        // the field in the message.
        target.rv_recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rv_recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReChargeDialog target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_recyclerView = null;
    }
}
