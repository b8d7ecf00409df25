/*
 * Binds ExamineActivity's layout views to its fields and sends clicks on the back icon and the
 * confirm button to onViewClicked through debouncing listeners. Both clickable views are kept in
 * private fields. unbind, which may run only once, nulls the activity's fields and then detaches
 * those two listeners.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class ExamineActivity_ViewBinding implements Unbinder {
  private ExamineActivity target;

  /**
   * Held only so that unbind can detach its click listener.
   */
  private View ivTitleBackView;

  private View btConfigView;

  public ExamineActivity_ViewBinding(ExamineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamineActivity_ViewBinding(final ExamineActivity target, View source) {
    this.target = target;

    View view;
    // The iv_back view goes into the field iv_title_back. If the id is missing, findRequiredView
    // throws with this description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_title_back' and method 'onViewClicked'");
    target.iv_title_back = Utils.castView(view, R.id.iv_back, "field 'iv_title_back'", ImageView.class);
    ivTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_config, "field 'bt_config' and method 'onViewClicked'");
    target.bt_config = Utils.castView(view, R.id.bt_config, "field 'bt_config'", Button.class);
    btConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamineActivity target = this.target;
    // Fails on a second call because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_back = null;
    target.tv_title = null;
    target.bt_config = null;
    target.tv_context = null;
    target.tv_wx = null;

    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
    btConfigView.setOnClickListener(null);
    btConfigView = null;
  }
}
