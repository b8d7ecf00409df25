/*
 * Fills LiveRecordDetailedActivity's five view fields from its layout and clears them in unbind.
 * No listeners are set here, because the activity wires its own. The constructor fails at once if
 * any id is missing or its view has the wrong type. unbind may run once; a second call throws.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveRecordDetailedActivity_ViewBinding implements Unbinder {
  private LiveRecordDetailedActivity target;

  public LiveRecordDetailedActivity_ViewBinding(LiveRecordDetailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveRecordDetailedActivity_ViewBinding(LiveRecordDetailedActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_detatled = Utils.findRequiredViewAsType(source, R.id.rv_detatled, "field 'rv_detatled'", RecyclerView.class);
    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_kong = Utils.findRequiredViewAsType(source, R.id.ll_kong, "field 'll_kong'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveRecordDetailedActivity target = this.target;
    // A null target means the bindings were already cleared; clearing it on the next line makes
    // any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_detatled = null;
    target.iv_title_back = null;
    target.tv_title = null;
    target.ll_kong = null;
  }
}
