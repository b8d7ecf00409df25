/*
 * Connects each of LiveGiftDialog's view fields to the view with the matching id in the dialog's
 * layout, and clears those fields again on unbind.
 */
package com.altalix.live.ui.activity.avchat.avchat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class LiveGiftDialog_ViewBinding implements Unbinder {
  private LiveGiftDialog target;

  /**
   * Each lookup requires a view with that id and type to exist in source, and the quoted field
   * name appears in the error raised when it is missing.
   */
  public LiveGiftDialog_ViewBinding(LiveGiftDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.spvContent = Utils.findRequiredViewAsType(source, R.id.spv_content, "field 'spvContent'", ViewPager.class);
    target.tvDiamonds = Utils.findRequiredViewAsType(source, R.id.tv_diamonds, "field 'tvDiamonds'", TextView.class);
    target.llCharge = Utils.findRequiredViewAsType(source, R.id.ll_charge, "field 'llCharge'", LinearLayout.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.llSendGiftAll = Utils.findRequiredViewAsType(source, R.id.ll_send_gift_all, "field 'llSendGiftAll'", LinearLayout.class);
    target.tvCountDownNumber = Utils.findRequiredViewAsType(source, R.id.tv_count_down_number, "field 'tvCountDownNumber'", TextView.class);
    target.viewClickContinueSend = Utils.findRequiredViewAsType(source, R.id.view_click_continue_send, "field 'viewClickContinueSend'", LinearLayout.class);
    target.tvContinueNumber = Utils.findRequiredViewAsType(source, R.id.tv_continue_number, "field 'tvContinueNumber'", TextView.class);
    target.viewContinueSend = Utils.findRequiredViewAsType(source, R.id.view_continue_send, "field 'viewContinueSend'", LinearLayout.class);
    target.ll_gift_recharge = Utils.findRequiredViewAsType(source, R.id.ll_gift_recharge, "field 'll_gift_recharge'", LinearLayout.class);
    target.tv_gift_recharge = Utils.findRequiredViewAsType(source, R.id.tv_gift_recharge, "field 'tv_gift_recharge'", TextView.class);
  }

  /**
   * Clearing target first makes a second unbind throw. Nulling every field then lets the dialog's
   * views be released after its view is destroyed.
   */
  @Override
  public void unbind() {
    LiveGiftDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.spvContent = null;
    target.tvDiamonds = null;
    target.llCharge = null;
    target.tvSend = null;
    target.llSendGiftAll = null;
    target.tvCountDownNumber = null;
    target.viewClickContinueSend = null;
    target.tvContinueNumber = null;
    target.viewContinueSend = null;
    target.ll_gift_recharge = null;
    target.tv_gift_recharge = null;
  }
}
