/*
 * Binds OnLineTaskDialog's five views by id with typed lookups and attaches no listeners, because
 * the dialog sets its own click handlers after binding. unbind nulls the fields once and throws if
 * it is called again.
 */
package com.altalix.live.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class OnLineTaskDialog_ViewBinding implements Unbinder {
  private OnLineTaskDialog target;

  public OnLineTaskDialog_ViewBinding(OnLineTaskDialog target) {
    // Searches from the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OnLineTaskDialog_ViewBinding(OnLineTaskDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.bt_config = Utils.findRequiredViewAsType(source, R.id.bt_config, "field 'bt_config'", Button.class);
    target.iv_open = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'iv_open'", ImageView.class);
    target.rv_end = Utils.findRequiredViewAsType(source, R.id.rv_end, "field 'rv_end'", RelativeLayout.class);
    target.rv_start = Utils.findRequiredViewAsType(source, R.id.rv_start, "field 'rv_start'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OnLineTaskDialog target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_balance = null;
    target.bt_config = null;
    target.iv_open = null;
    target.rv_end = null;
    target.rv_start = null;
  }
}
