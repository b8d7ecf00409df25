/*
 * Binds the title back arrow, title text, badge RecyclerView and empty-state layout of
 * BadgesActivity by resource id, and clears them on unbind. Binding against the decor view covers
 * the whole activity window.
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

public class BadgesActivity_ViewBinding implements Unbinder {
  private BadgesActivity target;

  public BadgesActivity_ViewBinding(BadgesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BadgesActivity_ViewBinding(BadgesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so layout changes
    // must keep these ids and view classes.
    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_gifts = Utils.findRequiredViewAsType(source, R.id.rv_gifts, "field 'rv_gifts'", RecyclerView.class);
    target.ll_kong = Utils.findRequiredViewAsType(source, R.id.ll_kong, "field 'll_kong'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BadgesActivity target = this.target;
    // Guards against a double unbind: the first call clears target, and the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_back = null;
    target.tv_title = null;
    target.rv_gifts = null;
    target.ll_kong = null;
  }
}
