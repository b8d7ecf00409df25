/*
 * Fills the fragment's four view fields from the inflated layout by id, failing at bind time if
 * any view is missing or of the wrong type, and unbind sets those fields back to null. The
 * instance holds the fragment only until unbind.
 */
package com.altalix.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyLifeFragment_ViewBinding implements Unbinder {
  private MyLifeFragment target;

  @UiThread
  public MyLifeFragment_ViewBinding(MyLifeFragment target, View source) {
    this.target = target;

    // The quoted field name is the label used in the error raised when the view is absent.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rv_life_list_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ll_kong = Utils.findRequiredViewAsType(source, R.id.ll_kong, "field 'll_kong'", LinearLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLifeFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
    target.ll_kong = null;
    target.fab = null;
  }
}
