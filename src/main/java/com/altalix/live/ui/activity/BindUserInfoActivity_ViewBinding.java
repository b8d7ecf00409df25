/*
 * Connects BindUserInfoActivity's fields to layout views and sends clicks on the gender buttons,
 * finish button, avatar and birthday label to onViewClicked. unbind releases all of it. Each
 * clickable view is found once, cast into its activity field, kept here and given a debounced
 * listener. iv_title_back, tv_title and et_nickname are only assigned. The two constructors differ
 * only in which root they search, and unbind may run once, after which the fields are null.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class BindUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws.
   */
  private BindUserInfoActivity target;

  private View rbManView;

  private View rbWomanView;

  private View btFinishView;

  private View ivHeadView;

  private View etBirthdayView;

  public BindUserInfoActivity_ViewBinding(BindUserInfoActivity target) {
    // Searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BindUserInfoActivity_ViewBinding(final BindUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is not of
    // the given type.
    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_man, "field 'rb_man' and method 'onViewClicked'");
    target.rb_man = Utils.castView(view, R.id.rb_man, "field 'rb_man'", RadioButton.class);
    rbManView = view;
    // Repeated taps before the main thread's next pass are dropped, so one quick double tap on
    // bt_finish calls initConfig once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_woman, "field 'rb_woman' and method 'onViewClicked'");
    target.rb_woman = Utils.castView(view, R.id.rb_woman, "field 'rb_woman'", RadioButton.class);
    rbWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_finish, "field 'bt_finish' and method 'onViewClicked'");
    target.bt_finish = Utils.castView(view, R.id.bt_finish, "field 'bt_finish'", Button.class);
    btFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onViewClicked'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Assigned only; the nickname is read when finish is tapped, not on its own click.
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_birthday, "field 'et_birthday' and method 'onViewClicked'");
    // Cast to TextView to match the activity field's declared type.
    target.et_birthday = Utils.castView(view, R.id.et_birthday, "field 'et_birthday'", TextView.class);
    etBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above.
    this.target = null;

    target.iv_title_back = null;
    target.tv_title = null;
    target.rb_man = null;
    target.rb_woman = null;
    target.bt_finish = null;
    target.iv_head = null;
    target.et_nickname = null;
    target.et_birthday = null;

    // Each stored view drops its listener so the anonymous classes no longer tie the views to the
    // activity.
    rbManView.setOnClickListener(null);
    rbManView = null;
    rbWomanView.setOnClickListener(null);
    rbWomanView = null;
    btFinishView.setOnClickListener(null);
    btFinishView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    etBirthdayView.setOnClickListener(null);
    etBirthdayView = null;
  }
}
