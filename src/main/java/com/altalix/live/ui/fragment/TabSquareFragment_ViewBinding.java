/*
 * Fills TabSquareFragment's two view fields by id from its inflated layout, and clears them again
 * on unbind.
 */
package com.altalix.live.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.altalix.live.ui.view.tabview.CustomPagerIndicator;

public class TabSquareFragment_ViewBinding implements Unbinder {
  private TabSquareFragment target;

  public TabSquareFragment_ViewBinding(TabSquareFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is absent from the
    // layout or the view has another type.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.dynamicPagerIndicator = Utils.findRequiredViewAsType(source, R.id.dynamicPagerIndicator, "field 'dynamicPagerIndicator'", CustomPagerIndicator.class);
  }

  @Override
  public void unbind() {
    TabSquareFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.dynamicPagerIndicator = null;
  }
}
