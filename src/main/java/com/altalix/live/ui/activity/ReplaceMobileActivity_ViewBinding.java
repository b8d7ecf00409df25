/*
 * Binds the replace-mobile screen's views into the activity's fields and sends clicks on five
 * views to its single onViewClicked handler. The constructor finds each view under a root view,
 * which defaults to the window's decor view, and casts it into the matching target field. For each
 * clickable view it also keeps the view in a private field, so the listener can be removed later.
 * unbind is meant to run once after construction: it nulls the target's fields and detaches every
 * stored listener, and a second call throws.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class ReplaceMobileActivity_ViewBinding implements Unbinder {
  private ReplaceMobileActivity target;

  /**
   * These five fields hold the clickable views only so unbind can remove their listeners;
   * title_back has no target field, so view7f08024b is its only reference.
   */
  private View view7f080213;

  private View view7f08055b;

  private View view7f0800a6;

  private View view7f0801d4;

  private View view7f08024b;

  public ReplaceMobileActivity_ViewBinding(ReplaceMobileActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public ReplaceMobileActivity_ViewBinding(final ReplaceMobileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once when the id is missing from the source, so a layout without
    // this view breaks binding here rather than later as a null field; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.iv_look_pasw, "field 'iv_look_pasw' and method 'onViewClicked'");
    target.iv_look_pasw = Utils.castView(view, R.id.iv_look_pasw, "field 'iv_look_pasw'", ImageView.class);
    view7f080213 = view;
    // Every clickable view calls the same target.onViewClicked, which must tell them apart by the
    // View it receives; the debouncing listener drops clicks that follow too closely on one
    // already being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onViewClicked'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    view7f08055b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_config, "field 'bt_config' and method 'onViewClicked'");
    target.bt_config = Utils.castView(view, R.id.bt_config, "field 'bt_config'", Button.class);
    view7f0800a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_pasw = Utils.findRequiredViewAsType(source, R.id.et_pasw, "field 'et_pasw'", EditText.class);
    target.et_msg_code = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'et_msg_code'", EditText.class);
    target.rv_msg_code = Utils.findRequiredViewAsType(source, R.id.rv_msg_code, "field 'rv_msg_code'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view7f0801d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_back is looked up only to attach its click handler, not to fill any field of the
    // activity.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view7f08024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReplaceMobileActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw instead of running a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_look_pasw = null;
    target.tv_title = null;
    target.tv_send_code = null;
    target.bt_config = null;
    target.et_mobile = null;
    target.et_pasw = null;
    target.et_msg_code = null;
    target.rv_msg_code = null;
    target.iv_clear = null;

    // Detaching the listeners drops the anonymous click handlers, each of which holds the target
    // activity.
    view7f080213.setOnClickListener(null);
    view7f080213 = null;
    view7f08055b.setOnClickListener(null);
    view7f08055b = null;
    view7f0800a6.setOnClickListener(null);
    view7f0800a6 = null;
    view7f0801d4.setOnClickListener(null);
    view7f0801d4 = null;
    view7f08024b.setOnClickListener(null);
    view7f08024b = null;
  }
}
