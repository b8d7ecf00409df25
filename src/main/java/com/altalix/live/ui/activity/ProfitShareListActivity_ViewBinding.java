/*
 * Binds ProfitShareListActivity's pager, back image, title bar and tab indicator fields from the
 * layout and clears them on unbind, attaching no listeners.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.altalix.live.ui.view.tabview.CustomPagerIndicator;

public class ProfitShareListActivity_ViewBinding implements Unbinder {
  private ProfitShareListActivity target;

  @UiThread
  public ProfitShareListActivity_ViewBinding(ProfitShareListActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitShareListActivity_ViewBinding(ProfitShareListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view is of another
    // class, so all four views must exist in the layout.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", RelativeLayout.class);
    target.dynamicPagerIndicator = Utils.findRequiredViewAsType(source, R.id.dynamic_pagerIndicator, "field 'dynamicPagerIndicator'", CustomPagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitShareListActivity target = this.target;
    // A second unbind() throws here, because the first call nulled target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.iv_title_back = null;
    target.lin = null;
    target.dynamicPagerIndicator = null;
  }
}
