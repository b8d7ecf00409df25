package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

/**
 * Binds the avatar screen's views and routes clicks on the back icon, edit icon and avatar to
 * onViewClicked. It keeps those three views so unbind can remove their listeners, and it clears
 * all target fields.
 */
public class EditHeadImageActivity_ViewBinding implements Unbinder {
  private EditHeadImageActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View titleBackView;
  private View editHeadView;
  private View headView;

  public EditHeadImageActivity_ViewBinding(EditHeadImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditHeadImageActivity_ViewBinding(EditHeadImageActivity target, View source) {
    this.target = target;

    View view;
    // The lookup message names both the field and the click method, so a missing view names both
    // in the error.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    titleBackView = view;
    // DebouncingOnClickListener ignores a second tap until the first has been handled, so a fast
    // double tap does not open the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_head, "field 'iv_edit_head' and method 'onViewClicked'");
    target.iv_edit_head = Utils.castView(view, R.id.iv_edit_head, "field 'iv_edit_head'", ImageView.class);
    editHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onViewClicked'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
  }

  @Override
  public void unbind() {
    EditHeadImageActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_back = null;
    target.tv_title = null;
    target.iv_edit_head = null;
    target.iv_head = null;
    target.tv_state = null;

    // Removing the listeners drops their references to the activity, so the views no longer call
    // into it after unbind.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    editHeadView.setOnClickListener(null);
    editHeadView = null;
    headView.setOnClickListener(null);
    headView = null;
  }
}
