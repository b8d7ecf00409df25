/*
 * Binds TopPanelView's fields to the views with matching ids in source and sends clicks on
 * iv_close to onViewClicked through a debouncing listener; unbind undoes both.
 */
package com.altalix.live.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class TopPanelView_ViewBinding implements Unbinder {
  private TopPanelView target;

  private View ivCloseView;

  public TopPanelView_ViewBinding(TopPanelView target) {
    this(target, target);
  }

  /**
   * Each lookup throws when the id is missing or the view has another type, and the message names
   * the field that failed.
   */
  public TopPanelView_ViewBinding(final TopPanelView target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGiftPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'tvGiftPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvOthrerUserPrise = Utils.findRequiredViewAsType(source, R.id.tv_othrer_user_prise, "field 'tvOthrerUserPrise'", TextView.class);
  }

  @Override
  public void unbind() {
    TopPanelView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvPrice = null;
    target.tvGiftPrice = null;
    target.iv_close = null;
    target.tvOthrerUserPrise = null;

    // Removes the click listener so the close view no longer calls back into the panel.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
