/*
 * Wires TabMsgFragment to its layout: the constructor finds the title, the list and three message
 * entry rows inside source, stores them in the fragment's fields, and sends clicks on the three
 * rows to onViewClicked. unbind must run after the constructor and only once; it empties the
 * fragment's fields and detaches the listeners, and a second call throws.
 */
package com.altalix.live.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

/**
 * Created by ButterKnife.bind: the title, the recent-contacts list and the entry rows, each
 * routed to onViewClicked.
 */
public class TabMsgFragment_ViewBinding implements Unbinder {
  private TabMsgFragment target;

  /**
   * Kept here because the fragment has no field for this row; unbind needs it to remove the click
   * listener.
   */
  private View tvMsgBroadcastView;

  private View tvMsgInteractionView;

  private View tvMsgSayHelloView;

  public TabMsgFragment_ViewBinding(final TabMsgFragment target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rv_recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_msg_broadcast, "method 'onViewClicked'");
    tvMsgBroadcastView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_interaction, "method 'onViewClicked'");
    tvMsgInteractionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row is both a field and a click target, so it is looked up once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_msg_say_hello, "field 'tv_msg_say_hello' and method 'onViewClicked'");
    target.tv_msg_say_hello = Utils.castView(view, R.id.tv_msg_say_hello, "field 'tv_msg_say_hello'", TextView.class);
    tvMsgSayHelloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TabMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_recyclerView = null;
    target.tv_msg_say_hello = null;

    tvMsgBroadcastView.setOnClickListener(null);
    tvMsgBroadcastView = null;
    tvMsgInteractionView.setOnClickListener(null);
    tvMsgInteractionView = null;
    tvMsgSayHelloView.setOnClickListener(null);
    tvMsgSayHelloView = null;
  }
}
