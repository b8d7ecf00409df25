/*
 * Binds the nine views of an AvAudioView by resource id and releases them on unbind. They are the
 * head image, name and tip texts, the diamond text, the hang-up, answer and background images, and
 * the action and call layouts. Every lookup is required and typed: a missing id, or a view whose
 * class does not match the field, makes the constructor fail, so AvAudioView can use the fields
 * without null checks once binding succeeds. Unbind clears all nine fields and throws if it is
 * called a second time.
 */
package com.altalix.live.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class AvAudioView_ViewBinding implements Unbinder {
  private AvAudioView target;

  public AvAudioView_ViewBinding(AvAudioView target) {
    // Searches the view's own hierarchy for the ids.
    this(target, target);
  }

  public AvAudioView_ViewBinding(AvAudioView target, View source) {
    this.target = target;

    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvWaitTip = Utils.findRequiredViewAsType(source, R.id.tv_wait_tip, "field 'tvWaitTip'", TextView.class);
    target.tvDiamonds = Utils.findRequiredViewAsType(source, R.id.tv_diamonds, "field 'tvDiamonds'", TextView.class);
    target.ivHangup = Utils.findRequiredViewAsType(source, R.id.iv_hangup, "field 'ivHangup'", ImageView.class);
    target.iv_wait_bg = Utils.findRequiredViewAsType(source, R.id.iv_wait_bg, "field 'iv_wait_bg'", ImageView.class);
    target.ivAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    target.actionCallLayout = Utils.findRequiredViewAsType(source, R.id.action_call_layout, "field 'actionCallLayout'", LinearLayout.class);
    target.rlCall = Utils.findRequiredViewAsType(source, R.id.rl_call, "field 'rlCall'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AvAudioView target = this.target;
    // The target is taken and cleared before the fields are nulled, so a repeated unbind throws
    // here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImg = null;
    target.tvUserName = null;
    target.tvWaitTip = null;
    target.tvDiamonds = null;
    target.ivHangup = null;
    target.iv_wait_bg = null;
    target.ivAnswer = null;
    target.actionCallLayout = null;
    target.rlCall = null;
  }
}
