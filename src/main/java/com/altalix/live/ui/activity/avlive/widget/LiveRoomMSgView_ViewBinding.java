/*
 * Binds LiveRoomMSgView's lvContent to the RecyclerView with id lv_content found in the source
 * view. unbind clears that field once and throws if it is called again.
 */
package com.altalix.live.ui.activity.avlive.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class LiveRoomMSgView_ViewBinding implements Unbinder {
  private LiveRoomMSgView target;

  public LiveRoomMSgView_ViewBinding(LiveRoomMSgView target) {
    this(target, target);
  }

  public LiveRoomMSgView_ViewBinding(LiveRoomMSgView target, View source) {
    this.target = target;

    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveRoomMSgView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first makes any later unbind call fail at the check above.
    this.target = null;

    target.lvContent = null;
  }
}
