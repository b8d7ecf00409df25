/*
 * Binds LifeListActivity's five view fields from the layout and clears them again in unbind. No
 * click listeners are attached here, so the back button's handler comes from the activity itself.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LifeListActivity_ViewBinding implements Unbinder {
  private LifeListActivity target;

  @UiThread
  public LifeListActivity_ViewBinding(LifeListActivity target) {
    // Roots the lookups at the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeListActivity_ViewBinding(LifeListActivity target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or the view has a different type.
    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rv_life_list_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ll_kong = Utils.findRequiredViewAsType(source, R.id.ll_kong, "field 'll_kong'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeListActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_back = null;
    target.tv_title = null;
    target.refreshLayout = null;
    target.recyclerview = null;
    target.ll_kong = null;
  }
}
