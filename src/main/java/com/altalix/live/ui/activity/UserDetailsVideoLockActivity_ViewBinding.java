/*
 * Binds the activity's five layout views by id into its fields when constructed, and
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. The one-argument
 * constructor searches the window's decor view. unbind nulls the same fields and throws if the
 * bindings were already cleared.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserDetailsVideoLockActivity_ViewBinding implements Unbinder {
  private UserDetailsVideoLockActivity target;

  public UserDetailsVideoLockActivity_ViewBinding(UserDetailsVideoLockActivity target) {
    // Looks the views up in the whole window, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserDetailsVideoLockActivity_ViewBinding(UserDetailsVideoLockActivity target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", FrameLayout.class);
    target.lin_finsh = Utils.findRequiredViewAsType(source, R.id.lin_finsh, "field 'lin_finsh'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserDetailsVideoLockActivity target = this.target;
    // A second unbind is rejected because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_video = null;
    target.root_layout = null;
    target.lin = null;
    target.lin_finsh = null;
  }
}
