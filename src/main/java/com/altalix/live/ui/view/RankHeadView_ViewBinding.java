/*
 * Binds RankHeadView's fields to views in its layout by id and type, and clears them again on
 * unbind. No click listeners are attached here, since RankHeadView sets its own.
 */
package com.altalix.live.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class RankHeadView_ViewBinding implements Unbinder {
  private RankHeadView target;

  public RankHeadView_ViewBinding(RankHeadView target) {
    // Searches the view's own hierarchy, matching ButterKnife.bind(this) in onBaseInit.
    this(target, target);
  }

  public RankHeadView_ViewBinding(RankHeadView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the expected type, so layout
    // mismatches fail at bind time.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.iv_cover_two = Utils.findRequiredViewAsType(source, R.id.iv_cover_two, "field 'iv_cover_two'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.rv_one = Utils.findRequiredViewAsType(source, R.id.rv_one, "field 'rv_one'", RelativeLayout.class);
    target.rv_two = Utils.findRequiredViewAsType(source, R.id.rv_two, "field 'rv_two'", RelativeLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_state_one = Utils.findRequiredViewAsType(source, R.id.iv_state_one, "field 'iv_state_one'", ImageView.class);
    target.iv_state_two = Utils.findRequiredViewAsType(source, R.id.iv_state_two, "field 'iv_state_two'", ImageView.class);
  }

  @Override
  public void unbind() {
    RankHeadView target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the view's fields are null, so calling setNewData after unbinding would fail.
    target.iv_cover = null;
    target.iv_cover_two = null;
    target.tv_name = null;
    target.iv_vip = null;
    target.iv_level = null;
    target.rv_one = null;
    target.rv_two = null;
    target.tv_price = null;
    target.iv_state_one = null;
    target.iv_state_two = null;
  }
}
