/*
 * Connects SayHelloFragment's four view fields to the views in its inflated layout, and clears
 * them again on unbind.
 */
package com.altalix.live.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SayHelloFragment_ViewBinding implements Unbinder {
    private SayHelloFragment target;

    public SayHelloFragment_ViewBinding(SayHelloFragment target, View source) {
        this.target = target;

        // Each lookup finds the view by id inside source and casts it to the field's type; the
        // quoted text names the field in the error reported when the lookup fails.
        target.rv_like = Utils.findRequiredViewAsType(source, R.id.rv_like, "field 'rv_like'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ll_kong = Utils.findRequiredViewAsType(source, R.id.ll_kong, "field 'll_kong'", LinearLayout.class);
        target.btSayHello = Utils.findRequiredViewAsType(source, R.id.bt_say_hello, "field 'btSayHello'", Button.class);
    }

    @Override
    public void unbind() {
        SayHelloFragment target = this.target;
        // Clearing target first makes a second unbind call throw instead of running the clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_like = null;
        target.refreshLayout = null;
        target.ll_kong = null;
        target.btSayHello = null;
    }
}
