/*
 * Connects YesterdayStarDialog's bt_config button and three portrait images to views found under a
 * source view. A click on any of the four is routed to onViewClicked, and unbind clears the fields
 * and listeners again. Each clickable view is also kept in its own field so unbind can detach its
 * listener.
 */
package com.altalix.live.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class YesterdayStarDialog_ViewBinding implements Unbinder {
  private YesterdayStarDialog target;

  private View view7f0800a6;

  private View view7f080220;

  private View view7f08024f;

  private View view7f08024a;

  public YesterdayStarDialog_ViewBinding(YesterdayStarDialog target) {
    // Looks the views up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public YesterdayStarDialog_ViewBinding(final YesterdayStarDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail with this description, so all four views have to be
    // present in the layout.
    view = Utils.findRequiredView(source, R.id.bt_config, "field 'bt_config' and method 'onViewClicked'");
    target.bt_config = Utils.castView(view, R.id.bt_config, "field 'bt_config'", Button.class);
    view7f0800a6 = view;
    // DebouncingOnClickListener filters repeated clicks that arrive together before forwarding
    // them to the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_one, "field 'iv_one' and method 'onViewClicked'");
    target.iv_one = Utils.castView(view, R.id.iv_one, "field 'iv_one'", ImageView.class);
    view7f080220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_two, "field 'iv_two' and method 'onViewClicked'");
    target.iv_two = Utils.castView(view, R.id.iv_two, "field 'iv_two'", ImageView.class);
    view7f08024f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three, "field 'iv_three' and method 'onViewClicked'");
    target.iv_three = Utils.castView(view, R.id.iv_three, "field 'iv_three'", ImageView.class);
    view7f08024a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    YesterdayStarDialog target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_config = null;
    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;

    // Removing the listeners stops the four views from calling back into the dialog after unbind.
    view7f0800a6.setOnClickListener(null);
    view7f0800a6 = null;
    view7f080220.setOnClickListener(null);
    view7f080220 = null;
    view7f08024f.setOnClickListener(null);
    view7f08024f = null;
    view7f08024a.setOnClickListener(null);
    view7f08024a = null;
  }
}
