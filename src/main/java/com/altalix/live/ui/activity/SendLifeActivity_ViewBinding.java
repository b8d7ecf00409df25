/*
 * Connects SendLifeActivity's bound fields to views found in the layout and routes clicks on the
 * back and publish views to onViewClicked. The one-argument constructor searches the activity
 * window's decor view. unbind clears the fields and listeners and may run only once.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class SendLifeActivity_ViewBinding implements Unbinder {
  private SendLifeActivity target;

  private View titleBackView;
  private View titleRightView;

  public SendLifeActivity_ViewBinding(SendLifeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendLifeActivity_ViewBinding(final SendLifeActivity target,
                                      View source) {
    this.target = target;

    View view;
    // Throws if the id is not found; the description string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
    target.iv_title_back = Utils
      .castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    // Kept so unbind can detach the listener later.
    titleBackView = view;
    // The debouncing listener drops repeated clicks arriving in quick succession, a separate guard
    // from the activity's two-second block check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onViewClicked'");
    target.tv_title_right = Utils
      .castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ed_life_content = Utils
      .findRequiredViewAsType(source, R.id.ed_life_content, "field 'ed_life_content'", EditText.class);
    target.rv_life_recyclerview = Utils
      .findRequiredViewAsType(source, R.id.rv_life_recyclerview, "field 'rv_life_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SendLifeActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv_title_back = null;
    target.tv_title_right = null;
    target.ed_life_content = null;
    target.rv_life_recyclerview = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
