/*
 * Binds the views and click handlers that CloseFloatWindowTipDialog declares with BindView and
 * OnClick, and undoes that binding on unbind. The constructor looks up each required view in the
 * source view, assigns it to the dialog's field and, for the three clickable ones, installs a
 * debouncing listener that forwards to onViewClicked. unbind nulls those fields and detaches the
 * listeners; it may run only once.
 */
package com.altalix.live.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class CloseFloatWindowTipDialog_ViewBinding implements Unbinder {
  private CloseFloatWindowTipDialog target;

  private View tvNotSendView;

  private View tvSendView;

  private View tvCancleView;

  public CloseFloatWindowTipDialog_ViewBinding(CloseFloatWindowTipDialog target) {
    // Uses the dialog window's decor view as the search root, so getWindow() must be non-null when
    // this is called.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView throws if the id is absent, and castView throws if the view is not a
   * TextView, so a layout lacking any of these ids fails at bind time rather than on click.
   */
  public CloseFloatWindowTipDialog_ViewBinding(final CloseFloatWindowTipDialog target, View source) {
    this.target = target;

    View view;
    target.tv_per_pay = Utils.findRequiredViewAsType(source, R.id.tv_per_pay, "field 'tv_per_pay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_not_send, "field 'tv_not_send' and method 'onViewClicked'");
    target.tv_not_send = Utils.castView(view, R.id.tv_not_send, "field 'tv_not_send'", TextView.class);
    // The raw view is kept so unbind can remove its listener later. The same pattern repeats for
    // tv_send and tv_cancle.
    tvNotSendView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onViewClicked'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onViewClicked'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloseFloatWindowTipDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of touching already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_per_pay = null;
    target.tv_not_send = null;
    target.tv_send = null;
    target.tv_cancle = null;

    // Listeners are detached so the views no longer hold references back to the dialog.
    tvNotSendView.setOnClickListener(null);
    tvNotSendView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
