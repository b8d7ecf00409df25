/*
 * Binds the views and click handlers that ConnectMicHintDialog declares with BindView and OnClick.
 * The constructor resolves five required views from the source, assigns them to the dialog's
 * fields, and wires the cancel and confirm buttons to onViewClicked through debouncing listeners.
 * unbind clears the fields and those listeners, and ConnectMicHintDialog.dismiss relies on it to
 * release them.
 */
package com.altalix.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class ConnectMicHintDialog_ViewBinding implements Unbinder {
  private ConnectMicHintDialog target;

  private View tvBtnCancelView;

  private View tvBtnConfirmView;

  public ConnectMicHintDialog_ViewBinding(ConnectMicHintDialog target) {
    // Searches from the window's decor view; getWindow() must be non-null here.
    this(target, target.getWindow().getDecorView());
  }

  public ConnectMicHintDialog_ViewBinding(final ConnectMicHintDialog target, View source) {
    this.target = target;

    View view;
    // These lookups throw when an id is missing from the layout or the view has the wrong type, so
    // binding fails early.
    target.ivUserHeaderIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_header_icon, "field 'ivUserHeaderIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivLv = Utils.findRequiredViewAsType(source, R.id.iv_lv, "field 'ivLv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_cancel, "field 'tvBtnCancel' and method 'onViewClicked'");
    target.tvBtnCancel = Utils.castView(view, R.id.tv_btn_cancel, "field 'tvBtnCancel'", TextView.class);
    // The raw view is stored so unbind can detach the listener set on it.
    tvBtnCancelView = view;
    // The debouncing listener drops quick repeat taps before they reach onViewClicked. The confirm
    // button repeats the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_confirm, "field 'tvBtnConfirm' and method 'onViewClicked'");
    target.tvBtnConfirm = Utils.castView(view, R.id.tv_btn_confirm, "field 'tvBtnConfirm'", TextView.class);
    tvBtnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConnectMicHintDialog target = this.target;
    // A second unbind throws here, which is why the dialog nulls its Unbinder after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any dialog code touching these fields gets null. The countdown in the dialog is
    // stopped before this point for that reason.
    target.ivUserHeaderIcon = null;
    target.tvUserName = null;
    target.ivLv = null;
    target.tvBtnCancel = null;
    target.tvBtnConfirm = null;

    tvBtnCancelView.setOnClickListener(null);
    tvBtnCancelView = null;
    tvBtnConfirmView.setOnClickListener(null);
    tvBtnConfirmView = null;
  }
}
