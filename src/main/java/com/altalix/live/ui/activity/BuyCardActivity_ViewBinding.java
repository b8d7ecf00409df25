/*
 * Binds BuyCardActivity's five view fields through ButterKnife and routes clicks on the back,
 * confirm and old-card views to its onViewClicked. Those three views are found with
 * findRequiredView and cast separately, so one lookup both fills the field and receives a
 * listener. They are kept in fields so unbind can detach those listeners. unbind clears target and
 * all fields, and a second call throws IllegalStateException.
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

public class BuyCardActivity_ViewBinding implements Unbinder {
  private BuyCardActivity target;

  private View titleBackClick;
  private View payConfigClick;
  private View oldCardClick;

  public BuyCardActivity_ViewBinding(BuyCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyCardActivity_ViewBinding(final BuyCardActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing id reports everything that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    titleBackClick = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not trigger two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Non-clickable views only need the typed lookup.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ed_input_money = Utils.findRequiredViewAsType(source, R.id.ed_input_money, "field 'ed_input_money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_config, "field 'tv_pay_config' and method 'onViewClicked'");
    target.tv_pay_config = Utils.castView(view, R.id.tv_pay_config, "field 'tv_pay_config'", TextView.class);
    payConfigClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_old_card, "field 'tv_old_card' and method 'onViewClicked'");
    target.tv_old_card = Utils.castView(view, R.id.tv_old_card, "field 'tv_old_card'", TextView.class);
    oldCardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BuyCardActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_back = null;
    target.tv_title = null;
    target.ed_input_money = null;
    target.tv_pay_config = null;
    target.tv_old_card = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable after unbind.
    titleBackClick.setOnClickListener(null);
    titleBackClick = null;
    payConfigClick.setOnClickListener(null);
    payConfigClick = null;
    oldCardClick.setOnClickListener(null);
    oldCardClick = null;
  }
}
