/*
 * Fills UserDetailsMaterialFragment's view fields from source and routes clicks on the gift and
 * badge rows to its onViewClicked. The constructor runs inside ButterKnife.bind before the
 * fragment uses any bound field. unbind, reached through the fragment's onDestroy, nulls all ten
 * fields and removes both listeners; a second call throws.
 */
package com.altalix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

/**
 * Binds the profile rows, the life-post slot and the gift and badge rows of
 * UserDetailsMaterialFragment; the gift and badge rows go to onViewClicked.
 */
public class UserDetailsMaterialFragment_ViewBinding implements Unbinder {
  private UserDetailsMaterialFragment target;

  /**
   * Kept apart from ll_gift so unbind can still detach the listener after it clears the fragment's
   * field.
   */
  private View llGiftView;

  private View llBadgeView;

  public UserDetailsMaterialFragment_ViewBinding(final UserDetailsMaterialFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing from the
    // layout or the view has another type, so a layout change fails at bind time.
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    target.fl_life = Utils.findRequiredViewAsType(source, R.id.fl_life, "field 'fl_life'", FrameLayout.class);
    // ll_gift is both a field and a click target: it is looked up once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_gift, "field 'll_gift' and method 'onViewClicked'");
    target.ll_gift = Utils.castView(view, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
    llGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_gifts = Utils.findRequiredViewAsType(source, R.id.rv_gifts, "field 'rv_gifts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_badge, "field 'll_badge' and method 'onViewClicked'");
    target.ll_badge = Utils.castView(view, R.id.ll_badge, "field 'll_badge'", LinearLayout.class);
    llBadgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_badges = Utils.findRequiredViewAsType(source, R.id.rv_badges, "field 'rv_badges'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserDetailsMaterialFragment target = this.target;
    // A second unbind fails at once instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_age = null;
    target.tv_height = null;
    target.tv_weight = null;
    target.tv_city = null;
    target.tv_signature = null;
    target.fl_life = null;
    target.ll_gift = null;
    target.rv_gifts = null;
    target.ll_badge = null;
    target.rv_badges = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment, so the views
    // no longer reach it.
    llGiftView.setOnClickListener(null);
    llGiftView = null;
    llBadgeView.setOnClickListener(null);
    llBadgeView = null;
  }
}
