/*
 * Binds ShareFragment's five view fields and routes clicks on tv_config, lin_take_moneay and
 * lin_invitation to onViewClicked, which switches on the clicked view's id. The three clickable
 * views are kept in fields so that unbind can detach their listeners. The fragment reaches unbind
 * through the Unbinder it keeps from ButterKnife.bind and calls it in onDestroy.
 */
package com.altalix.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class ShareFragment_ViewBinding implements Unbinder {
    private ShareFragment target;

    private View view2131231364;
    private View view2131231391;
    private View view2131231900;

    public ShareFragment_ViewBinding(final ShareFragment target, View source) {
        this.target = target;

        target.tv_people_num = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tv_people_num'", TextView.class);
        target.tv_moneay_num = Utils.findRequiredViewAsType(source, R.id.tv_moneay_num, "field 'tv_moneay_num'", TextView.class);
        View view;
        // tv_config is both a field and a click target, so it is found once, kept as a plain view
        // for unbind, and then cast for the field.
        target.tv_config = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_config, "field 'tv_config' and method 'onViewClicked'"), R.id.tv_config, "field 'tv_config'", TextView.class);
        view2131231900 = view;
        // Each DebouncingOnClickListener hands the clicked view to doClick, which passes it on to
        // onViewClicked so the switch there can match its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        View view1;
        // The two layouts only carry a click handler, so they are stored here for unbind and not
        // on the fragment.
        view1 = Utils.findRequiredView(source, R.id.lin_take_moneay, "method 'onViewClicked'");
        view2131231391 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.lin_invitation, "method 'onViewClicked'");
        view2131231364 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShareFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_people_num = null;
        target.tv_moneay_num = null;
        target.tv_config = null;
        target.tv_context = null;
        target.iv_bg = null;

        // Removing the listeners stops these views from holding references back to the fragment.
        view2131231900.setOnClickListener(null);
        view2131231900 = null;
        view2131231391.setOnClickListener(null);
        view2131231391 = null;
        view2131231364.setOnClickListener(null);
        view2131231364 = null;
    }
}
