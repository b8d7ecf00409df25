/*
 * Binds the login screen's views into PhoneLoginActivity fields and routes clicks on eleven views
 * to the activity's single onViewClicked(View) handler, under ButterKnife's Unbinder contract. The
 * constructor looks up each view under the given root and casts it to the field's declared type.
 * For each clickable view it also keeps its own reference and attaches a debouncing listener.
 * unbind() is meant to run once, at teardown: it nulls the activity's fields, detaches every
 * listener and drops the kept references, and a second call throws.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set in the constructor and nulled by unbind(), which uses that null to
   * detect a repeated call.
   */
  private PhoneLoginActivity target;

  /**
   * Each view* field keeps the view that got a click listener, so unbind() can still detach the
   * listener after the matching activity field is nulled. For viewTvUserProtocol1 there is no
   * activity field at all.
   */
  private View viewIvTitleBack;

  private View viewTvRegister;

  private View viewTvUserProtocol;

  private View viewTvForgetPassword;

  private View viewIvWecaht;

  private View viewIvQq;

  private View viewBtLogin;

  private View viewIvLookPasw;

  private View viewIvClear;

  private View viewIvClearMobile;

  private View viewTvUserProtocol1;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's inflated layout and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description text, when the id is
    // absent. A layout missing any of these views therefore fails here rather than with a later
    // null pointer.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
    // castView throws IllegalStateException if the found view is not of the requested class.
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    viewIvTitleBack = view;
    // Every listener forwards to the same onViewClicked, which has to tell views apart by
    // v.getId(). The debouncing base drops any click that arrives before the main thread has run
    // the re-enable posted by the previous click, so a double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_title has no click binding, so only its field is set and unbind() just nulls it.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onViewClicked'");
    target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "field 'tv_user_protocol' and method 'onViewClicked'");
    target.tv_user_protocol = Utils.castView(view, R.id.tv_user_protocol, "field 'tv_user_protocol'", TextView.class);
    viewTvUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password' and method 'onViewClicked'");
    target.tv_forget_password = Utils.castView(view, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    viewTvForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wecaht, "field 'iv_wecaht' and method 'onViewClicked'");
    target.iv_wecaht = Utils.castView(view, R.id.iv_wecaht, "field 'iv_wecaht'", TextView.class);
    viewIvWecaht = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'iv_qq' and method 'onViewClicked'");
    target.iv_qq = Utils.castView(view, R.id.iv_qq, "field 'iv_qq'", TextView.class);
    viewIvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onViewClicked'");
    target.bt_login = Utils.castView(view, R.id.bt_login, "field 'bt_login'", Button.class);
    viewBtLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The mobile and password inputs are bound as fields only, without listeners.
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_pasw = Utils.findRequiredViewAsType(source, R.id.et_pasw, "field 'et_pasw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_look_pasw, "field 'iv_look_pasw' and method 'onViewClicked'");
    target.iv_look_pasw = Utils.castView(view, R.id.iv_look_pasw, "field 'iv_look_pasw'", ImageView.class);
    viewIvLookPasw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_mobile, "field 'iv_clear_mobile' and method 'onViewClicked'");
    target.iv_clear_mobile = Utils.castView(view, R.id.iv_clear_mobile, "field 'iv_clear_mobile'", ImageView.class);
    viewIvClearMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_user_protocol1 is only a click target: no activity field is assigned, which is why
    // unbind() has no field to null for it.
    view = Utils.findRequiredView(source, R.id.tv_user_protocol1, "method 'onViewClicked'");
    viewTvUserProtocol1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // Clearing this.target before anything else means a second unbind() hits this check and throws
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so activity code running after unbind
    // must not use them.
    target.iv_title_back = null;
    target.tv_title = null;
    target.tv_register = null;
    target.tv_user_protocol = null;
    target.tv_forget_password = null;
    target.iv_wecaht = null;
    target.iv_qq = null;
    target.bt_login = null;
    target.et_mobile = null;
    target.et_pasw = null;
    target.iv_look_pasw = null;
    target.iv_clear = null;
    target.iv_clear_mobile = null;

    // Detaching each listener cuts the link from the view to the anonymous listener, which
    // captures target.
    viewIvTitleBack.setOnClickListener(null);
    viewIvTitleBack = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvUserProtocol.setOnClickListener(null);
    viewTvUserProtocol = null;
    viewTvForgetPassword.setOnClickListener(null);
    viewTvForgetPassword = null;
    viewIvWecaht.setOnClickListener(null);
    viewIvWecaht = null;
    viewIvQq.setOnClickListener(null);
    viewIvQq = null;
    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;
    viewIvLookPasw.setOnClickListener(null);
    viewIvLookPasw = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewIvClearMobile.setOnClickListener(null);
    viewIvClearMobile = null;
    viewTvUserProtocol1.setOnClickListener(null);
    viewTvUserProtocol1 = null;
  }
}
