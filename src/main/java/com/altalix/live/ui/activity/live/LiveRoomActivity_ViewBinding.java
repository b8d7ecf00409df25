/*
 * Binds five view fields of LiveRoomActivity by resource id and sends clicks on the player_exit
 * view to its onViewClicked method; unbind undoes both. The one-argument constructor searches the
 * activity's decor view. Each lookup throws if its view is missing or, where a type is given, is
 * of another type.
 */
package com.altalix.live.ui.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.altalix.live.ui.activity.liveplay.MyLiveHorizontalScrollView;

public class LiveRoomActivity_ViewBinding implements Unbinder {
  private LiveRoomActivity target;

  /**
   * Keeps the player_exit view so that unbind can remove the click listener set on it.
   */
  private View view7f080358;

  public LiveRoomActivity_ViewBinding(LiveRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveRoomActivity_ViewBinding(final LiveRoomActivity target, View source) {
    this.target = target;

    target.rlLiveVideoView = Utils.findRequiredViewAsType(source, R.id.rl_live_video_view, "field 'rlLiveVideoView'", RelativeLayout.class);
    target.viewHscrollBg = Utils.findRequiredView(source, R.id.view_hscroll_bg, "field 'viewHscrollBg'");
    target.hscrollView = Utils.findRequiredViewAsType(source, R.id.hscroll_view, "field 'hscrollView'", MyLiveHorizontalScrollView.class);
    target.llRightMenuLayout = Utils.findRequiredViewAsType(source, R.id.ll_right_menu_layout, "field 'llRightMenuLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.player_exit, "field 'playerExit' and method 'onViewClicked'");
    target.playerExit = Utils.castView(view, R.id.player_exit, "field 'playerExit'", ImageView.class);
    view7f080358 = view;
    // DebouncingOnClickListener ignores a click that follows too soon after one it has just
    // handled, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LiveRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLiveVideoView = null;
    target.viewHscrollBg = null;
    target.hscrollView = null;
    target.llRightMenuLayout = null;
    target.playerExit = null;

    // Removing the listener drops its captured reference to target, so the view no longer holds
    // the activity after unbind.
    view7f080358.setOnClickListener(null);
    view7f080358 = null;
  }
}
