/*
 * Connects LiveUserSettingActivity to its layout: the constructor finds each required view, stores
 * thirteen of them in the activity's fields and gives twelve clickable views a debouncing listener
 * that passes the clicked view to onViewClicked. The rows ll_replace_mobile, ll_cancellation and
 * ll_help are click sources with no field. unbind nulls the thirteen fields, detaches the twelve
 * listeners and fails if called twice.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.suke.widget.SwitchButton;

/**
 * Binds LiveUserSettingActivity's views. The back button, the rows and the logout button all route
 * to onViewClicked; the two switches are fields only (the activity listens to them itself).
 */
public class LiveUserSettingActivity_ViewBinding implements Unbinder {
  private LiveUserSettingActivity target;
  /**
   * One slot per clickable view, kept so unbind can detach each listener; for three rows these are
   * the only references this binding has.
   */
  private View viewIvTitleBack;
  private View viewLinMePrice;
  private View viewLinMeBeauty;
  private View viewLlCache;
  private View viewLlBlackList;
  private View viewBtLogout;
  private View viewLlHelpAndFeedback;
  private View viewLlContract;
  private View viewLlAboutUs;
  private View viewLlReplaceMobile;
  private View viewLlCancellation;
  private View viewLlHelp;

  /**
   * Uses the window's decor view as root, so it works only once the activity has set its content
   * view.
   */
  public LiveUserSettingActivity_ViewBinding(LiveUserSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveUserSettingActivity_ViewBinding(final LiveUserSettingActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in order; the first missing id or wrong type throws IllegalStateException and
    // ends the constructor, leaving earlier fields set with their listeners attached while later
    // fields stay null.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    viewIvTitleBack = view;
    // Every listener forwards the clicked view, so onViewClicked must switch on its id to tell the
    // twelve sources apart; the debouncing base drops a rapid repeat click, such as a double tap
    // on logout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only views use findRequiredViewAsType, which finds and casts in one call and fails the
    // same way.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_me_price, "field 'lin_me_price' and method 'onViewClicked'");
    target.lin_me_price = Utils.castView(view, R.id.lin_me_price, "field 'lin_me_price'", LinearLayout.class);
    viewLinMePrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me_beauty, "field 'lin_me_beauty' and method 'onViewClicked'");
    target.lin_me_beauty = Utils.castView(view, R.id.lin_me_beauty, "field 'lin_me_beauty'", LinearLayout.class);
    viewLinMeBeauty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cache, "field 'll_cache' and method 'onViewClicked'");
    target.ll_cache = Utils.castView(view, R.id.ll_cache, "field 'll_cache'", LinearLayout.class);
    viewLlCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    // SwitchButton here is the com.suke.widget type, so the layout must declare that class for the
    // cast to succeed.
    target.sw_is_site = Utils.findRequiredViewAsType(source, R.id.sw_is_site, "field 'sw_is_site'", SwitchButton.class);
    target.sw_is_audio_tip = Utils.findRequiredViewAsType(source, R.id.sw_is_audio_tip, "field 'sw_is_audio_tip'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_black_list, "field 'll_black_list' and method 'onViewClicked'");
    target.ll_black_list = Utils.castView(view, R.id.ll_black_list, "field 'll_black_list'", LinearLayout.class);
    viewLlBlackList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_logout, "field 'bt_logout' and method 'onViewClicked'");
    // bt_logout must be a Button in the layout; a plain TextView with this id would fail the cast.
    target.bt_logout = Utils.castView(view, R.id.bt_logout, "field 'bt_logout'", Button.class);
    viewBtLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_and_feedback, "field 'll_help_and_feedback' and method 'onViewClicked'");
    target.ll_help_and_feedback = Utils.castView(view, R.id.ll_help_and_feedback, "field 'll_help_and_feedback'", LinearLayout.class);
    viewLlHelpAndFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contract, "field 'll_contract' and method 'onViewClicked'");
    target.ll_contract = Utils.castView(view, R.id.ll_contract, "field 'll_contract'", LinearLayout.class);
    viewLlContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'll_about_us' and method 'onViewClicked'");
    target.ll_about_us = Utils.castView(view, R.id.ll_about_us, "field 'll_about_us'", LinearLayout.class);
    viewLlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row has no field, so the description names only the method and a missing id reports
    // only the lost click target.
    view = Utils.findRequiredView(source, R.id.ll_replace_mobile, "method 'onViewClicked'");
    viewLlReplaceMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancellation, "method 'onViewClicked'");
    viewLlCancellation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup: reaching its end means every required view was found and all twelve listeners
    // are attached.
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onViewClicked'");
    viewLlHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveUserSettingActivity target = this.target;
    // The target is cleared first, so a repeat unbind throws instead of running the clearing steps
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Thirteen fields are nulled, including tv_cache and the two switches, so the activity keeps
    // no bound view after unbinding.
    target.iv_title_back = null;
    target.tv_title = null;
    target.lin_me_price = null;
    target.lin_me_beauty = null;
    target.ll_cache = null;
    target.tv_cache = null;
    target.sw_is_site = null;
    target.sw_is_audio_tip = null;
    target.ll_black_list = null;
    target.bt_logout = null;
    target.ll_help_and_feedback = null;
    target.ll_contract = null;
    target.ll_about_us = null;

    // Listeners are removed through the kept views because three of them have no field; removing
    // each one drops that view's reference to the activity captured by the anonymous listener.
    viewIvTitleBack.setOnClickListener(null);
    viewIvTitleBack = null;
    viewLinMePrice.setOnClickListener(null);
    viewLinMePrice = null;
    viewLinMeBeauty.setOnClickListener(null);
    viewLinMeBeauty = null;
    viewLlCache.setOnClickListener(null);
    viewLlCache = null;
    viewLlBlackList.setOnClickListener(null);
    viewLlBlackList = null;
    viewBtLogout.setOnClickListener(null);
    viewBtLogout = null;
    viewLlHelpAndFeedback.setOnClickListener(null);
    viewLlHelpAndFeedback = null;
    viewLlContract.setOnClickListener(null);
    viewLlContract = null;
    viewLlAboutUs.setOnClickListener(null);
    viewLlAboutUs = null;
    viewLlReplaceMobile.setOnClickListener(null);
    viewLlReplaceMobile = null;
    viewLlCancellation.setOnClickListener(null);
    viewLlCancellation = null;
    viewLlHelp.setOnClickListener(null);
    viewLlHelp = null;
  }
}
