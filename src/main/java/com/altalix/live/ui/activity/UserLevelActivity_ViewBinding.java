/*
 * Binds the eleven view fields of UserLevelActivity by id under a root view and attaches no
 * listeners, since the activity sets its own back-button click. unbind() nulls every field and
 * throws on a second call.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.altalix.live.ui.view.ProgressBarView;

public class UserLevelActivity_ViewBinding implements Unbinder {
  private UserLevelActivity target;

  /**
   * Searches the window's decor view, so the activity's content must be set before this runs or
   * the required lookups fail.
   */
  public UserLevelActivity_ViewBinding(UserLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserLevelActivity_ViewBinding(UserLevelActivity target, View source) {
    this.target = target;

    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    target.iv_head_image = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'iv_head_image'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_tip_top = Utils.findRequiredViewAsType(source, R.id.tv_tip_top, "field 'tv_tip_top'", TextView.class);
    target.tv_tip_buttom = Utils.findRequiredViewAsType(source, R.id.tv_tip_buttom, "field 'tv_tip_buttom'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_tip_one = Utils.findRequiredViewAsType(source, R.id.tv_tip_one, "field 'tv_tip_one'", TextView.class);
    target.tv_tip_two = Utils.findRequiredViewAsType(source, R.id.tv_tip_two, "field 'tv_tip_two'", TextView.class);
    target.tv_tip_three = Utils.findRequiredViewAsType(source, R.id.tv_tip_three, "field 'tv_tip_three'", TextView.class);
    // empty is bound as a plain View, so no cast is made and only a missing id can fail here.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBarView.class);
  }

  @Override
  public void unbind() {
    UserLevelActivity target = this.target;
    // target is cleared first, so calling unbind() again reaches this check and throws instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_back = null;
    target.iv_head_image = null;
    target.tv_title = null;
    target.tv_tip_top = null;
    target.tv_tip_buttom = null;
    target.tv_level = null;
    target.tv_tip_one = null;
    target.tv_tip_two = null;
    target.tv_tip_three = null;
    target.empty = null;
    target.progress = null;
  }
}
