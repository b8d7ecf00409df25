/*
 * Finds five required views in a view tree, stores them in the matching fields of a
 * ShareIncomeActivity, and clears those fields again on unbind. The one-argument constructor
 * searches the activity window's decor view. Unbind may run only once; a second call throws.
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

public class ShareIncomeActivity_ViewBinding implements Unbinder {
  private ShareIncomeActivity target;

  public ShareIncomeActivity_ViewBinding(ShareIncomeActivity target) {
    // Using the decor view as the source makes every lookup search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public ShareIncomeActivity_ViewBinding(ShareIncomeActivity target, View source) {
    this.target = target;

    // Utils fails the lookup if the id is absent or the view has another class, and the quoted
    // field name appears in that error.
    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_invitation = Utils.findRequiredViewAsType(source, R.id.rv_invitation, "field 'rv_invitation'", RecyclerView.class);
    target.ll_kong = Utils.findRequiredViewAsType(source, R.id.ll_kong, "field 'll_kong'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShareIncomeActivity target = this.target;
    // A null target marks a binding that was already cleared, so a repeated unbind throws instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.iv_title_back = null;
    target.tv_title = null;
    target.refreshLayout = null;
    target.rv_invitation = null;
    target.ll_kong = null;
  }
}
