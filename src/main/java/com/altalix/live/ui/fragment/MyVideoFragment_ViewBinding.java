/*
 * Connects MyVideoFragment's five annotated view fields to views in the inflated layout. The
 * constructor looks each one up by id and requires the expected type, and unbind later sets the
 * fields back to null.
 */
package com.altalix.live.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyVideoFragment_ViewBinding implements Unbinder {
  private MyVideoFragment target;

  public MyVideoFragment_ViewBinding(MyVideoFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_user_photos = Utils.findRequiredViewAsType(source, R.id.rv_user_photos, "field 'rv_user_photos'", RecyclerView.class);
    target.lin_edtext = Utils.findRequiredViewAsType(source, R.id.lin_edtext, "field 'lin_edtext'", LinearLayout.class);
    target.tv_config = Utils.findRequiredViewAsType(source, R.id.tv_config, "field 'tv_config'", TextView.class);
    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyVideoFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_user_photos = null;
    target.lin_edtext = null;
    target.tv_config = null;
    target.tv_cancle = null;
  }
}
