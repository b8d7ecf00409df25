/*
 * Attaches the phone-binding screen's views to BindMobileActivity's fields and sends taps on six
 * of them to its onViewClicked, which switches on the view id. The constructor does every lookup
 * against a source view tree. Clickable views are also held here so unbind can detach their
 * listeners. unbind clears every bound field and listener, and each instance accepts only one call
 * to it.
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

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  /**
   * There is one field per clickable view, and each is needed only by unbind. The activity's field
   * holding the same view is nulled before the listeners are removed.
   */
  private View titleBackClickView;

  private View sendCodeClickView;

  private View lookPaswClickView;

  private View configClickView;

  private View clearClickView;

  private View clearMobileClickView;

  /**
   * Uses the window's decor view as the root. The activity's layout must be set before this runs,
   * or the required lookups throw.
   */
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description string supplies
    // the field and method names for that exception's message.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    titleBackClickView = view;
    // Butterknife's debouncing listener ignores clicks until the main thread has handled the
    // previous one. All six listeners call the same method, and the id of the passed view picks
    // the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_pasw = Utils.findRequiredViewAsType(source, R.id.et_pasw, "field 'et_pasw'", EditText.class);
    target.et_msg_code = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'et_msg_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onViewClicked'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    sendCodeClickView = view;
    // Debouncing means a fast double tap on the send button gives one sendCode call and one
    // countdown, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_look_pasw, "field 'iv_look_pasw' and method 'onViewClicked'");
    target.iv_look_pasw = Utils.castView(view, R.id.iv_look_pasw, "field 'iv_look_pasw'", ImageView.class);
    lookPaswClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rv_msg_code and the other views bound with findRequiredViewAsType take no listener, so they
    // have no stored view here. unbind only nulls their activity fields.
    target.rv_msg_code = Utils.findRequiredViewAsType(source, R.id.rv_msg_code, "field 'rv_msg_code'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_config, "field 'bt_config' and method 'onViewClicked'");
    target.bt_config = Utils.castView(view, R.id.bt_config, "field 'bt_config'", Button.class);
    configClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // onViewClicked clears the password text for this id. The activity's password watcher shows or
    // hides this icon, and unbind's null check in that watcher relies on this field being cleared
    // below.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    clearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_mobile, "field 'iv_clear_mobile' and method 'onViewClicked'");
    target.iv_clear_mobile = Utils.castView(view, R.id.iv_clear_mobile, "field 'iv_clear_mobile'", ImageView.class);
    clearMobileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindMobileActivity target = this.target;
    // target is nulled first, so a second unbind call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_back = null;
    target.tv_title = null;
    target.et_mobile = null;
    target.et_pasw = null;
    target.et_msg_code = null;
    target.tv_send_code = null;
    target.iv_look_pasw = null;
    target.rv_msg_code = null;
    target.bt_config = null;
    target.iv_clear = null;
    target.iv_clear_mobile = null;

    // The constructor assigned all six stored views before returning, so none is null when this
    // runs on a fully built binding. Removing the listeners drops their hold on the activity.
    titleBackClickView.setOnClickListener(null);
    titleBackClickView = null;
    sendCodeClickView.setOnClickListener(null);
    sendCodeClickView = null;
    lookPaswClickView.setOnClickListener(null);
    lookPaswClickView = null;
    configClickView.setOnClickListener(null);
    configClickView = null;
    clearClickView.setOnClickListener(null);
    clearClickView = null;
    clearMobileClickView.setOnClickListener(null);
    clearMobileClickView = null;
  }
}
