/*
 * Each lookup fails with an error naming the field if the id is missing or the view has the wrong
 * type. The back view's listener is attached before the other two fields are set. unbind nulls all
 * three fields and detaches the listener, and it can run only once.
 */
package com.altalix.live.ui.activity.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

/**
 * Binds BannerWebViewActivity's title bar and web view; back goes to onViewClicked.
 */
public class BannerWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private BannerWebViewActivity target;

  /**
   * Held for unbind, which clears its listener.
   */
  private View ivTitleBackView;

  public BannerWebViewActivity_ViewBinding(BannerWebViewActivity target) {
    // The decor view is the root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public BannerWebViewActivity_ViewBinding(final BannerWebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
    // castView checks the type of the view already found instead of looking it up again.
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    ivTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    BannerWebViewActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_back = null;
    target.tv_title = null;
    target.web_view = null;

    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
  }
}
