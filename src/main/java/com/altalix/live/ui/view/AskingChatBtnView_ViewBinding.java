/*
 * Wires three required child views of an AskingChatBtnView into its fields, and clears them again
 * on unbind. The two-argument constructor looks up each view under the given source by resource
 * id, and the lookup fails if a view is missing or has the wrong type. Unbind nulls the same
 * fields and can run only once for each binding.
 */
package com.altalix.live.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class AskingChatBtnView_ViewBinding implements Unbinder {
  private AskingChatBtnView target;

  public AskingChatBtnView_ViewBinding(AskingChatBtnView target) {
    // The one-argument form uses the view itself as the root in which its children are searched
    // for.
    this(target, target);
  }

  public AskingChatBtnView_ViewBinding(AskingChatBtnView target, View source) {
    this.target = target;

    target.iv_wave_min = Utils.findRequiredViewAsType(source, R.id.iv_wave_min, "field 'iv_wave_min'", ImageView.class);
    target.iv_wave_outside = Utils.findRequiredViewAsType(source, R.id.iv_wave_outside, "field 'iv_wave_outside'", ImageView.class);
    target.bt_ask_chat_btn = Utils.findRequiredViewAsType(source, R.id.bt_ask_chat_btn, "field 'bt_ask_chat_btn'", Button.class);
  }

  @Override
  public void unbind() {
    AskingChatBtnView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_wave_min = null;
    target.iv_wave_outside = null;
    target.bt_ask_chat_btn = null;
  }
}
