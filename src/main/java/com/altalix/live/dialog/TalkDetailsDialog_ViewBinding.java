/*
 * Connects TalkDetailsDialog's annotated fields to views found under a source view, and routes
 * clicks on the close icon and the input bar to onViewClicked. unbind undoes both the fields and
 * the listeners. The two clickable views are also kept in their own fields so unbind can detach
 * their listeners.
 */
package com.altalix.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TalkDetailsDialog_ViewBinding implements Unbinder {
  private TalkDetailsDialog target;

  private View view7f0801e4;

  private View view7f0802a0;

  public TalkDetailsDialog_ViewBinding(TalkDetailsDialog target) {
    // Uses the dialog window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TalkDetailsDialog_ViewBinding(final TalkDetailsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing, so each listed view
    // must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'iv_dialog_close' and method 'onViewClicked'");
    target.iv_dialog_close = Utils.castView(view, R.id.iv_dialog_close, "field 'iv_dialog_close'", ImageView.class);
    view7f0801e4 = view;
    // DebouncingOnClickListener filters repeated clicks that arrive together before forwarding to
    // the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_talk_count = Utils.findRequiredViewAsType(source, R.id.tv_talk_count, "field 'tv_talk_count'", TextView.class);
    target.rv_recyclerView_talk = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView_talk, "field 'rv_recyclerView_talk'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_kong = Utils.findRequiredViewAsType(source, R.id.ll_kong, "field 'll_kong'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_talk_view, "field 'lin_talk_view' and method 'onViewClicked'");
    target.lin_talk_view = Utils.castView(view, R.id.lin_talk_view, "field 'lin_talk_view'", LinearLayout.class);
    view7f0802a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TalkDetailsDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_dialog_close = null;
    target.tv_talk_count = null;
    target.rv_recyclerView_talk = null;
    target.refreshLayout = null;
    target.ll_kong = null;
    target.lin_talk_view = null;

    // Detaching the listeners stops these views from calling back into the dialog.
    view7f0801e4.setOnClickListener(null);
    view7f0801e4 = null;
    view7f0802a0.setOnClickListener(null);
    view7f0802a0 = null;
  }
}
