/*
 * Connects the five @BindView fields of BroadcastMsgActivity to their views through ButterKnife
 * and clears them again in unbind.
 */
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

public class BroadcastMsgActivity_ViewBinding implements Unbinder {
  private BroadcastMsgActivity target;

  public BroadcastMsgActivity_ViewBinding(BroadcastMsgActivity target) {
    // Without an explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BroadcastMsgActivity_ViewBinding(BroadcastMsgActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing from the layout or the
    // view has another type, so a layout change shows up at once.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rv_recyclerView'", RecyclerView.class);
    target.ll_kong = Utils.findRequiredViewAsType(source, R.id.ll_kong, "field 'll_kong'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BroadcastMsgActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be released while the activity object lives on.
    target.tv_title = null;
    target.iv_title_back = null;
    target.refreshLayout = null;
    target.rv_recyclerView = null;
    target.ll_kong = null;
  }
}
