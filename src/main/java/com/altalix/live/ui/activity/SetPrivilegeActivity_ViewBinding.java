/*
 * Looks up seven views of a SetPrivilegeActivity and stores them in that activity's fields, then
 * clears those fields again on unbind. Each lookup fails with an exception if the id is missing
 * from the tree or the view has another type. The one-argument constructor searches the whole
 * window, and unbind may run only once per binding.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class SetPrivilegeActivity_ViewBinding implements Unbinder {
  private SetPrivilegeActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or the
   * required lookups throw.
   */
  public SetPrivilegeActivity_ViewBinding(SetPrivilegeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPrivilegeActivity_ViewBinding(SetPrivilegeActivity target, View source) {
    this.target = target;

    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.sw_is_online = Utils.findRequiredViewAsType(source, R.id.sw_is_online, "field 'sw_is_online'", ImageView.class);
    target.lin_online = Utils.findRequiredViewAsType(source, R.id.lin_online, "field 'lin_online'", LinearLayout.class);
    target.sw_is_gift = Utils.findRequiredViewAsType(source, R.id.sw_is_gift, "field 'sw_is_gift'", ImageView.class);
    target.lin_gift = Utils.findRequiredViewAsType(source, R.id.lin_gift, "field 'lin_gift'", LinearLayout.class);
    // The field name linRecord differs from the id lin_record; the message string names the field
    // so a failed lookup reports which field it was for.
    target.linRecord = Utils.findRequiredViewAsType(source, R.id.lin_record, "field 'linRecord'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SetPrivilegeActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_back = null;
    target.tv_title = null;
    target.sw_is_online = null;
    target.lin_online = null;
    target.sw_is_gift = null;
    target.lin_gift = null;
    target.linRecord = null;
  }
}
