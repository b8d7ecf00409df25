/*
 * Binds the fragment's seven views from its layout and sends clicks on the search and right title
 * icons to onViewClicked through debouncing listeners. The two clickable views are kept in fields
 * so that unbind can detach their listeners after clearing the fragment's fields. A second unbind
 * throws.
 */
package com.altalix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.altalix.live.ui.view.tabview.CustomPagerIndicator;

public class TabHomeLiveClassifyFragment_ViewBinding implements Unbinder {
  private TabHomeLiveClassifyFragment target;

  private View view2131231307;

  private View view2131231309;

  public TabHomeLiveClassifyFragment_ViewBinding(final TabHomeLiveClassifyFragment target,
      View source) {
    this.target = target;

    View view;
    // The view is looked up as a plain view first, so the same reference can be cast into the
    // field and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    view2131231307 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'iv_title_right' and method 'onViewClicked'");
    target.iv_title_right = Utils.castView(view, R.id.iv_title_right, "field 'iv_title_right'", ImageView.class);
    view2131231309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each findRequiredViewAsType call fails at once if the layout lacks the id or the view has
    // another type.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.dynamicPagerIndicator = Utils.findRequiredViewAsType(source, R.id.dynamic_pagerIndicator, "field 'dynamicPagerIndicator'", CustomPagerIndicator.class);
    target.tv_tab_nor = Utils.findRequiredViewAsType(source, R.id.tv_tab_nor, "field 'tv_tab_nor'", TextView.class);
    target.lin_top_view = Utils.findRequiredViewAsType(source, R.id.lin_top_view, "field 'lin_top_view'", RelativeLayout.class);
    target.iv_btn_open_live = Utils.findRequiredViewAsType(source, R.id.iv_btn_open_live, "field 'iv_btn_open_live'", ImageView.class);
  }

  @Override
  public void unbind() {
    TabHomeLiveClassifyFragment target = this.target;
    // target is set to null right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.iv_title_right = null;
    target.frameLayout = null;
    target.dynamicPagerIndicator = null;
    target.tv_tab_nor = null;
    target.lin_top_view = null;
    target.iv_btn_open_live = null;

    // Listeners are removed so the stored views no longer call back into the fragment after
    // unbinding.
    view2131231307.setOnClickListener(null);
    view2131231307 = null;
    view2131231309.setOnClickListener(null);
    view2131231309 = null;
  }
}
