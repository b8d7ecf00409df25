/*
 * Connects AnchorContractActivity's annotated fields and click handler to the views of its layout.
 * The constructor finds each required view by id and stores the back arrow, title and agree button
 * into the activity's fields. It then gives the back, agree and protocol views debouncing
 * listeners that forward to onViewClick. Those three views are kept here so unbind can detach
 * their listeners. unbind clears the fields and listeners and may run only once.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class AnchorContractActivity_ViewBinding implements Unbinder {
  private AnchorContractActivity target;

  private View ivTitleBackView;
  private View btAgreeView;
  private View linProtocolView;

  public AnchorContractActivity_ViewBinding(AnchorContractActivity target) {
    // Looks views up from the window's decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AnchorContractActivity_ViewBinding(final AnchorContractActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClick'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    ivTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The title only needs a typed field and gets no click listener, so it is not kept for unbind.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_agree, "field 'bt_agree' and method 'onViewClick'");
    target.bt_agree = Utils.castView(view, R.id.bt_agree, "field 'bt_agree'", Button.class);
    btAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The protocol row has no field in the activity, so only its listener is attached, and the
    // view is held for unbind.
    view = Utils.findRequiredView(source, R.id.lin_protocol, "method 'onViewClick'");
    linProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnchorContractActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_back = null;
    target.tv_title = null;
    target.bt_agree = null;

    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
    btAgreeView.setOnClickListener(null);
    btAgreeView = null;
    linProtocolView.setOnClickListener(null);
    linProtocolView = null;
  }
}
