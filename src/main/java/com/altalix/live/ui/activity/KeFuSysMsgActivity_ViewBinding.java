/*
 * Binds the chat activity's view fields from a root view and routes clicks on the back,
 * right-title, emoji and send views to onViewClicked. Each of those four clickable views is also
 * kept in a field, so unbind can remove its listener. The other views are only located and cast.
 * unbind clears every field and listener, and a second unbind call throws.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KeFuSysMsgActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private KeFuSysMsgActivity target;

  /**
   * The four view fields below keep the clickable views so unbind can detach their listeners after
   * the activity's fields are cleared.
   */
  private View viewIvTitleBack;

  private View viewIvTitleRight;

  private View viewIvShowExpression;

  private View viewTvSend;

  public KeFuSysMsgActivity_ViewBinding(KeFuSysMsgActivity target) {
    // Uses the window's decor view as the root to search, so any view in the activity layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public KeFuSysMsgActivity_ViewBinding(final KeFuSysMsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    viewIvTitleBack = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which forwards
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'iv_title_right' and method 'onViewClicked'");
    target.iv_title_right = Utils.castView(view, R.id.iv_title_right, "field 'iv_title_right'", ImageView.class);
    viewIvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are found and cast in one step by findRequiredViewAsType,
    // which also fails if the view is missing or of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_show_expression, "field 'iv_show_expression' and method 'onViewClicked'");
    target.iv_show_expression = Utils.castView(view, R.id.iv_show_expression, "field 'iv_show_expression'", ImageView.class);
    viewIvShowExpression = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onViewClicked'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emojiVp = Utils.findRequiredViewAsType(source, R.id.emojiVp, "field 'emojiVp'", ViewPager.class);
    target.emojiPoint = Utils.findRequiredViewAsType(source, R.id.emojiPoint, "field 'emojiPoint'", LinearLayout.class);
    target.emojiViewLayout = Utils.findRequiredViewAsType(source, R.id.emojiViewLayout, "field 'emojiViewLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    KeFuSysMsgActivity target = this.target;
    // A second call finds target null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view references stops it from holding detached views after unbind.
    target.iv_title_back = null;
    target.iv_title_right = null;
    target.mRecyclerView = null;
    target.tv_title = null;
    target.et_content = null;
    target.iv_show_expression = null;
    target.tv_send = null;
    target.emojiVp = null;
    target.emojiPoint = null;
    target.emojiViewLayout = null;
    target.refreshLayout = null;
    target.iv_more = null;
    target.ll_more = null;

    // Listeners are cleared on the retained views, so those views no longer call the activity.
    viewIvTitleBack.setOnClickListener(null);
    viewIvTitleBack = null;
    viewIvTitleRight.setOnClickListener(null);
    viewIvTitleRight = null;
    viewIvShowExpression.setOnClickListener(null);
    viewIvShowExpression = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
  }
}
