/*
 * Finds the fragment's two views in the inflated layout and assigns them to its fields. unbind
 * clears those fields and the stored target, so a second unbind throws.
 */
package com.altalix.live.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.altalix.live.ui.view.tabview.CustomPagerIndicator;

public class TabFriendFragment_ViewBinding implements Unbinder {
  private TabFriendFragment target;

  public TabFriendFragment_ViewBinding(TabFriendFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has another type.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.dynamicPagerIndicator = Utils.findRequiredViewAsType(source, R.id.dynamic_pagerIndicator, "field 'dynamicPagerIndicator'", CustomPagerIndicator.class);
  }

  @Override
  public void unbind() {
    TabFriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.dynamicPagerIndicator = null;
  }
}
