/*
 * Looks up five views of an AnchorListFragment by id in the inflated view: the refresh layout, a
 * frame layout, the root relative layout, an image view and an empty-state layout. It then writes
 * them into the fragment's fields. Each lookup uses findRequiredViewAsType, which fails when a
 * view is missing or has the wrong type. unbind clears those fields and the stored target.
 */
package com.altalix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnchorListFragment_ViewBinding implements Unbinder {
  private AnchorListFragment target;

  public AnchorListFragment_ViewBinding(AnchorListFragment target, View source) {
    this.target = target;

    // All five lookups run in the constructor, so the fields hold views as soon as the binding
    // exists.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
    target.ivRecommendtop = Utils.findRequiredViewAsType(source, R.id.iv_recommendtop, "field 'ivRecommendtop'", ImageView.class);
    target.ll_kong = Utils.findRequiredViewAsType(source, R.id.ll_kong, "field 'll_kong'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AnchorListFragment target = this.target;
    // A second unbind throws because target has already been cleared, so each binding may be
    // unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment no longer holds its views after unbinding.
    target.refreshLayout = null;
    target.frameLayout = null;
    target.root_layout = null;
    target.ivRecommendtop = null;
    target.ll_kong = null;
  }
}
