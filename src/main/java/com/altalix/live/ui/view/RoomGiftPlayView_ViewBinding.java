/*
 * Looks up the required FrameLayout R.id.fl_gift in the source view and stores it in
 * RoomGiftPlayView.flGift. The single-argument constructor searches the target itself. unbind
 * nulls the field and may run once; a second call throws IllegalStateException.
 */
package com.altalix.live.ui.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class RoomGiftPlayView_ViewBinding implements Unbinder {
  private RoomGiftPlayView target;

  public RoomGiftPlayView_ViewBinding(RoomGiftPlayView target) {
    this(target, target);
  }

  public RoomGiftPlayView_ViewBinding(RoomGiftPlayView target, View source) {
    this.target = target;

    target.flGift = Utils.findRequiredViewAsType(source, R.id.fl_gift, "field 'flGift'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RoomGiftPlayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flGift = null;
  }
}
