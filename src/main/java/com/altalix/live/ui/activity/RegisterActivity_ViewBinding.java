/*
 * Connects RegisterActivity's annotated fields to its layout's views and routes their clicks to
 * onViewClicked. The constructor looks up each view by id, fails if a required one is missing, and
 * casts it to the field's type. For the six clickable views it also keeps the view and installs a
 * listener that forwards the click. unbind undoes this: it nulls the activity's fields, which is
 * why the activity's callbacks test a field for null, and then detaches each listener.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private RegisterActivity target;

    /**
     * These six references are kept only so unbind can remove each click listener from the same
     * view it was set on.
     */
    private View view2131231307;
    private View view2131231251;
    private View view2131230886;
    private View view2131232091;
    private View view2131231189;
    private View view2131231188;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing view produces a
        // message pointing to each use of it.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
        target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
        view2131231307 = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_look_pasw, "field 'iv_look_pasw' and method 'onViewClicked'");
        target.iv_look_pasw = Utils.castView(view, R.id.iv_look_pasw, "field 'iv_look_pasw'", ImageView.class);
        view2131231251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one call and need no stored
        // reference.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onViewClicked'");
        target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
        view2131232091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_config, "field 'bt_config' and method 'onViewClicked'");
        target.bt_config = Utils.castView(view, R.id.bt_config, "field 'bt_config'", Button.class);
        view2131230886 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
        target.et_pasw = Utils.findRequiredViewAsType(source, R.id.et_pasw, "field 'et_pasw'", EditText.class);
        target.et_msg_code = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'et_msg_code'", EditText.class);
        target.rv_msg_code = Utils.findRequiredViewAsType(source, R.id.rv_msg_code, "field 'rv_msg_code'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
        target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        view2131231188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_mobile, "field 'iv_clear_mobile' and method 'onViewClicked'");
        target.iv_clear_mobile = Utils.castView(view, R.id.iv_clear_mobile, "field 'iv_clear_mobile'", ImageView.class);
        view2131231189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are cleared first, so it cannot reach the views after this point.
        target.iv_title_back = null;
        target.iv_look_pasw = null;
        target.tv_title = null;
        target.tv_send_code = null;
        target.bt_config = null;
        target.et_mobile = null;
        target.et_pasw = null;
        target.et_msg_code = null;
        target.rv_msg_code = null;
        target.iv_clear = null;
        target.iv_clear_mobile = null;

        // Removing the listeners drops the anonymous forwarders, which hold the activity as
        // target.
        view2131231307.setOnClickListener(null);
        view2131231307 = null;
        view2131231251.setOnClickListener(null);
        view2131231251 = null;
        view2131232091.setOnClickListener(null);
        view2131232091 = null;
        view2131230886.setOnClickListener(null);
        view2131230886 = null;
        view2131231188.setOnClickListener(null);
        view2131231188 = null;
        view2131231189.setOnClickListener(null);
        view2131231189 = null;
    }
}
