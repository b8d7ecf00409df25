/*
 * Butter Knife binder for MySpaceActivity. The constructor finds five required views by id in the
 * source view, checks each against its expected type, and stores it in the activity field of the
 * same name. unbind clears the stored target first, then nulls every field it set, so only one
 * unbind per binder is allowed.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.altalix.live.R;

public class MySpaceActivity_ViewBinding implements Unbinder {
  private MySpaceActivity target;

  @UiThread
  public MySpaceActivity_ViewBinding(MySpaceActivity target) {
    // Defaults the search root to the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySpaceActivity_ViewBinding(MySpaceActivity target, View source) {
    this.target = target;

    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The description string passed with each id names the field for the error thrown when the
    // view is absent or of the wrong type.
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySpaceActivity target = this.target;
    // Clearing target here makes any second call fail through this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_back = null;
    target.tv_title = null;
    target.tv_title_right = null;
    target.viewpager = null;
    target.tab_layout = null;
  }
}
