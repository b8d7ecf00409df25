/*
 * Looks up the greeting screen's pager, back arrow, title layout and tab indicator by id and
 * stores them in the activity's fields; unbind nulls them. The one-argument constructor searches
 * the window's decor view. Each lookup throws when the id is missing or the view is not of the
 * expected class, so layout mismatches show up as soon as binding runs.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.altalix.live.ui.view.tabview.CustomPagerIndicator;

public class SayHelloActivity_ViewBinding implements Unbinder {
  private SayHelloActivity target;

  public SayHelloActivity_ViewBinding(SayHelloActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SayHelloActivity_ViewBinding(SayHelloActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'iv_title_back'", ImageView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", RelativeLayout.class);
    target.dynamicPagerIndicator = Utils.findRequiredViewAsType(source, R.id.dynamicPagerIndicator, "field 'dynamicPagerIndicator'", CustomPagerIndicator.class);
  }

  @Override
  public void unbind() {
    SayHelloActivity target = this.target;
    // target is nulled before the fields are cleared, so calling unbind twice throws rather than
    // clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.iv_title_back = null;
    target.lin = null;
    target.dynamicPagerIndicator = null;
  }
}
