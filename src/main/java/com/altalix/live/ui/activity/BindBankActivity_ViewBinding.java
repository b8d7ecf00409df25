/*
 * Connects the bank-card binding screen's views to fields of a BindBankActivity and sends taps on
 * three of them to its onViewClicked. The constructor looks up each view by id in a source view
 * tree and stores it in the activity's field. For each clickable view it also keeps the view here,
 * so unbind can later detach that view's listener. unbind clears the fields and listeners, and
 * each instance accepts only one call to it.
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

public class BindBankActivity_ViewBinding implements Unbinder {
  private BindBankActivity target;

  /**
   * Kept only so unbind can remove the click listener. The activity's iv_title_back field holds
   * the same view but is nulled before the listeners are detached.
   */
  private View titleBackClickView;

  private View sendSmsCodeClickView;

  private View bindClickView;

  /**
   * Uses the window's decor view as the lookup root. The activity's content must already be set,
   * or every required lookup below fails.
   */
  public BindBankActivity_ViewBinding(BindBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindBankActivity_ViewBinding(final BindBankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string is used in
    // that exception's message to name the field and method.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    titleBackClickView = view;
    // Butterknife's debouncing listener drops further clicks until the main thread has handled the
    // first one. A quick double tap therefore gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    target.ed_card_name = Utils.findRequiredViewAsType(source, R.id.ed_card_name, "field 'ed_card_name'", EditText.class);
    target.ed_blank_card_first = Utils.findRequiredViewAsType(source, R.id.ed_blank_card_first, "field 'ed_blank_card_first'", EditText.class);
    target.ed_blank = Utils.findRequiredViewAsType(source, R.id.ed_blank, "field 'ed_blank'", EditText.class);
    target.ed_opening_blank = Utils.findRequiredViewAsType(source, R.id.ed_opening_blank, "field 'ed_opening_blank'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_take_send_sms_code, "field 'tv_take_send_sms_code' and method 'onViewClicked'");
    target.tv_take_send_sms_code = Utils.castView(view, R.id.tv_take_send_sms_code, "field 'tv_take_send_sms_code'", TextView.class);
    sendSmsCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view hands itself to the same onViewClicked method, so the target must
        // tell the taps apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.ed_take_yzm = Utils.findRequiredViewAsType(source, R.id.ed_take_yzm, "field 'ed_take_yzm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tv_bind' and method 'onViewClicked'");
    target.tv_bind = Utils.castView(view, R.id.tv_bind, "field 'tv_bind'", TextView.class);
    bindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindBankActivity target = this.target;
    // target is nulled before the activity's fields are cleared, so a second unbind call throws
    // here and clears nothing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_back = null;
    target.tv_title = null;
    target.tv_title_right = null;
    target.ed_card_name = null;
    target.ed_blank_card_first = null;
    target.ed_blank = null;
    target.ed_opening_blank = null;
    target.tv_phone = null;
    target.tv_take_send_sms_code = null;
    target.ed_take_yzm = null;
    target.tv_bind = null;

    // The anonymous listeners capture the activity. Removing them leaves the views with no path
    // back to it after unbind.
    titleBackClickView.setOnClickListener(null);
    titleBackClickView = null;
    sendSmsCodeClickView.setOnClickListener(null);
    sendSmsCodeClickView = null;
    bindClickView.setOnClickListener(null);
    bindClickView = null;
  }
}
