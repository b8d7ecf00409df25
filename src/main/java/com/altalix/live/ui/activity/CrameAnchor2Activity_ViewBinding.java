/*
 * Binds the views of CrameAnchor2Activity: the constructor finds each view by id, assigns it to
 * the activity's field, and connects both buttons to onViewClicked through debouncing click
 * listeners. unbind clears those fields and listeners, and calling it a second time throws.
 */
package com.altalix.live.ui.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class CrameAnchor2Activity_ViewBinding implements Unbinder {
  private CrameAnchor2Activity target;

  /**
   * The button views are kept here so unbind can remove their click listeners.
   */
  private View view7f0800b2;

  private View view7f0800ac;

  public CrameAnchor2Activity_ViewBinding(CrameAnchor2Activity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CrameAnchor2Activity_ViewBinding(final CrameAnchor2Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has the wrong
    // type.
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.surface, "field 'mTextureView'", TextureView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'chronometer'", Chronometer.class);
    target.tv_random = Utils.findRequiredViewAsType(source, R.id.tv_random, "field 'tv_random'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_updata, "field 'bt_updata' and method 'onViewClicked'");
    target.bt_updata = Utils.castView(view, R.id.bt_updata, "field 'bt_updata'", Button.class);
    view7f0800b2 = view;
    // Both buttons send clicks to the same handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_record, "field 'bt_record' and method 'onViewClicked'");
    target.bt_record = Utils.castView(view, R.id.bt_record, "field 'bt_record'", Button.class);
    view7f0800ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CrameAnchor2Activity target = this.target;
    // A null target shows that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextureView = null;
    target.chronometer = null;
    target.tv_random = null;
    target.bt_updata = null;
    target.bt_record = null;

    view7f0800b2.setOnClickListener(null);
    view7f0800b2 = null;
    view7f0800ac.setOnClickListener(null);
    view7f0800ac = null;
  }
}
