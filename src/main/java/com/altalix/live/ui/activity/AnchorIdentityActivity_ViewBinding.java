/*
 * Binds the AnchorIdentityActivity views. The title text is bound for display only, while the back
 * button, the three identity image slots and the save text get listeners that forward to
 * onViewClicked. Each clickable view is also kept in a private field, so unbind can null the
 * activity's six fields and then remove the five listeners; unbind may run only once.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class AnchorIdentityActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as released.
     */
    private AnchorIdentityActivity target;

    /**
     * Searches from the window's decor view, so the activity's layout must already be set.
     */
    public AnchorIdentityActivity_ViewBinding(AnchorIdentityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AnchorIdentityActivity_ViewBinding(final AnchorIdentityActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong view type throws here with the quoted description, so the layout
        // and the activity fields must stay in step.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
        target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
        view2131231307 = view;
        // Debounced, so a quick double tap opens the picker or finishes the screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_identity_one, "field 'iv_identity_one' and method 'onViewClicked'");
        target.iv_identity_one = Utils.castView(view, R.id.iv_identity_one, "field 'iv_identity_one'", ImageView.class);
        view2131231227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_identity_two, "field 'iv_identity_two' and method 'onViewClicked'");
        target.iv_identity_two = Utils.castView(view, R.id.iv_identity_two, "field 'iv_identity_two'", ImageView.class);
        view2131231229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_identity_three, "field 'iv_identity_three' and method 'onViewClicked'");
        target.iv_identity_three = Utils.castView(view, R.id.iv_identity_three, "field 'iv_identity_three'", ImageView.class);
        view2131231228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title is display only, so it gets no listener and no private view field.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
        target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
        view2131232083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AnchorIdentityActivity target = this.target;
        // A second unbind fails here, before it touches views already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_title_back = null;
        target.iv_identity_one = null;
        target.iv_identity_two = null;
        target.iv_identity_three = null;
        target.tv_title = null;
        target.tv_save = null;

        // Listeners are removed through the binding's own view references, since the activity's
        // fields were just nulled.
        view2131231307.setOnClickListener(null);
        view2131231307 = null;
        view2131231227.setOnClickListener(null);
        view2131231227 = null;
        view2131231229.setOnClickListener(null);
        view2131231229 = null;
        view2131231228.setOnClickListener(null);
        view2131231228 = null;
        view2131232083.setOnClickListener(null);
        view2131232083 = null;
    }

    /**
     * Set in the constructor, read once by unbind, then cleared.
     */
    private View view2131231307;

    private View view2131231227;

    private View view2131231229;

    private View view2131231228;

    private View view2131232083;

}
