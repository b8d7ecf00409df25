/*
 * Looks up the fragment's five views by id in its inflated layout and stores them in its fields;
 * unbind sets all five back to null.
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

public class MyAlbumFragment_ViewBinding implements Unbinder {
  private MyAlbumFragment target;

  public MyAlbumFragment_ViewBinding(MyAlbumFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the field's
    // type.
    target.rv_user_photos = Utils.findRequiredViewAsType(source, R.id.rv_user_photos, "field 'rv_user_photos'", RecyclerView.class);
    target.lin_edtext = Utils.findRequiredViewAsType(source, R.id.lin_edtext, "field 'lin_edtext'", LinearLayout.class);
    target.tv_config = Utils.findRequiredViewAsType(source, R.id.tv_config, "field 'tv_config'", TextView.class);
    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyAlbumFragment target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment's null checks on lin_edtext and rv_user_photos
    // treat the view as gone.
    target.rv_user_photos = null;
    target.lin_edtext = null;
    target.tv_config = null;
    target.tv_cancle = null;
    target.refreshLayout = null;
  }
}
