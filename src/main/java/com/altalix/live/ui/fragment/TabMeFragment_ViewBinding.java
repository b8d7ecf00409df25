/*
 * Connects the fragment's view fields and click handling to an inflated view tree, and later
 * undoes that wiring. The constructor looks up each view by id under source, casts it to the
 * field's declared type and stores it on target. For each clickable view it installs a debouncing
 * listener that forwards to target.onViewClicked, and it keeps that view in one of its own fields.
 * unbind reverses all of this: it nulls the fragment's view fields, detaches every listener it
 * installed and drops its own references. The constructor must run first, and unbind succeeds only
 * once per instance.
 */
package com.altalix.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder so whoever holds this object can release every binding through one call.
 */
public class TabMeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, and that null also marks the
   * bindings as cleared.
   */
  private TabMeFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view; each view field below does
   * the same for one clickable view.
   */
  private View view7f080234;

  private View view7f080252;

  private View view7f080292;

  private View view7f080289;

  private View view7f080294;

  private View view7f080293;

  private View view7f080295;

  private View view7f080287;

  private View view7f08028e;

  private View view7f08028f;

  private View view7f080291;

  private View view7f0801e9;

  private View view7f080425;

  private View view7f080204;

  private View view7f080506;

  private View view7f08053b;

  private View view7f08028b;

  private View view7f08028c;

  private View view7f08028a;

  private View view7f0804b8;

  private View view7f08055d;

  /**
   * Binds views in the order written; the string passed to each Utils call is used only in the
   * exception message. If a lookup throws, the fields assigned before it stay set on target.
   */
  public TabMeFragment_ViewBinding(final TabMeFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view between lookup, cast, storing in a view
    // field and listener setup.
    View view;
    // findRequiredView throws rather than returning null when source has no view with this id, so
    // after a successful construction none of the bound fields on target is null.
    view = Utils.findRequiredView(source, R.id.iv_recharge_vip, "field 'iv_recharge_vip' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws, naming the field, if the layout
    // declares an unrelated widget type for this id.
    target.iv_recharge_vip = Utils.castView(view, R.id.iv_recharge_vip, "field 'iv_recharge_vip'", ImageView.class);
    view7f080234 = view;
    // Every listener here forwards to the same onViewClicked, so the fragment must tell clicks
    // apart by v, for example by its id. DebouncingOnClickListener ignores further clicks on any
    // such listener until a reset it posts to the view has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_header_icon, "field 'iv_user_header_icon' and method 'onViewClicked'");
    target.iv_user_header_icon = Utils.castView(view, R.id.iv_user_header_icon, "field 'iv_user_header_icon'", ImageView.class);
    view7f080252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views need just a typed lookup; findRequiredViewAsType combines find and cast.
    // No reference is kept in this class because unbind has no listener to remove from them.
    target.tv_me_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_me_nick_name, "field 'tv_me_nick_name'", TextView.class);
    target.tv_user_sex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tv_user_sex'", TextView.class);
    target.tv_user_id = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
    target.tv_me_diamonds = Utils.findRequiredViewAsType(source, R.id.tv_me_diamonds, "field 'tv_me_diamonds'", TextView.class);
    target.tv_me_profit = Utils.findRequiredViewAsType(source, R.id.tv_me_profit, "field 'tv_me_profit'", TextView.class);
    target.tv_me_profit_unit = Utils.findRequiredViewAsType(source, R.id.tv_me_profit_unit, "field 'tv_me_profit_unit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_me_recharge, "field 'lin_me_recharge' and method 'onViewClicked'");
    target.lin_me_recharge = Utils.castView(view, R.id.lin_me_recharge, "field 'lin_me_recharge'", LinearLayout.class);
    view7f080292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_certified_anchor, "field 'lin_me_certified_anchor' and method 'onViewClicked'");
    target.lin_me_certified_anchor = Utils.castView(view, R.id.lin_me_certified_anchor, "field 'lin_me_certified_anchor'", LinearLayout.class);
    view7f080289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_space, "field 'lin_me_space' and method 'onViewClicked'");
    target.lin_me_space = Utils.castView(view, R.id.lin_me_space, "field 'lin_me_space'", LinearLayout.class);
    view7f080294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_setting, "field 'lin_me_setting' and method 'onViewClicked'");
    target.lin_me_setting = Utils.castView(view, R.id.lin_me_setting, "field 'lin_me_setting'", LinearLayout.class);
    view7f080293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_tags, "field 'lin_me_tags' and method 'onViewClicked'");
    target.lin_me_tags = Utils.castView(view, R.id.lin_me_tags, "field 'lin_me_tags'", LinearLayout.class);
    view7f080295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_badges, "field 'lin_me_badges' and method 'onViewClicked'");
    target.lin_me_badges = Utils.castView(view, R.id.lin_me_badges, "field 'lin_me_badges'", LinearLayout.class);
    view7f080287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_live_open, "field 'lin_me_live_open' and method 'onViewClicked'");
    target.lin_me_live_open = Utils.castView(view, R.id.lin_me_live_open, "field 'lin_me_live_open'", LinearLayout.class);
    view7f08028e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_live_record, "field 'lin_me_live_record' and method 'onViewClicked'");
    target.lin_me_live_record = Utils.castView(view, R.id.lin_me_live_record, "field 'lin_me_live_record'", LinearLayout.class);
    view7f08028f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_privilege, "field 'lin_me_privilege' and method 'onViewClicked'");
    target.lin_me_privilege = Utils.castView(view, R.id.lin_me_privilege, "field 'lin_me_privilege'", LinearLayout.class);
    view7f080291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_editing_materials, "field 'iv_editing_materials' and method 'onViewClicked'");
    target.iv_editing_materials = Utils.castView(view, R.id.iv_editing_materials, "field 'iv_editing_materials'", ImageView.class);
    view7f0801e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_me_follow = Utils.findRequiredViewAsType(source, R.id.tv_me_follow, "field 'tv_me_follow'", TextView.class);
    target.tv_me_fans = Utils.findRequiredViewAsType(source, R.id.tv_me_fans, "field 'tv_me_fans'", TextView.class);
    target.tv_me_friend = Utils.findRequiredViewAsType(source, R.id.tv_me_friend, "field 'tv_me_friend'", TextView.class);
    target.tv_tag_notiy = Utils.findRequiredViewAsType(source, R.id.tv_tag_notiy, "field 'tv_tag_notiy'", TextView.class);
    // sw_is_privacy is cast to ImageView, so the layout must declare an ImageView or a subclass
    // for this id, whatever the field name suggests.
    view = Utils.findRequiredView(source, R.id.sw_is_privacy, "field 'sw_is_privacy' and method 'onViewClicked'");
    target.sw_is_privacy = Utils.castView(view, R.id.sw_is_privacy, "field 'sw_is_privacy'", ImageView.class);
    view7f080425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name ivLevel differs from the id name, and the description strings use the field
    // name, so exception messages point at the Java field.
    view = Utils.findRequiredView(source, R.id.iv_level, "field 'ivLevel' and method 'onViewClicked'");
    target.ivLevel = Utils.castView(view, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    view7f080204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    // refreshLayout must be a SmartRefreshLayout and gets no listener in this class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_me_task, "field 'tvMeTask' and method 'onViewClicked'");
    target.tvMeTask = Utils.castView(view, R.id.tv_me_task, "field 'tvMeTask'", TextView.class);
    view7f080506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views are bound for clicks only. target has no field for them, so the view
    // fields of this class are the only references unbind uses to detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_recharge_vip, "method 'onViewClicked'");
    view7f08053b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_follow, "method 'onViewClicked'");
    view7f08028b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_friend, "method 'onViewClicked'");
    view7f08028c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_fans, "method 'onViewClicked'");
    view7f08028a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_diamonds is a different id from tv_me_diamonds above. That one is display-only, and only
    // this one forwards clicks.
    view = Utils.findRequiredView(source, R.id.tv_diamonds, "method 'onViewClicked'");
    view7f0804b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Final binding; by this point 21 listeners are installed, one for each view field of this
    // class.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view7f08055d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor's work. A second call throws because the first call leaves target null.
   */
  @Override
  public void unbind() {
    // The local copy lets this.target be cleared at once while the fragment's fields are still
    // reachable for nulling.
    TabMeFragment target = this.target;
    // A repeated unbind fails fast here with a clear message instead of a NullPointerException
    // further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops them from holding the view tree while the fragment
    // lives on. Code that reads these fields after unbind sees null.
    target.iv_recharge_vip = null;
    target.iv_user_header_icon = null;
    target.tv_me_nick_name = null;
    target.tv_user_sex = null;
    target.tv_user_id = null;
    target.tv_me_diamonds = null;
    target.tv_me_profit = null;
    target.tv_me_profit_unit = null;
    target.lin_me_recharge = null;
    target.lin_me_certified_anchor = null;
    target.lin_me_space = null;
    target.lin_me_setting = null;
    target.lin_me_tags = null;
    target.lin_me_badges = null;
    target.lin_me_live_open = null;
    target.lin_me_live_record = null;
    target.lin_me_privilege = null;
    target.iv_editing_materials = null;
    target.tv_me_follow = null;
    target.tv_me_fans = null;
    target.tv_me_friend = null;
    target.tv_tag_notiy = null;
    target.sw_is_privacy = null;
    target.ivLevel = null;
    target.iv_title_back = null;
    target.refreshLayout = null;
    target.tvMeTask = null;

    // Each anonymous listener captures target, so clearing it means the views no longer hold the
    // fragment. The view field is nulled afterwards so this object releases the view too.
    view7f080234.setOnClickListener(null);
    view7f080234 = null;
    view7f080252.setOnClickListener(null);
    view7f080252 = null;
    view7f080292.setOnClickListener(null);
    view7f080292 = null;
    view7f080289.setOnClickListener(null);
    view7f080289 = null;
    view7f080294.setOnClickListener(null);
    view7f080294 = null;
    view7f080293.setOnClickListener(null);
    view7f080293 = null;
    view7f080295.setOnClickListener(null);
    view7f080295 = null;
    view7f080287.setOnClickListener(null);
    view7f080287 = null;
    view7f08028e.setOnClickListener(null);
    view7f08028e = null;
    view7f08028f.setOnClickListener(null);
    view7f08028f = null;
    view7f080291.setOnClickListener(null);
    view7f080291 = null;
    view7f0801e9.setOnClickListener(null);
    view7f0801e9 = null;
    view7f080425.setOnClickListener(null);
    view7f080425 = null;
    view7f080204.setOnClickListener(null);
    view7f080204 = null;
    view7f080506.setOnClickListener(null);
    view7f080506 = null;
    view7f08053b.setOnClickListener(null);
    view7f08053b = null;
    view7f08028b.setOnClickListener(null);
    view7f08028b = null;
    view7f08028c.setOnClickListener(null);
    view7f08028c = null;
    view7f08028a.setOnClickListener(null);
    view7f08028a = null;
    view7f0804b8.setOnClickListener(null);
    view7f0804b8 = null;
    // Last of the 21 detach-and-null pairs. The order mirrors the constructor, but no step depends
    // on it.
    view7f08055d.setOnClickListener(null);
    view7f08055d = null;
  }
}
