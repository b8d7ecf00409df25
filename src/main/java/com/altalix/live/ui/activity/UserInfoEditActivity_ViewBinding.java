/*
 * Binds UserInfoEditActivity's view fields to views found by id under a root view and sends clicks
 * from nine views to the activity's single onViewClicked(View) handler. That handler receives the
 * clicked view, so it must tell the views apart itself. The constructor does all lookups and
 * listener wiring in one pass, and unbind() undoes both. The two are meant to run once each, in
 * that order: any missing id or wrong view type fails in the constructor, and a second unbind()
 * throws.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

/**
 * Holds the activity and the clickable views between binding and unbinding, so the listeners
 * attached here can be removed later.
 */
public class UserInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(); a null value marks the binding as
   * already released.
   */
  private UserInfoEditActivity target;

  /**
   * Each view7f… field keeps one clickable view only so that unbind() can detach its listener
   * after the activity's own field has been nulled.
   */
  private View view7f08024b;

  private View view7f080252;

  private View view7f0802ed;

  private View view7f0802ee;

  private View view7f0802ea;

  private View view7f0800b3;

  private View view7f0802ec;

  private View view7f0802ef;

  private View view7f0802eb;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the activity's content must already be set or the required lookups fail.
   */
  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener below captures it and calls back into
   * it.
   */
  public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // Assigning inside the call keeps the raw View in view for the listener while the cast result
    // goes to the field; a view of another type makes castView throw with the quoted field name.
    target.iv_title_back = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'"), R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    view7f08024b = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Fields without a click method are only looked up and cast; no listener or extra reference is
    // kept for them.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_user_header_icon = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_user_header_icon, "field 'iv_user_header_icon' and method 'onViewClicked'"), R.id.iv_user_header_icon, "field 'iv_user_header_icon'", ImageView.class);
    view7f080252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_user_nickname = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_user_nickname, "field 'll_user_nickname' and method 'onViewClicked'"), R.id.ll_user_nickname, "field 'll_user_nickname'", LinearLayout.class);
    view7f0802ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_user_nickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tv_user_nickname'", TextView.class);
    target.ll_user_sex = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_user_sex, "field 'll_user_sex' and method 'onViewClicked'"), R.id.ll_user_sex, "field 'll_user_sex'", LinearLayout.class);
    view7f0802ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_user_sex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tv_user_sex'", TextView.class);
    target.ll_user_age = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_user_age, "field 'll_user_age' and method 'onViewClicked'"), R.id.ll_user_age, "field 'll_user_age'", LinearLayout.class);
    view7f0802ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_user_age = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tv_user_age'", TextView.class);
    target.tv_user_city = Utils.findRequiredViewAsType(source, R.id.tv_user_city, "field 'tv_user_city'", TextView.class);
    // The signature input is bound as an EditText so the activity can read what the user typed.
    target.et_user_signature = Utils.findRequiredViewAsType(source, R.id.et_user_signature, "field 'et_user_signature'", EditText.class);
    // The save button goes to the same onViewClicked as the rows, so saving is told apart only by
    // the clicked view's id.
    target.bt_user_info_save = Utils.castView(view = Utils.findRequiredView(source, R.id.bt_user_info_save, "field 'bt_user_info_save' and method 'onViewClicked'"), R.id.bt_user_info_save, "field 'bt_user_info_save'", Button.class);
    view7f0800b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_text_num = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tv_text_num'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.ll_user_height = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_user_height, "field 'll_user_height' and method 'onViewClicked'"), R.id.ll_user_height, "field 'll_user_height'", LinearLayout.class);
    view7f0802ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_user_height = Utils.findRequiredViewAsType(source, R.id.tv_user_height, "field 'tv_user_height'", TextView.class);
    target.ll_user_weight = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_user_weight, "field 'll_user_weight' and method 'onViewClicked'"), R.id.ll_user_weight, "field 'll_user_weight'", LinearLayout.class);
    view7f0802ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_user_weight = Utils.findRequiredViewAsType(source, R.id.tv_user_weight, "field 'tv_user_weight'", TextView.class);
    // ll_user_city has a click method but no activity field, so view7f0802eb is the only reference
    // to it and nothing is cast.
    view = Utils.findRequiredView(source, R.id.ll_user_city, "method 'onViewClicked'");
    view7f0802eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The binding is copied to a local and cleared before any other work, so a repeated call
    // reaches the check below and throws instead of running twice.
    UserInfoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every activity field lets the views be released once the activity no longer uses
    // them.
    target.iv_title_back = null;
    target.tv_title = null;
    target.iv_user_header_icon = null;
    target.ll_user_nickname = null;
    target.tv_user_nickname = null;
    target.ll_user_sex = null;
    target.tv_user_sex = null;
    target.ll_user_age = null;
    target.tv_user_age = null;
    target.tv_user_city = null;
    target.et_user_signature = null;
    target.bt_user_info_save = null;
    target.tv_text_num = null;
    target.tv_sex = null;
    target.tv_age = null;
    target.ll_user_height = null;
    target.tv_user_height = null;
    target.ll_user_weight = null;
    target.tv_user_weight = null;

    // Listeners are removed as well because each one holds the activity; a view that outlives this
    // binding would otherwise keep the activity reachable.
    view7f08024b.setOnClickListener(null);
    view7f08024b = null;
    view7f080252.setOnClickListener(null);
    view7f080252 = null;
    view7f0802ed.setOnClickListener(null);
    view7f0802ed = null;
    view7f0802ee.setOnClickListener(null);
    view7f0802ee = null;
    view7f0802ea.setOnClickListener(null);
    view7f0802ea = null;
    view7f0800b3.setOnClickListener(null);
    view7f0800b3 = null;
    view7f0802ec.setOnClickListener(null);
    view7f0802ec = null;
    view7f0802ef.setOnClickListener(null);
    view7f0802ef = null;
    view7f0802eb.setOnClickListener(null);
    view7f0802eb = null;
  }
}
