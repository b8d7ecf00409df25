/*
 * Connects the view fields of OrderDetailActivity to the views of its layout and later clears them
 * again. The constructors look up each required view by id, cast it to the field's type and assign
 * it to the target. unbind drops the target and sets every view field back to null. Clearing twice
 * is refused.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched in the activity's whole view
   * tree.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type; the quoted field name appears in
    // that error.
    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sub_order_id = Utils.findRequiredViewAsType(source, R.id.tv_sub_order_id, "field 'tv_sub_order_id'", TextView.class);
    target.sub_order_fee = Utils.findRequiredViewAsType(source, R.id.sub_order_fee, "field 'sub_order_fee'", TextView.class);
    target.tv_sub_subject = Utils.findRequiredViewAsType(source, R.id.tv_sub_subject, "field 'tv_sub_subject'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_sub_order_time = Utils.findRequiredViewAsType(source, R.id.tv_sub_order_time, "field 'tv_sub_order_time'", TextView.class);
    target.tv_notify_status = Utils.findRequiredViewAsType(source, R.id.tv_notify_status, "field 'tv_notify_status'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can only be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields sees null, which is what its null
    // guards check for.
    target.iv_title_back = null;
    target.tv_title = null;
    target.tv_sub_order_id = null;
    target.sub_order_fee = null;
    target.tv_sub_subject = null;
    target.tv_type = null;
    target.tv_sub_order_time = null;
    target.tv_notify_status = null;
    target.frameLayout = null;
  }
}
