/*
 * Looks up the live player screen's views by id and stores them in LivePlayerActivity's fields,
 * then undoes that in unbind. The constructor fills the fields and attaches the exit button's
 * listener. unbind clears every field it set and detaches that listener, and it may run only once
 * per binding.
 */
package com.altalix.live.ui.activity.liveplay;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

/**
 * Binds the player's covers, the vertical pager and its slots, the side panel and the exit button.
 * A tap on the exit button calls target.onViewClicked through a debouncing listener.
 */
public class LivePlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here is how a second unbind is
   * detected.
   */
  private LivePlayerActivity target;

  /**
   * Kept only so unbind can take the click listener off the exit button again.
   */
  private View viewPlayerExit;

  public LivePlayerActivity_ViewBinding(LivePlayerActivity target) {
    // With no root given, ids are looked up across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public LivePlayerActivity_ViewBinding(final LivePlayerActivity target, View source) {
    this.target = target;

    target.ivVideoBg = Utils.findRequiredViewAsType(source, R.id.iv_video_bg, "field 'ivVideoBg'", ImageView.class);
    target.initIvVideoBg = Utils.findRequiredViewAsType(source, R.id.init_iv_video_bg, "field 'initIvVideoBg'", ImageView.class);
    // The layout must declare this view as MyLiveScrollView, or the typed lookup fails.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyLiveScrollView.class);
    target.topIvView = Utils.findRequiredViewAsType(source, R.id.top_iv_view, "field 'topIvView'", ImageView.class);
    target.bottomIvView = Utils.findRequiredViewAsType(source, R.id.bottom_iv_view, "field 'bottomIvView'", ImageView.class);
    target.rlLiveVideoView = Utils.findRequiredViewAsType(source, R.id.rl_live_video_view, "field 'rlLiveVideoView'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.hscrollView = Utils.findRequiredViewAsType(source, R.id.hscroll_view, "field 'hscrollView'", HorizontalScrollView.class);
    // Bound as a plain View, so no type check is made.
    target.viewHscrollBg = Utils.findRequiredView(source, R.id.view_hscroll_bg, "field 'viewHscrollBg'");
    target.llRightMenuLayout = Utils.findRequiredViewAsType(source, R.id.ll_right_menu_layout, "field 'llRightMenuLayout'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.player_exit, "field 'playerExit' and method 'onViewClicked'");
    target.playerExit = Utils.castView(view, R.id.player_exit, "field 'playerExit'", ImageView.class);
    viewPlayerExit = view;
    // The debouncing listener keeps a burst of taps from reaching onViewClicked more than once at
    // a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LivePlayerActivity target = this.target;
    // Once the bindings are cleared, calling unbind again is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoBg = null;
    target.initIvVideoBg = null;
    target.scrollView = null;
    target.topIvView = null;
    target.bottomIvView = null;
    target.rlLiveVideoView = null;
    target.contentLayout = null;
    target.hscrollView = null;
    target.viewHscrollBg = null;
    target.llRightMenuLayout = null;
    target.playerExit = null;

    // The anonymous listener holds the activity, so it is removed along with the field references.
    viewPlayerExit.setOnClickListener(null);
    viewPlayerExit = null;
  }
}
