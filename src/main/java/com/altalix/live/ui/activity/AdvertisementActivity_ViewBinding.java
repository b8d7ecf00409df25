/*
 * Connects AdvertisementActivity to its layout: the constructor stores the ad image and the skip
 * text in the activity's fields and attaches a click listener to the skip view, and unbind nulls
 * the fields, detaches the listener and throws if called twice.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

/**
 * Binds the ad image and the skip button of AdvertisementActivity; skip goes to onViewClicked.
 */
public class AdvertisementActivity_ViewBinding implements Unbinder {
  private AdvertisementActivity target;

  private View tvSkipView;

  public AdvertisementActivity_ViewBinding(AdvertisementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvertisementActivity_ViewBinding(final AdvertisementActivity target, View source) {
    this.target = target;

    View view;
    // The image is a field only, so one findRequiredViewAsType call both finds and casts it,
    // throwing IllegalStateException if it is missing or not an ImageView.
    target.iv_advertisement = Utils.findRequiredViewAsType(source, R.id.iv_advertisement, "field 'iv_advertisement'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onViewClicked'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    // Kept only so unbind can remove the listener after the tv_skip field has been cleared.
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AdvertisementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_advertisement = null;
    target.tv_skip = null;

    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
