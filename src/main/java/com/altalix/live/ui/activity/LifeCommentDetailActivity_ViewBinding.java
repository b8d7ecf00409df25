/*
 * Connects LifeCommentDetailActivity to its layout: each required view is found under the source
 * view, cast to its field type and stored on the activity. Four of them, the back button, send
 * button, head image and life_comment container, route clicks to onViewClicked through
 * DebouncingOnClickListener. References to those four are kept so unbind can detach their
 * listeners. unbind reverses the binding and can run only once.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LifeCommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are gone.
   */
  private LifeCommentDetailActivity target;

  private View view7f08024b;

  private View view7f080271;

  private View view7f080206;

  private View view7f08055a;

  @UiThread
  public LifeCommentDetailActivity_ViewBinding(LifeCommentDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeCommentDetailActivity_ViewBinding(final LifeCommentDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id; the description string names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    view7f08024b = view;
    // Clicks pass through DebouncingOnClickListener, which filters rapid repeats, before reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are only looked up and cast.
    target.rv_comment_detail = Utils.findRequiredViewAsType(source, R.id.rv_comment_detail, "field 'rv_comment_detail'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onViewClicked'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    view7f08055a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_life_head_image, "field 'iv_life_head_image' and method 'onViewClicked'");
    target.iv_life_head_image = Utils.castView(view, R.id.iv_life_head_image, "field 'iv_life_head_image'", ImageView.class);
    view7f080206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_life_nickname = Utils.findRequiredViewAsType(source, R.id.tv_life_nickname, "field 'tv_life_nickname'", TextView.class);
    target.tv_life_time = Utils.findRequiredViewAsType(source, R.id.tv_life_time, "field 'tv_life_time'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", ImageView.class);
    target.tv_life_comment = Utils.findRequiredViewAsType(source, R.id.tv_life_comment, "field 'tv_life_comment'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.life_comment, "field 'life_comment' and method 'onViewClicked'");
    target.life_comment = Utils.castView(view, R.id.life_comment, "field 'life_comment'", LinearLayout.class);
    view7f080271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeCommentDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the activity's null checks on et_content take effect
    // after unbinding.
    target.iv_title_back = null;
    target.rv_comment_detail = null;
    target.tv_title = null;
    target.tv_send = null;
    target.et_content = null;
    target.iv_life_head_image = null;
    target.tv_life_nickname = null;
    target.tv_life_time = null;
    target.tv_level = null;
    target.tv_life_comment = null;
    target.refreshLayout = null;
    target.rootLayout = null;
    target.life_comment = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the activity.
    view7f08024b.setOnClickListener(null);
    view7f08024b = null;
    view7f08055a.setOnClickListener(null);
    view7f08055a = null;
    view7f080206.setOnClickListener(null);
    view7f080206 = null;
    view7f080271.setOnClickListener(null);
    view7f080271 = null;
  }
}
