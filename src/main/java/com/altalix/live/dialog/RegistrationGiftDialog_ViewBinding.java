/*
 * Binds RegistrationGiftDialog's button and gift-name text view from the source view and wires the
 * button to onViewClicked through a debounced listener. unbind clears both fields and the
 * listener.
 */
package com.altalix.live.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class RegistrationGiftDialog_ViewBinding implements Unbinder {
  private RegistrationGiftDialog target;

  private View btConfigView;

  @UiThread
  public RegistrationGiftDialog_ViewBinding(RegistrationGiftDialog target) {
    // Binds against the dialog window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationGiftDialog_ViewBinding(final RegistrationGiftDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws, with the field and method named in the message.
    view = Utils.findRequiredView(source, R.id.bt_config, "field 'bt_config' and method 'onViewClicked'");
    target.bt_config = Utils.castView(view, R.id.bt_config, "field 'bt_config'", Button.class);
    btConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.tvRegistrationGiftName = Utils.findRequiredViewAsType(source, R.id.tv_registration_gift_name, "field 'tvRegistrationGiftName'", TextView.class);
  }

  @Override
  public void unbind() {
    RegistrationGiftDialog target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_config = null;
    target.tvRegistrationGiftName = null;

    // Removing the listener and dropping the view reference means the button no longer reaches the
    // dialog.
    btConfigView.setOnClickListener(null);
    btConfigView = null;
  }
}
