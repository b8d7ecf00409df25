/*
 * Connects MgsRechargeDialog's two text views to its layout and sends taps on either one to
 * onViewClicked. It keeps each clicked view so that unbind can detach the listeners after the
 * dialog's fields are cleared. ButterKnife.bind(dialog, view) uses the two-argument constructor,
 * and unbind may run only once.
 */
package com.altalix.live.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class MgsRechargeDialog_ViewBinding implements Unbinder {
  private MgsRechargeDialog target;

  private View tvConfigClickView;

  private View tvCancleClickView;

  public MgsRechargeDialog_ViewBinding(MgsRechargeDialog target) {
    // Searches from the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MgsRechargeDialog_ViewBinding(final MgsRechargeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.tv_config, "field 'tv_config' and method 'onViewClicked'");
    target.tv_config = Utils.castView(view, R.id.tv_config, "field 'tv_config'", TextView.class);
    tvConfigClickView = view;
    // DebouncingOnClickListener filters rapid repeated taps before it forwards a tap to the
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onViewClicked'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    tvCancleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MgsRechargeDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_config = null;
    target.tv_cancle = null;

    tvConfigClickView.setOnClickListener(null);
    tvConfigClickView = null;
    tvCancleClickView.setOnClickListener(null);
    tvCancleClickView = null;
  }
}
