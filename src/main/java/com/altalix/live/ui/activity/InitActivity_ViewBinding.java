/*
 * Connects clicks on content_layout to InitActivity.onViewClicked through a debouncing listener
 * and detaches it on unbind.
 */
package com.altalix.live.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class InitActivity_ViewBinding implements Unbinder {
  private InitActivity target;

  private View view7f0800fa;

  public InitActivity_ViewBinding(InitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if the layout lacks content_layout; the view is kept so unbind can
   * clear its listener.
   */
  public InitActivity_ViewBinding(final InitActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.content_layout, "method 'onViewClicked'");
    view7f0800fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InitActivity target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0800fa.setOnClickListener(null);
    view7f0800fa = null;
  }
}
