/*
 * Binds the eleven annotated views of the bill details activity by id from a root view and nulls
 * them again on unbind. Each binding can be unbound once; the second call throws
 * IllegalStateException.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class IncomesDetailsActivity_ViewBinding implements Unbinder {
  private IncomesDetailsActivity target;

  @UiThread
  public IncomesDetailsActivity_ViewBinding(IncomesDetailsActivity target) {
    // The decor view is the root, so every lookup succeeds only after the layout has been set on
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomesDetailsActivity_ViewBinding(IncomesDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or holds a different view type, naming the field
    // from the quoted description.
    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_pay_headImage = Utils.findRequiredViewAsType(source, R.id.iv_pay_headImage, "field 'iv_pay_headImage'", ImageView.class);
    target.tv_pay_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_pay_nick_name, "field 'tv_pay_nick_name'", TextView.class);
    target.tv_pay_uid = Utils.findRequiredViewAsType(source, R.id.tv_pay_uid, "field 'tv_pay_uid'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.tv_pay_order = Utils.findRequiredViewAsType(source, R.id.tv_pay_order, "field 'tv_pay_order'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_pay_problem = Utils.findRequiredViewAsType(source, R.id.tv_pay_problem, "field 'tv_pay_problem'", TextView.class);
    target.tv_pay_copy = Utils.findRequiredViewAsType(source, R.id.tv_pay_copy, "field 'tv_pay_copy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomesDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated unbind fails at the check above.
    this.target = null;

    // Releases every view reference; the activity must not use these fields after this point.
    target.iv_title_back = null;
    target.tv_title = null;
    target.iv_pay_headImage = null;
    target.tv_pay_nick_name = null;
    target.tv_pay_uid = null;
    target.tv_pay_price = null;
    target.tv_pay_order = null;
    target.tv_pay_time = null;
    target.tv_pay_type = null;
    target.tv_pay_problem = null;
    target.tv_pay_copy = null;
  }
}
