/*
 * Binds WalletActivity's views to its fields and click handlers through ButterKnife's Utils
 * lookups, and undoes that in unbind. The constructor looks up each id under the given source
 * view, fills the typed fields, and routes taps on six views to the single onViewClicked(View)
 * method. It keeps a private reference to each clicked view so unbind can detach its listener.
 * unbind may run only once per binding; it nulls the activity's fields and clears those listeners.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private WalletActivity target;

  /**
   * Holds the back-arrow view only so unbind can clear its click listener; the other five view
   * fields below serve the same purpose for their own clickable views.
   */
  private View view2131231307;

  private View view2131232137;

  private View view2131232058;

  private View view2131232033;

  private View view2131232162;

  private View view2131231967;

  /**
   * Uses the window's decor view as the search root, so the activity must already have its content
   * view set or the required lookups below throw.
   */
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException, naming the field and method from the
   * description string, when an id is not found under source, and the typed lookups fail when the
   * widget type differs, so a layout change that drops or retypes one of these ids fails here at
   * bind time.
   */
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    view2131231307 = view;
    // All six listeners forward to the same onViewClicked, so the activity has to tell the views
    // apart by the clicked view's id; DebouncingOnClickListener drops a repeat click that arrives
    // before the previous one has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.app_title = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'app_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onViewClicked'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    view2131232137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_diamonds_num = Utils.findRequiredViewAsType(source, R.id.tv_diamonds_num, "field 'tv_diamonds_num'", TextView.class);
    target.tv_income_num_name = Utils.findRequiredViewAsType(source, R.id.tv_income_num_name, "field 'tv_income_num_name'", TextView.class);
    target.tv_income_num = Utils.findRequiredViewAsType(source, R.id.tv_income_num, "field 'tv_income_num'", TextView.class);
    target.et_card = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'et_card'", EditText.class);
    // The recharge, pay, vip and incom views get only a click listener and no activity field;
    // their references are kept here solely for unbind.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    view2131232058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    view2131232033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "method 'onViewClicked'");
    view2131232162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_incom, "method 'onViewClicked'");
    view2131231967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind finds target already null and throws, so the owner must call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_back = null;
    target.tv_title = null;
    target.app_title = null;
    target.tv_title_right = null;
    target.tv_diamonds_num = null;
    target.tv_income_num_name = null;
    target.tv_income_num = null;
    target.et_card = null;

    // Clearing each listener removes the anonymous class, and with it the reference to the
    // activity, from a view that may outlive this binding.
    view2131231307.setOnClickListener(null);
    view2131231307 = null;
    view2131232137.setOnClickListener(null);
    view2131232137 = null;
    view2131232058.setOnClickListener(null);
    view2131232058 = null;
    view2131232033.setOnClickListener(null);
    view2131232033 = null;
    view2131232162.setOnClickListener(null);
    view2131232162 = null;
    view2131231967.setOnClickListener(null);
    view2131231967 = null;
  }
}
