/*
 * Binds the three image views of an AskingChatWaveView, the two rings and the head, by resource
 * id, and nulls them again on unbind. Each lookup is required, so a layout that lacks one of these
 * ids, or holds a view of another type there, fails at binding time instead of leaving a null
 * field.
 */
package com.altalix.live.ui.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class AskingChatWaveView_ViewBinding implements Unbinder {
  private AskingChatWaveView target;

  public AskingChatWaveView_ViewBinding(AskingChatWaveView target) {
    // With no separate source, the wave view itself is the root searched for the ids.
    this(target, target);
  }

  public AskingChatWaveView_ViewBinding(AskingChatWaveView target, View source) {
    this.target = target;

    target.iv_wave_min = Utils.findRequiredViewAsType(source, R.id.iv_wave_min, "field 'iv_wave_min'", ImageView.class);
    target.iv_wave_outside = Utils.findRequiredViewAsType(source, R.id.iv_wave_outside, "field 'iv_wave_outside'", ImageView.class);
    target.iv_wave_head = Utils.findRequiredViewAsType(source, R.id.iv_wave_head, "field 'iv_wave_head'", ImageView.class);
  }

  @Override
  public void unbind() {
    AskingChatWaveView target = this.target;
    // Clearing target first makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_wave_min = null;
    target.iv_wave_outside = null;
    target.iv_wave_head = null;
  }
}
