/*
 * Binds the views in EvaluateActivity's layout to its fields and routes clicks from the five
 * clickable views to onViewClicked. The constructor looks up each id under the given root and
 * casts the view to the field's type. For clickable views it also keeps the view in a private
 * field so that unbind can detach the listener later. unbind may run only once: it nulls the
 * activity's bound fields, removes the listeners and drops its reference to the activity.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private EvaluateActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View tvConfigView;

  private View ivCloseView;

  private View ivReportView;

  private View tvReportView;

  private View tvUserFollowView;

  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Searches from the window's decor view, so every id in the activity's content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws rather than returning null when the id is absent, and this
    // description names the field and the method in the error.
    view = Utils.findRequiredView(source, R.id.tv_config, "field 'tv_config' and method 'onViewClicked'");
    target.tv_config = Utils.castView(view, R.id.tv_config, "field 'tv_config'", TextView.class);
    tvConfigView = view;
    // DebouncingOnClickListener suppresses clicks that arrive before the previous click has been
    // handled, so a double tap does not submit or open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call for views that have no click
    // handler.
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rvTags'", RecyclerView.class);
    target.rbNotLove = Utils.findRequiredViewAsType(source, R.id.rb_not_love, "field 'rbNotLove'", RadioButton.class);
    target.rbLove = Utils.findRequiredViewAsType(source, R.id.rb_love, "field 'rbLove'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'onViewClicked'");
    target.ivReport = Utils.castView(view, R.id.iv_report, "field 'ivReport'", ImageView.class);
    ivReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_follow, "field 'tvUserfollow' and method 'onViewClicked'");
    target.tvUserfollow = Utils.castView(view, R.id.tv_user_follow, "field 'tvUserfollow'", TextView.class);
    tvUserFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.ivHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'ivHeadImage'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tvUid'", TextView.class);
    target.rG = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rG'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    EvaluateActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_config = null;
    target.rvTags = null;
    target.rbNotLove = null;
    target.rbLove = null;
    target.ivClose = null;
    target.ivReport = null;
    target.tvReport = null;
    target.tvTime = null;
    target.tvDiamond = null;
    target.tvUserfollow = null;
    target.tvNickName = null;
    target.ivHeadImage = null;
    target.ivBg = null;
    target.tvUid = null;
    target.rG = null;

    // Removing the listeners keeps the retained views from holding the anonymous listeners that
    // reference the activity.
    tvConfigView.setOnClickListener(null);
    tvConfigView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivReportView.setOnClickListener(null);
    ivReportView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    tvUserFollowView.setOnClickListener(null);
    tvUserFollowView = null;
  }
}
