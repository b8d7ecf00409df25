/*
 * Binds the views of ReplaceUrlDialog to its annotated fields and sends the clicks of five text
 * views to its onViewClicked method. The constructor looks up each view by id in the source view,
 * casts it to its field type and installs a debouncing click listener. The clickable views are
 * kept in private fields so that unbind can later detach their listeners and clear every bound
 * field on the dialog. Binding happens once per instance, and unbind may succeed only once.
 */
package com.altalix.live.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class ReplaceUrlDialog_ViewBinding implements Unbinder {
  private ReplaceUrlDialog target;

  private View onlineUrlView;
  private View xzrUrlView;
  private View kjwUrlView;
  private View configView;
  private View cancleView;

  /**
   * This form uses the dialog window's decor view as the source, so the content view must already
   * be set or the required lookups fail.
   */
  public ReplaceUrlDialog_ViewBinding(ReplaceUrlDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReplaceUrlDialog_ViewBinding(final ReplaceUrlDialog target, View source) {
    this.target = target;

    View view;
    // The edit field gets no click handler, so unlike the other five it is not kept for unbinding.
    target.et_replace_url = Utils.findRequiredViewAsType(source, R.id.et_replace_url, "field 'et_replace_url'", EditText.class);
    // A missing id makes findRequiredView throw, and the description string names the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.tv_online_url, "field 'tv_online_url' and method 'onViewClicked'");
    target.tv_online_url = Utils.castView(view, R.id.tv_online_url, "field 'tv_online_url'", TextView.class);
    onlineUrlView = view;
    // The debouncing listener lets a burst of rapid taps reach onViewClicked only once, so the
    // dialog does not dismiss and store a URL twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xzr_url, "field 'tv_xzr_url' and method 'onViewClicked'");
    target.tv_xzr_url = Utils.castView(view, R.id.tv_xzr_url, "field 'tv_xzr_url'", TextView.class);
    xzrUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kjw_url, "field 'tv_kjw_url' and method 'onViewClicked'");
    target.tv_kjw_url = Utils.castView(view, R.id.tv_kjw_url, "field 'tv_kjw_url'", TextView.class);
    kjwUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_config, "field 'tv_config' and method 'onViewClicked'");
    target.tv_config = Utils.castView(view, R.id.tv_config, "field 'tv_config'", TextView.class);
    configView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onViewClicked'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReplaceUrlDialog target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_replace_url = null;
    target.tv_online_url = null;
    target.tv_xzr_url = null;
    target.tv_kjw_url = null;
    target.tv_config = null;
    target.tv_cancle = null;

    // Listeners are removed because each anonymous listener captures target. Leaving them set
    // would keep the dialog reachable through the views.
    onlineUrlView.setOnClickListener(null);
    onlineUrlView = null;
    xzrUrlView.setOnClickListener(null);
    xzrUrlView = null;
    kjwUrlView.setOnClickListener(null);
    kjwUrlView = null;
    configView.setOnClickListener(null);
    configView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
  }
}
