/*
 * Fills GiveCardActivity's five view fields from a view tree and routes clicks on the back icon
 * and the copy button to its onViewClicked. unbind reverses both, so neither the activity nor the
 * two clickable views keep references to each other. The one-argument constructor searches the
 * window's decor view, so the activity's content view must already be set.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class GiveCardActivity_ViewBinding implements Unbinder {
  private GiveCardActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View ivTitleBackView;

  private View tvCardCopyView;

  public GiveCardActivity_ViewBinding(GiveCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiveCardActivity_ViewBinding(final GiveCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    ivTitleBackView = view;
    // The debouncing listener suppresses a repeat click arriving right after one has been handled,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_card_copy, "field 'tv_card_copy' and method 'onViewClicked'");
    target.tv_card_copy = Utils.castView(view, R.id.tv_card_copy, "field 'tv_card_copy'", TextView.class);
    tvCardCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_wx_num = Utils.findRequiredViewAsType(source, R.id.tv_wx_num, "field 'tv_wx_num'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    GiveCardActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_back = null;
    target.tv_title = null;
    target.tv_card_copy = null;
    target.tv_wx_num = null;
    target.tv_content = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // classes.
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
    tvCardCopyView.setOnClickListener(null);
    tvCardCopyView = null;
  }
}
