package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DetailedAcivity_ViewBinding implements Unbinder {
  private DetailedAcivity target;

  /**
   * Binds against the activity's decor view, so every lookup searches the whole window.
   */
  public DetailedAcivity_ViewBinding(DetailedAcivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailedAcivity_ViewBinding(DetailedAcivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, so a layout change surfaces
    // here, not later as a null.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_detatled = Utils.findRequiredViewAsType(source, R.id.rv_detatled, "field 'rv_detatled'", RecyclerView.class);
    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_kong = Utils.findRequiredViewAsType(source, R.id.ll_kong, "field 'll_kong'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailedAcivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target first, so any later unbind fails the check above.
    this.target = null;

    target.refreshLayout = null;
    target.rv_detatled = null;
    target.iv_title_back = null;
    target.tv_title = null;
    target.ll_kong = null;
  }
}
