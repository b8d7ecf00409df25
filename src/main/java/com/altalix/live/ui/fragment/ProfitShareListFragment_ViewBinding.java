/*
 * Connects the three ProfitShareListFragment view fields to views in the inflated layout by id,
 * and clears them on unbind. ButterKnife.bind in onCreateView returns it as the Unbinder that the
 * fragment keeps.
 */
package com.altalix.live.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProfitShareListFragment_ViewBinding implements Unbinder {
  private ProfitShareListFragment target;

  @UiThread
  public ProfitShareListFragment_ViewBinding(ProfitShareListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_invitation = Utils.findRequiredViewAsType(source, R.id.rv_invitation, "field 'rv_invitation'", RecyclerView.class);
    target.ll_kong = Utils.findRequiredViewAsType(source, R.id.ll_kong, "field 'll_kong'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitShareListFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_invitation = null;
    target.ll_kong = null;
  }
}
