/*
 * Binds SetBeautyActivity's views and click handlers to a root view, and clears them again in
 * unbind. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each required id, assigns the typed fields on the target and gives four
 * clickable views a debouncing listener that forwards to onViewClicked. It keeps its own reference
 * to each of those four views, so unbind can remove their listeners after the target's fields are
 * nulled.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.altalix.live.ui.view.beauty.control.BeautyControlView;

public class SetBeautyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to reject a second call.
   */
  private SetBeautyActivity target;

  private View viewIvClose;

  private View viewTvSave;

  private View viewTvReset;

  private View viewIvCreame;

  public SetBeautyActivity_ViewBinding(SetBeautyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetBeautyActivity_ViewBinding(final SetBeautyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mFaceunityControlView = Utils.findRequiredViewAsType(source, R.id.faceunity_control, "field 'mFaceunityControlView'", BeautyControlView.class);
    target.largeSizePreview = Utils.findRequiredViewAsType(source, R.id.large_size_preview, "field 'largeSizePreview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    viewIvClose = view;
    // The debouncing listener ignores repeat taps that arrive before the first one is handled,
    // then calls onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_reset and iv_creame have no field on the target, so only this binding keeps them, for
    // removing their listeners later.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_creame, "method 'onViewClicked'");
    viewIvCreame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetBeautyActivity target = this.target;
    // Unbinding twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFaceunityControlView = null;
    target.largeSizePreview = null;
    target.iv_close = null;
    target.tv_save = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep the activity reachable.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewIvCreame.setOnClickListener(null);
    viewIvCreame = null;
  }
}
