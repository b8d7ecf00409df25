/*
 * Connects AddressActivity to its layout: the constructor looks up the back icon and the title
 * under a root view, stores them in the activity's fields and attaches the back click, and unbind
 * clears both fields and the listener and may run only once.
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
 * Binds AddressActivity's title bar; back goes to onViewClicked.
 */
public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View ivTitleBackView;

  public AddressActivity_ViewBinding(AddressActivity target) {
    // Uses the window's decor view as root, so the content view must already be set or the
    // required lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    ivTitleBackView = view;
    // The debouncing base suppresses a rapid second click, so a quick double tap on back is
    // handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_back = null;
    target.tv_title = null;

    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
  }
}
