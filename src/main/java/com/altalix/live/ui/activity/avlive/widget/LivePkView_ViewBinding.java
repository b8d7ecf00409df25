/*
 * Wires a LivePkView to its child views: the constructor looks up each required view by id in the
 * source view, casts it to its declared type and stores it on the target. It also attaches
 * debounced click listeners to the follow text and the name layout, and both forward to the
 * target's onViewClicked. unbind reverses this by nulling the target's fields and detaching both
 * listeners, so it may run once after construction.
 */
package com.altalix.live.ui.activity.avlive.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class LivePkView_ViewBinding implements Unbinder {
  private LivePkView target;

  /**
   * Kept so unbind can still reach the view to remove its click listener after the target's own
   * field has been cleared.
   */
  private View tvOtherUserFollowView;

  private View llOtherUserNameLayoutView;

  /**
   * Uses the target itself as the root to search, so the target must already hold the layout that
   * contains every id below.
   */
  public LivePkView_ViewBinding(LivePkView target) {
    this(target, target);
  }

  /**
   * Each required lookup throws if its id is missing or the view has a different type, so a layout
   * that lacks any of these views fails here at bind time.
   */
  public LivePkView_ViewBinding(final LivePkView target, View source) {
    this.target = target;

    View view;
    target.videoLeft = Utils.findRequiredViewAsType(source, R.id.video_left, "field 'videoLeft'", ImageView.class);
    target.ivPkProgressBgView = Utils.findRequiredViewAsType(source, R.id.iv_pk_progress_bg_view, "field 'ivPkProgressBgView'", ImageView.class);
    target.ivPkProgressViewLeft = Utils.findRequiredViewAsType(source, R.id.iv_pk_progress_view_left, "field 'ivPkProgressViewLeft'", ImageView.class);
    target.tvPkCountdownView = Utils.findRequiredViewAsType(source, R.id.tv_pk_countdown_view, "field 'tvPkCountdownView'", TextView.class);
    target.llPkCountdownLayout = Utils.findRequiredViewAsType(source, R.id.ll_pk_countdown_layout, "field 'llPkCountdownLayout'", LinearLayout.class);
    target.pkViewGroup = Utils.findRequiredViewAsType(source, R.id.pk_view_group, "field 'pkViewGroup'", Group.class);
    target.tvMeScore = Utils.findRequiredViewAsType(source, R.id.tv_me_score, "field 'tvMeScore'", TextView.class);
    target.tvOtherScore = Utils.findRequiredViewAsType(source, R.id.tv_other_score, "field 'tvOtherScore'", TextView.class);
    target.ivLocalResultsView = Utils.findRequiredViewAsType(source, R.id.iv_local_results_view, "field 'ivLocalResultsView'", ImageView.class);
    target.ivRemoteResultsView = Utils.findRequiredViewAsType(source, R.id.iv_remote_results_view, "field 'ivRemoteResultsView'", ImageView.class);
    target.ivUserHeaderIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_header_icon, "field 'ivUserHeaderIcon'", ImageView.class);
    target.tvOtherUserName = Utils.findRequiredViewAsType(source, R.id.tv_other_user_name, "field 'tvOtherUserName'", TextView.class);
    // The description names both the field and the handler, so a failed lookup reports which
    // binding needed this view.
    view = Utils.findRequiredView(source, R.id.tv_other_user_follow, "field 'tvOtherUserFollow' and method 'onViewClicked'");
    target.tvOtherUserFollow = Utils.castView(view, R.id.tv_other_user_follow, "field 'tvOtherUserFollow'", TextView.class);
    tvOtherUserFollowView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both views share this handler, so onViewClicked has to tell them apart by the view it
        // receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other_user_name_layout, "field 'llOtherUserNameLayout' and method 'onViewClicked'");
    target.llOtherUserNameLayout = Utils.castView(view, R.id.ll_other_user_name_layout, "field 'llOtherUserNameLayout'", LinearLayout.class);
    llOtherUserNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LivePkView target = this.target;
    // Because target is set to null just below, a second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoLeft = null;
    target.ivPkProgressBgView = null;
    target.ivPkProgressViewLeft = null;
    target.tvPkCountdownView = null;
    target.llPkCountdownLayout = null;
    target.pkViewGroup = null;
    target.tvMeScore = null;
    target.tvOtherScore = null;
    target.ivLocalResultsView = null;
    target.ivRemoteResultsView = null;
    target.ivUserHeaderIcon = null;
    target.tvOtherUserName = null;
    target.tvOtherUserFollow = null;
    target.llOtherUserNameLayout = null;

    // Clearing the listeners stops the views from keeping the anonymous listeners, which hold a
    // reference to target.
    tvOtherUserFollowView.setOnClickListener(null);
    tvOtherUserFollowView = null;
    llOtherUserNameLayoutView.setOnClickListener(null);
    llOtherUserNameLayoutView = null;
  }
}
