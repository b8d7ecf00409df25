/*
 * Takes MainActivity's tab container and six tab TextViews from a view tree, writes them into the
 * activity's fields and gives each tab a debounced click listener that calls the activity's one
 * click handler with the clicked view. The constructor and unbind share the target and six kept
 * view references, so construct once after the layout is set and unbind at most once.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

/**
 * ButterKnife binding for MainActivity: the bottom bar and its six tabs, each routed to
 * onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, which is how a second unbind is caught.
   */
  private MainActivity target;

  /**
   * The six kept views are separate from the activity's fields so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View tvTabHomeView;

  private View tvTabLiveView;

  private View tvTabSquareView;

  private View tvTabRankView;

  private View tvTabMeView;

  private View tvTabMsgView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.lin_main_tab = Utils.findRequiredViewAsType(source, R.id.lin_main_tab, "field 'lin_main_tab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_home, "field 'tv_tab_home' and method 'onViewClicked'");
    target.tv_tab_home = Utils.castView(view, R.id.tv_tab_home, "field 'tv_tab_home'", TextView.class);
    tvTabHomeView = view;
    // A DebouncingOnClickListener ignores further clicks on any debounced view until the main
    // thread re-enables them, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler tells the six tabs apart by it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_live, "field 'tv_tab_live' and method 'onViewClicked'");
    target.tv_tab_live = Utils.castView(view, R.id.tv_tab_live, "field 'tv_tab_live'", TextView.class);
    tvTabLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_square, "field 'tv_tab_square' and method 'onViewClicked'");
    target.tv_tab_square = Utils.castView(view, R.id.tv_tab_square, "field 'tv_tab_square'", TextView.class);
    tvTabSquareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_rank, "field 'tv_tab_rank' and method 'onViewClicked'");
    target.tv_tab_rank = Utils.castView(view, R.id.tv_tab_rank, "field 'tv_tab_rank'", TextView.class);
    tvTabRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_me, "field 'tv_tab_me' and method 'onViewClicked'");
    target.tv_tab_me = Utils.castView(view, R.id.tv_tab_me, "field 'tv_tab_me'", TextView.class);
    tvTabMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_msg, "field 'tv_tab_msg' and method 'onViewClicked'");
    target.tv_tab_msg = Utils.castView(view, R.id.tv_tab_msg, "field 'tv_tab_msg'", TextView.class);
    tvTabMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind throws instead of running twice.
    this.target = null;

    target.lin_main_tab = null;
    target.tv_tab_home = null;
    target.tv_tab_live = null;
    target.tv_tab_square = null;
    target.tv_tab_rank = null;
    target.tv_tab_me = null;
    target.tv_tab_msg = null;

    // Removing each listener drops the view's hold on the listener, which holds the activity.
    tvTabHomeView.setOnClickListener(null);
    tvTabHomeView = null;
    tvTabLiveView.setOnClickListener(null);
    tvTabLiveView = null;
    tvTabSquareView.setOnClickListener(null);
    tvTabSquareView = null;
    tvTabRankView.setOnClickListener(null);
    tvTabRankView = null;
    tvTabMeView.setOnClickListener(null);
    tvTabMeView = null;
    tvTabMsgView.setOnClickListener(null);
    tvTabMsgView = null;
  }
}
