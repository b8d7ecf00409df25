/*
 * Connects CashWithdrawalStateActivity to its layout: the constructor stores the back icon, the
 * title and the confirm view in the activity's fields and gives the two clickable ones a
 * debouncing listener, and unbind nulls the three fields, detaches both listeners and throws on a
 * second call.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

/**
 * Binds CashWithdrawalStateActivity; back and confirm both go to onViewClicked.
 */
public class CashWithdrawalStateActivity_ViewBinding implements Unbinder {
  private CashWithdrawalStateActivity target;

  private View ivTitleBackView;

  private View tvConfigView;

  /**
   * Binds against the decor view, so the activity's layout must already be set.
   */
  public CashWithdrawalStateActivity_ViewBinding(CashWithdrawalStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashWithdrawalStateActivity_ViewBinding(final CashWithdrawalStateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; castView then throws IllegalStateException if
    // the view is not an ImageView, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    ivTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_config, "field 'tv_config' and method 'onViewClicked'");
    target.tv_config = Utils.castView(view, R.id.tv_config, "field 'tv_config'", TextView.class);
    tvConfigView = view;
    // Both listeners forward the clicked view to the same onViewClicked, which closes the page
    // either way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashWithdrawalStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_back = null;
    target.tv_title = null;
    target.tv_config = null;

    // The listeners are removed through the private views kept by this binding, because nulling
    // the activity's fields does not detach them.
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
    tvConfigView.setOnClickListener(null);
    tvConfigView = null;
  }
}
