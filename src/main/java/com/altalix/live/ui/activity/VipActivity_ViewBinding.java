/*
 * Connects VipActivity's view fields to the layout. The one-argument constructor uses the window's
 * decor view as the lookup root. The two-argument constructor finds each id and casts it, and
 * Utils.findRequiredViewAsType throws if a view is missing or of the wrong type. unbind sets the
 * target and all eight fields to null; VipActivity's view null checks depend on that.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(VipActivity target, View source) {
    this.target = target;

    // Bound here through the resource id R.id.iv_title_back.
    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    target.recycler_privilege = Utils.findRequiredViewAsType(source, R.id.recycler_privilege, "field 'recycler_privilege'", RecyclerView.class);
    target.recycler_vip = Utils.findRequiredViewAsType(source, R.id.recycler_vip, "field 'recycler_vip'", RecyclerView.class);
    target.bt_info_open = Utils.findRequiredViewAsType(source, R.id.bt_info_open, "field 'bt_info_open'", Button.class);
    target.bt_vip_card = Utils.findRequiredViewAsType(source, R.id.bt_vip_card, "field 'bt_vip_card'", Button.class);
    target.tv_is_state = Utils.findRequiredViewAsType(source, R.id.tv_is_state, "field 'tv_is_state'", TextView.class);
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_back = null;
    target.tv_title = null;
    target.tv_title_right = null;
    target.recycler_privilege = null;
    target.recycler_vip = null;
    target.bt_info_open = null;
    target.bt_vip_card = null;
    target.tv_is_state = null;
  }
}
