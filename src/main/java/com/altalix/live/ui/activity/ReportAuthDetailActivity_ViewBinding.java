/*
 * Fills the report screen's three bound view fields from a root view and clears them on unbind.
 * The one-argument constructor searches the activity's decor view. Each lookup fails if the id is
 * missing or the view is the wrong type. unbind clears target first, so a second call throws
 * instead of nulling the fields again.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class ReportAuthDetailActivity_ViewBinding implements Unbinder {
  private ReportAuthDetailActivity target;

  public ReportAuthDetailActivity_ViewBinding(ReportAuthDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportAuthDetailActivity_ViewBinding(ReportAuthDetailActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.rv_report = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'rv_report'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportAuthDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.rv_report = null;
    target.title = null;
  }
}
