/*
 * Binds the required EditText R.id.et_content and TextView R.id.tv_send from the source view into
 * RoomSendMsgView's etContent and tvSend. A missing view makes the lookup fail during
 * construction. unbind nulls both fields and may run only once; repeating it throws
 * IllegalStateException.
 */
package com.altalix.live.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class RoomSendMsgView_ViewBinding implements Unbinder {
  private RoomSendMsgView target;

  public RoomSendMsgView_ViewBinding(RoomSendMsgView target) {
    // Uses the target view itself as the root in which both ids are searched.
    this(target, target);
  }

  public RoomSendMsgView_ViewBinding(RoomSendMsgView target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomSendMsgView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvSend = null;
  }
}
