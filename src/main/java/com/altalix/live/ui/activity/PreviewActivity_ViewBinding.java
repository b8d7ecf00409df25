/*
 * Binds PreviewActivity's four view fields from the layout and clears them again on unbind,
 * attaching no click handlers.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.altalix.live.ui.view.MyVideoPlayView;

public class PreviewActivity_ViewBinding implements Unbinder {
  private PreviewActivity target;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not of the
    // given class, so the layout must provide all four views.
    target.videoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayerStandard'", MyVideoPlayView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_config = Utils.findRequiredViewAsType(source, R.id.iv_config, "field 'iv_config'", ImageView.class);
    target.lin_finsh = Utils.findRequiredViewAsType(source, R.id.lin_finsh, "field 'lin_finsh'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind() throw at the check above instead of clearing
    // fields twice.
    this.target = null;

    target.videoPlayerStandard = null;
    target.iv_close = null;
    target.iv_config = null;
    target.lin_finsh = null;
  }
}
