/*
 * Finds the required RecyclerView R.id.lv_content in the source view and assigns it to
 * RoomMSgView.lvContent. With one argument, the target doubles as the source. unbind nulls the
 * field and throws IllegalStateException if called a second time.
 */
package com.altalix.live.ui.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class RoomMSgView_ViewBinding implements Unbinder {
  private RoomMSgView target;

  public RoomMSgView_ViewBinding(RoomMSgView target) {
    this(target, target);
  }

  public RoomMSgView_ViewBinding(RoomMSgView target, View source) {
    this.target = target;

    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomMSgView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvContent = null;
  }
}
