/*
 * Connects BindPayActivity's annotated fields and click handler to views in its layout, and undoes
 * that wiring in unbind. The constructor finds each id under a root view, casts the view into the
 * matching activity field, and attaches a debounced listener that forwards the clicked view to
 * onViewClicked. The clickable views are also kept here so unbind can detach their listeners.
 * unbind may be called only once, and afterwards the activity's bound fields are null.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class BindPayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as released.
   */
  private BindPayActivity target;

  private View ivTitleBackView;

  private View tvTakeSendSmsCodeView;

  private View tvConfigView;

  public BindPayActivity_ViewBinding(BindPayActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BindPayActivity_ViewBinding(final BindPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing, so a layout
    // without one of these views fails at bind time instead of on first use.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    ivTitleBackView = view;
    // The debouncing listener drops further clicks until the main thread's next pass, so a quick
    // double tap on send-code triggers one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_take_send_sms_code, "field 'tv_take_send_sms_code' and method 'onViewClicked'");
    target.tv_take_send_sms_code = Utils.castView(view, R.id.tv_take_send_sms_code, "field 'tv_take_send_sms_code'", TextView.class);
    tvTakeSendSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ed_take_yzm = Utils.findRequiredViewAsType(source, R.id.ed_take_yzm, "field 'ed_take_yzm'", TextView.class);
    target.tv_take_phone = Utils.findRequiredViewAsType(source, R.id.tv_take_phone, "field 'tv_take_phone'", TextView.class);
    target.ed_take_account_number = Utils.findRequiredViewAsType(source, R.id.ed_take_account_number, "field 'ed_take_account_number'", EditText.class);
    target.ed_take_name = Utils.findRequiredViewAsType(source, R.id.ed_take_name, "field 'ed_take_name'", EditText.class);
    // Only a listener is attached here, since the activity declares no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_config, "method 'onViewClicked'");
    tvConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPayActivity target = this.target;
    // A second unbind call fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_back = null;
    target.tv_title = null;
    target.tv_title_right = null;
    target.tv_take_send_sms_code = null;
    target.ed_take_yzm = null;
    target.tv_take_phone = null;
    target.ed_take_account_number = null;
    target.ed_take_name = null;

    // Each stored view drops its anonymous listener, so no view still reaches the activity through
    // it.
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
    tvTakeSendSmsCodeView.setOnClickListener(null);
    tvTakeSendSmsCodeView = null;
    tvConfigView.setOnClickListener(null);
    tvConfigView = null;
  }
}
