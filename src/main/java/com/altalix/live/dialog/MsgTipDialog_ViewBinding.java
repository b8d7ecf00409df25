/*
 * Binds MsgTipDialog's four text views and sends taps on tv_not_send, tv_send and tv_cancle to
 * onViewClicked. tv_per_pay is looked up without a listener. Each clicked view is kept so that
 * unbind can remove its listener after every bound field on the dialog has been nulled.
 */
package com.altalix.live.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class MsgTipDialog_ViewBinding implements Unbinder {
  private MsgTipDialog target;

  private View tvNotSendClickView;

  private View tvSendClickView;

  private View tvCancleClickView;

  public MsgTipDialog_ViewBinding(MsgTipDialog target) {
    // Searches from the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MsgTipDialog_ViewBinding(final MsgTipDialog target, View source) {
    this.target = target;

    View view;
    // A typed lookup only: tv_per_pay gets text but no click handling.
    target.tv_per_pay = Utils.findRequiredViewAsType(source, R.id.tv_per_pay, "field 'tv_per_pay'", TextView.class);
    // Throws, naming the field and method, if tv_not_send is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_not_send, "field 'tv_not_send' and method 'onViewClicked'");
    target.tv_not_send = Utils.castView(view, R.id.tv_not_send, "field 'tv_not_send'", TextView.class);
    tvNotSendClickView = view;
    // All three listeners forward to the same onViewClicked, which tells them apart by view id;
    // DebouncingOnClickListener filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onViewClicked'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tvSendClickView = view;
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
    MsgTipDialog target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_per_pay = null;
    target.tv_not_send = null;
    target.tv_send = null;
    target.tv_cancle = null;

    // The kept view references are used here because the dialog's fields were just nulled;
    // clearing the listeners drops the anonymous classes that capture target.
    tvNotSendClickView.setOnClickListener(null);
    tvNotSendClickView = null;
    tvSendClickView.setOnClickListener(null);
    tvSendClickView = null;
    tvCancleClickView.setOnClickListener(null);
    tvCancleClickView = null;
  }
}
