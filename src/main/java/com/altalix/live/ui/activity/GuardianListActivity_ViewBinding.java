/*
 * Looks up each of the activity's seven annotated views by id inside a root view and assigns it to
 * the matching field, and nulls those fields again on unbind. A binding can be unbound once; a
 * second call throws IllegalStateException because target is already cleared.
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

public class GuardianListActivity_ViewBinding implements Unbinder {
  private GuardianListActivity target;

  @UiThread
  public GuardianListActivity_ViewBinding(GuardianListActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the window
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuardianListActivity_ViewBinding(GuardianListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_guardian = Utils.findRequiredViewAsType(source, R.id.rv_guardian, "field 'rv_guardian'", RecyclerView.class);
    target.iv_head_iamge = Utils.findRequiredViewAsType(source, R.id.iv_head_iamge, "field 'iv_head_iamge'", ImageView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardianListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above instead of running
    // again.
    this.target = null;

    // Once these are null, the activity's null checks on refreshLayout and lin make late presenter
    // callbacks return early.
    target.iv_title_back = null;
    target.tv_title = null;
    target.rv_guardian = null;
    target.iv_head_iamge = null;
    target.lin = null;
    target.tv_context = null;
    target.refreshLayout = null;
  }
}
