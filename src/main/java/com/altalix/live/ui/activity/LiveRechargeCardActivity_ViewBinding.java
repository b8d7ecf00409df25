/*
 * Connects LiveRechargeCardActivity's view fields to views in its layout and routes clicks on five
 * of them into onViewClicked, then undoes all of it in unbind. The one-argument constructor
 * searches the activity window's decor view. The two-argument one looks up each id, fails if the
 * view is missing or of the wrong type, assigns the field and, for clickable views, installs a
 * debouncing listener. Each clickable view is also kept in its own field so that unbind can detach
 * its listener. unbind may run once; a second call throws.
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

public class LiveRechargeCardActivity_ViewBinding implements Unbinder {
  private LiveRechargeCardActivity target;

  /**
   * This field and the four below hold the clickable views so unbind can remove their listeners
   * even after the activity's fields are cleared.
   */
  private View view2131231307;

  private View view2131232034;

  private View view2131232117;

  private View view2131232119;

  private View view2131231197;

  public LiveRechargeCardActivity_ViewBinding(LiveRechargeCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveRechargeCardActivity_ViewBinding(final LiveRechargeCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the message names both the field and the click
    // method so the failure points at the binding.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    view2131231307 = view;
    // The debouncing listener drops a click that arrives before the previous one has been reset,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views take no listener, so lookup and cast happen in one step and no view field is
    // kept for them.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ed_input_card = Utils.findRequiredViewAsType(source, R.id.ed_input_card, "field 'ed_input_card'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_config, "field 'tv_pay_config' and method 'onViewClicked'");
    target.tv_pay_config = Utils.castView(view, R.id.tv_pay_config, "field 'tv_pay_config'", TextView.class);
    view2131232034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_wx, "field 'tv_take_wx' and method 'onViewClicked'");
    target.tv_take_wx = Utils.castView(view, R.id.tv_take_wx, "field 'tv_take_wx'", TextView.class);
    view2131232117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_pt, "field 'tv_take_pt' and method 'onViewClicked'");
    target.tv_take_pt = Utils.castView(view, R.id.tv_take_pt, "field 'tv_take_pt'", TextView.class);
    view2131232119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course, "field 'iv_course' and method 'onViewClicked'");
    target.iv_course = Utils.castView(view, R.id.iv_course, "field 'iv_course'", ImageView.class);
    view2131231197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveRechargeCardActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so a second unbind call fails at the guard instead of repeating the
    // work.
    this.target = null;

    target.iv_title_back = null;
    target.tv_title = null;
    target.ed_input_card = null;
    target.tv_pay_config = null;
    target.tv_take_wx = null;
    target.tv_take_pt = null;
    target.iv_course = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity, which they
    // captured as target.
    view2131231307.setOnClickListener(null);
    view2131231307 = null;
    view2131232034.setOnClickListener(null);
    view2131232034 = null;
    view2131232117.setOnClickListener(null);
    view2131232117 = null;
    view2131232119.setOnClickListener(null);
    view2131232119 = null;
    view2131231197.setOnClickListener(null);
    view2131231197 = null;
  }
}
