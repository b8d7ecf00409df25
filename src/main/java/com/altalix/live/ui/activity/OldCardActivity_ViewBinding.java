/*
 * Butter Knife binder for OldCardActivity. The constructor finds five required views by id in the
 * source view and stores them in the activity's fields. It also attaches a click listener to the
 * back icon that forwards to onViewClicked. unbind nulls those fields and detaches that listener,
 * and a second unbind throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OldCardActivity_ViewBinding implements Unbinder {
  private OldCardActivity target;

  /**
   * The back view is kept so unbind can detach its listener after the activity's fields are
   * cleared.
   */
  private View backView;

  @UiThread
  public OldCardActivity_ViewBinding(OldCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldCardActivity_ViewBinding(final OldCardActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first, because it is needed both for the typed field and for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    backView = view;
    // Butter Knife's debouncing listener filters out rapid repeated clicks before calling doClick,
    // which passes the clicked view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_card = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rv_card'", RecyclerView.class);
    target.ll_kong = Utils.findRequiredViewAsType(source, R.id.ll_kong, "field 'll_kong'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_back = null;
    target.tv_title = null;
    target.refreshLayout = null;
    target.rv_card = null;
    target.ll_kong = null;

    // Removing the listener drops its reference to the activity captured in the constructor.
    backView.setOnClickListener(null);
    backView = null;
  }
}
