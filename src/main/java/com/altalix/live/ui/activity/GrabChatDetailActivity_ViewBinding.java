/*
 * Assigns GrabChatDetailActivity's five view fields from a view tree and sets them back to null in
 * unbind. No click listener is bound here; the back icon gets its listener in the activity's
 * initView. The one-argument constructor searches the window's decor view, so the content view
 * must already be set.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GrabChatDetailActivity_ViewBinding implements Unbinder {
  private GrabChatDetailActivity target;

  public GrabChatDetailActivity_ViewBinding(GrabChatDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GrabChatDetailActivity_ViewBinding(GrabChatDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.ll_kong = Utils.findRequiredViewAsType(source, R.id.ll_kong, "field 'll_kong'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GrabChatDetailActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_back = null;
    target.tv_title = null;
    target.frameLayout = null;
    target.ll_kong = null;
    target.refreshLayout = null;
  }
}
