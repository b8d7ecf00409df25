/*
 * Binds MySpaceMenuDialog's six text rows and two plain views to the layout. Taps on all six rows
 * go to onViewClicked, which picks the action by view id. Each clicked row is also kept in a field
 * of this binding so that unbind can remove its listener after the dialog's fields are nulled. The
 * two plain views get no listener. ButterKnife.bind(dialog, view) uses the two-argument
 * constructor, and unbind may run only once.
 */
package com.altalix.live.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class MySpaceMenuDialog_ViewBinding implements Unbinder {
  private MySpaceMenuDialog target;

  private View tvFirstPhotoClickView;

  private View tvLockClickView;

  private View tvUnlockClickView;

  private View tvDeltedClickView;

  private View tvCancleClickView;

  private View tvResetPhotoClickView;

  public MySpaceMenuDialog_ViewBinding(MySpaceMenuDialog target) {
    // Searches from the dialog window's decor view, so the dialog's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MySpaceMenuDialog_ViewBinding(final MySpaceMenuDialog target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and the method, if tv_first_photo is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_first_photo, "field 'tv_first_photo' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView.
    target.tv_first_photo = Utils.castView(view, R.id.tv_first_photo, "field 'tv_first_photo'", TextView.class);
    tvFirstPhotoClickView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not call the
    // menu listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same steps for tv_lock: look it up, cast it to TextView, keep it for unbind and forward its
    // taps.
    view = Utils.findRequiredView(source, R.id.tv_lock, "field 'tv_lock' and method 'onViewClicked'");
    target.tv_lock = Utils.castView(view, R.id.tv_lock, "field 'tv_lock'", TextView.class);
    tvLockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same steps for tv_unlock.
    view = Utils.findRequiredView(source, R.id.tv_unlock, "field 'tv_unlock' and method 'onViewClicked'");
    target.tv_unlock = Utils.castView(view, R.id.tv_unlock, "field 'tv_unlock'", TextView.class);
    tvUnlockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same steps for tv_delted.
    view = Utils.findRequiredView(source, R.id.tv_delted, "field 'tv_delted' and method 'onViewClicked'");
    target.tv_delted = Utils.castView(view, R.id.tv_delted, "field 'tv_delted'", TextView.class);
    tvDeltedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same steps for tv_cancle; its tap only dismisses inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onViewClicked'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    tvCancleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain View lookup with no listener, because onViewClicked is not bound to this id.
    target.tv_first_photo_view = Utils.findRequiredView(source, R.id.tv_first_photo_view, "field 'tv_first_photo_view'");
    // Same steps for tv_reset_photo as for the other clickable rows.
    view = Utils.findRequiredView(source, R.id.tv_reset_photo, "field 'tv_reset_photo' and method 'onViewClicked'");
    target.tv_reset_photo = Utils.castView(view, R.id.tv_reset_photo, "field 'tv_reset_photo'", TextView.class);
    tvResetPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Also a plain lookup; initView toggles it together with tv_reset_photo.
    target.tv_reset_photo_view = Utils.findRequiredView(source, R.id.tv_reset_photo_view, "field 'tv_reset_photo_view'");
  }

  @Override
  public void unbind() {
    MySpaceMenuDialog target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's fields are nulled first and the listeners removed afterwards.
    target.tv_first_photo = null;
    target.tv_lock = null;
    target.tv_unlock = null;
    target.tv_delted = null;
    target.tv_cancle = null;
    target.tv_first_photo_view = null;
    target.tv_reset_photo = null;
    target.tv_reset_photo_view = null;

    // The kept references are used because the dialog's fields were just cleared; removing each
    // listener drops the anonymous class that captures target.
    tvFirstPhotoClickView.setOnClickListener(null);
    tvFirstPhotoClickView = null;
    tvLockClickView.setOnClickListener(null);
    tvLockClickView = null;
    tvUnlockClickView.setOnClickListener(null);
    tvUnlockClickView = null;
    tvDeltedClickView.setOnClickListener(null);
    tvDeltedClickView = null;
    tvCancleClickView.setOnClickListener(null);
    tvCancleClickView = null;
    tvResetPhotoClickView.setOnClickListener(null);
    tvResetPhotoClickView = null;
  }
}
