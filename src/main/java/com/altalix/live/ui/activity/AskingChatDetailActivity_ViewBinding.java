/*
 * Binds the three views of AskingChatDetailActivity by resource id and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view; the two-argument
 * one searches any given root.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class AskingChatDetailActivity_ViewBinding implements Unbinder {
  private AskingChatDetailActivity target;

  public AskingChatDetailActivity_ViewBinding(AskingChatDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AskingChatDetailActivity_ViewBinding(AskingChatDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given type, so
    // a layout mismatch fails at bind time.
    target.frameLayout_wave = Utils.findRequiredViewAsType(source, R.id.frameLayout_wave, "field 'frameLayout_wave'", FrameLayout.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    target.ivAskChatWaitClose = Utils.findRequiredViewAsType(source, R.id.iv_ask_chat_wait_close, "field 'ivAskChatWaitClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    AskingChatDetailActivity target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout_wave = null;
    target.tvPeople = null;
    target.ivAskChatWaitClose = null;
  }
}
