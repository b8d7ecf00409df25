/*
 * Connects LoginDeviceCheckActivity's annotated fields to views found by id under a root view. It
 * also wires clicks on the send-code view, the confirm button and the back view to the activity's
 * onViewClicked. The one-argument constructor uses the window's decor view as that root. The three
 * clicked views are kept in fields so unbind can detach their listeners. unbind then nulls the
 * activity's view fields, and it may run only once.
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

public class LoginDeviceCheckActivity_ViewBinding implements Unbinder {
    private LoginDeviceCheckActivity target;

    /**
     * Holds the back view for unbind; back has a listener but no field on the activity.
     */
    private View view2131231307;

    private View view2131230886;

    private View view2131232091;

    /**
     * Must be called after the activity's content view is set, since every lookup below is
     * required.
     */
    public LoginDeviceCheckActivity_ViewBinding(LoginDeviceCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginDeviceCheckActivity_ViewBinding(final LoginDeviceCheckActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails when the id is absent from the layout or the view is not of the
        // given type.
        target.iv_look_pasw = Utils.findRequiredViewAsType(source, R.id.iv_look_pasw, "field 'iv_look_pasw'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // This view fills the tv_send_code field and also takes a click listener, so it is found
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onViewClicked'");
        target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
        view2131232091 = view;
        // The debouncing listener suppresses rapid repeated taps before forwarding to
        // onViewClicked, which switches on the view id.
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
        target.et_msg_code = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'et_msg_code'", EditText.class);
        target.rv_msg_code = Utils.findRequiredViewAsType(source, R.id.rv_msg_code, "field 'rv_msg_code'", RelativeLayout.class);
        target.rl_pasw = Utils.findRequiredViewAsType(source, R.id.rl_pasw, "field 'rl_pasw'", RelativeLayout.class);
        // Only a listener is attached here, because the activity has no field for the back view.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131231307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginDeviceCheckActivity target = this.target;
        // A second call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_look_pasw = null;
        target.tv_title = null;
        target.tv_send_code = null;
        target.bt_config = null;
        target.et_mobile = null;
        target.et_msg_code = null;
        target.rv_msg_code = null;
        target.rl_pasw = null;

        // Listeners are removed so the detached views no longer point at the activity through
        // onViewClicked.
        view2131232091.setOnClickListener(null);
        view2131232091 = null;
        view2131230886.setOnClickListener(null);
        view2131230886 = null;
        view2131231307.setOnClickListener(null);
        view2131231307 = null;
    }
}
