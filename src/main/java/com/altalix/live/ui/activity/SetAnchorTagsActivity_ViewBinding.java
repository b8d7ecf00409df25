/*
 * Assigns SetAnchorTagsActivity's six bound view fields from the layout, failing if any id is
 * missing or has the wrong view type, and clears them on unbind. It registers no click listeners
 * because the activity sets its own in initView.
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

public class SetAnchorTagsActivity_ViewBinding implements Unbinder {
  private SetAnchorTagsActivity target;

  public SetAnchorTagsActivity_ViewBinding(SetAnchorTagsActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public SetAnchorTagsActivity_ViewBinding(SetAnchorTagsActivity target, View source) {
    this.target = target;

    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rvTags'", RecyclerView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.bt_config = Utils.findRequiredViewAsType(source, R.id.bt_config, "field 'bt_config'", Button.class);
  }

  @Override
  public void unbind() {
    SetAnchorTagsActivity target = this.target;
    // Only one unbind is allowed; a second call throws because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv_title_back = null;
    target.tv_title = null;
    target.tv_title_right = null;
    target.rvTags = null;
    target.tv_tip = null;
    target.bt_config = null;
  }
}
