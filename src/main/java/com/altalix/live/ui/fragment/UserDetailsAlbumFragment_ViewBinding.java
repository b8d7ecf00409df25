/*
 * Fills UserDetailsAlbumFragment's grid, empty-state layout and refresh layout by id. unbind nulls
 * them again, which is what lets showUserImages detect late replies.
 */
package com.altalix.live.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserDetailsAlbumFragment_ViewBinding implements Unbinder {
  private UserDetailsAlbumFragment target;

  public UserDetailsAlbumFragment_ViewBinding(UserDetailsAlbumFragment target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing from the layout or
    // the view has another type.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.ll_kong = Utils.findRequiredViewAsType(source, R.id.ll_kong, "field 'll_kong'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserDetailsAlbumFragment target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.ll_kong = null;
    target.refreshLayout = null;
  }
}
