/*
 * Finds five required views in a view tree, stores them in the matching fields of a
 * SquareVideoActivity, and clears those fields on unbind. The short constructor uses the window's
 * decor view as the tree. Unbinding twice throws.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SquareVideoActivity_ViewBinding implements Unbinder {
  private SquareVideoActivity target;

  public SquareVideoActivity_ViewBinding(SquareVideoActivity target) {
    // Passing the decor view makes the lookups cover the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SquareVideoActivity_ViewBinding(SquareVideoActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes Utils fail the lookup, naming the quoted
    // field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", FrameLayout.class);
    target.lin_finsh = Utils.findRequiredViewAsType(source, R.id.lin_finsh, "field 'lin_finsh'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SquareVideoActivity target = this.target;
    // Once unbind has run, target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to the views.
    target.refreshLayout = null;
    target.rv_video = null;
    target.root_layout = null;
    target.lin = null;
    target.lin_finsh = null;
  }
}
