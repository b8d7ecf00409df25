/*
 * Binds the fragment's required PK view container from a root view; unbind clears that field so
 * the fragment no longer holds the view.
 */
package com.altalix.live.ui.activity.avlive.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class AudienceFragment_ViewBinding implements Unbinder {
  private AudienceFragment target;

  public AudienceFragment_ViewBinding(AudienceFragment target, View source) {
    this.target = target;

    target.flPkViewLayout = Utils.findRequiredViewAsType(source, R.id.fl_pk_view_layout, "field 'flPkViewLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AudienceFragment target = this.target;
    // A second unbind call throws, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flPkViewLayout = null;
  }
}
