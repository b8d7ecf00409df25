/*
 * Binds AVChatView's eleven annotated fields to views with matching ids under a source view. Each
 * lookup fails if the view is missing or has another type. unbind nulls every field and forgets
 * the target, so a second unbind throws IllegalStateException.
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
import com.suke.widget.SwitchButton;

public class AVChatView_ViewBinding implements Unbinder {
  private AVChatView target;

  public AVChatView_ViewBinding(AVChatView target) {
    // With a single argument, the view itself is the root searched for the ids.
    this(target, target);
  }

  public AVChatView_ViewBinding(AVChatView target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is missing or the type does
    // not match.
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvWaitTip = Utils.findRequiredViewAsType(source, R.id.tv_wait_tip, "field 'tvWaitTip'", TextView.class);
    target.tvDiamonds = Utils.findRequiredViewAsType(source, R.id.tv_diamonds, "field 'tvDiamonds'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.ivHangup = Utils.findRequiredViewAsType(source, R.id.iv_hangup, "field 'ivHangup'", ImageView.class);
    target.ivAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    target.actionCallLayout = Utils.findRequiredViewAsType(source, R.id.action_call_layout, "field 'actionCallLayout'", LinearLayout.class);
    target.swIsOpen = Utils.findRequiredViewAsType(source, R.id.sw_is_open, "field 'swIsOpen'", SwitchButton.class);
    target.llIsblur = Utils.findRequiredViewAsType(source, R.id.ll_isblur, "field 'llIsblur'", LinearLayout.class);
    target.rlCall = Utils.findRequiredViewAsType(source, R.id.rl_call, "field 'rlCall'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AVChatView target = this.target;
    // Guards against a repeat unbind: once the target is cleared, a later call fails here instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    // Nulling each field drops the view references held by AVChatView.
    target.ivHeadImg = null;
    target.tvUserName = null;
    target.tvWaitTip = null;
    target.tvDiamonds = null;
    target.tvRemind = null;
    target.ivHangup = null;
    target.ivAnswer = null;
    target.actionCallLayout = null;
    target.swIsOpen = null;
    target.llIsblur = null;
    target.rlCall = null;
  }
}
