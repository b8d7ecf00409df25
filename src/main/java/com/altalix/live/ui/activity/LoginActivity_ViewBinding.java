/*
 * Binds LoginActivity's seven clickable views from its layout and sends each of their clicks to
 * onViewClicked through a debouncing listener. It keeps each view so that unbind can clear it. The
 * one-argument constructor uses the window's decor view as the search root. unbind nulls the
 * activity's fields and removes every listener, and it may run only once.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings are already released.
     */
    private LoginActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View tvUserProtocolView;
    private View tvUserProtocol1View;
    private View ivWecahtView;
    private View ivQqView;
    private View ivPhoneView;
    private View ivPhoneOneLoginView;
    private View ivBtnCheckView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches under the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, and this text names the field and method
        // in that error; castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.tv_user_protocol, "field 'tv_user_protocol' and method 'onViewClicked'");
        target.tv_user_protocol = Utils.castView(view, R.id.tv_user_protocol, "field 'tv_user_protocol'", TextView.class);
        tvUserProtocolView = view;
        // Each bound view gets its own debouncing listener that drops clicks arriving too quickly,
        // and every listener calls the same onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_protocol1, "field 'tv_user_protocol1' and method 'onViewClicked'");
        target.tv_user_protocol1 = Utils.castView(view, R.id.tv_user_protocol1, "field 'tv_user_protocol1'", TextView.class);
        tvUserProtocol1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wecaht, "field 'iv_wecaht' and method 'onViewClicked'");
        target.iv_wecaht = Utils.castView(view, R.id.iv_wecaht, "field 'iv_wecaht'", TextView.class);
        ivWecahtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qq, "field 'iv_qq' and method 'onViewClicked'");
        target.iv_qq = Utils.castView(view, R.id.iv_qq, "field 'iv_qq'", TextView.class);
        ivQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_phone, "field 'iv_phone' and method 'onViewClicked'");
        target.iv_phone = Utils.castView(view, R.id.iv_phone, "field 'iv_phone'", TextView.class);
        ivPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_phone_one_login, "field 'iv_phone_one_login' and method 'onViewClicked'");
        target.iv_phone_one_login = Utils.castView(view, R.id.iv_phone_one_login, "field 'iv_phone_one_login'", TextView.class);
        ivPhoneOneLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_check, "field 'ivBtnCheck' and method 'onViewClicked'");
        // ivBtnCheck is the only view cast to ImageView; the other six are TextView.
        target.ivBtnCheck = Utils.castView(view, R.id.iv_btn_check, "field 'ivBtnCheck'", ImageView.class);
        ivBtnCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the field be nulled first, so a second unbind finds null and throws.
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // After unbind, any use of these fields in the activity finds null.
        target.tv_user_protocol = null;
        target.tv_user_protocol1 = null;
        target.iv_wecaht = null;
        target.iv_qq = null;
        target.iv_phone = null;
        target.iv_phone_one_login = null;
        target.ivBtnCheck = null;

        // Removing each listener stops clicks from reaching the released activity.
        tvUserProtocolView.setOnClickListener(null);
        tvUserProtocolView = null;
        tvUserProtocol1View.setOnClickListener(null);
        tvUserProtocol1View = null;
        ivWecahtView.setOnClickListener(null);
        ivWecahtView = null;
        ivQqView.setOnClickListener(null);
        ivQqView = null;
        ivPhoneView.setOnClickListener(null);
        ivPhoneView = null;
        ivPhoneOneLoginView.setOnClickListener(null);
        ivPhoneOneLoginView = null;
        ivBtnCheckView.setOnClickListener(null);
        ivBtnCheckView = null;
    }
}
