/*
 * Connects the dialog's annotated view fields to views in the inflated layout, and clears them
 * again. The constructor looks up each id in the source view and casts it to the field's type.
 * unbind nulls the same twelve fields and may run only once per binding.
 */
package com.altalix.live.dialog.giftDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class ReceivedLiveGiftDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind, which marks the bindings as cleared.
   */
  private ReceivedLiveGiftDialog target;

  @UiThread
  public ReceivedLiveGiftDialog_ViewBinding(ReceivedLiveGiftDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type. A layout missing any of these ids therefore cannot be bound.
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

  @Override
  @CallSuper
  public void unbind() {
    ReceivedLiveGiftDialog target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer references the dialog.
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be freed while the dialog object lives
    // on.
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
