/*
 * Connects a UserDetailsActivity to the views of its layout. The constructor looks up each
 * required view by resource id, casts it to the field's type and stores it on the activity. For
 * eleven of those views it also installs a click listener that forwards to the activity's single
 * onViewClicked handler. Those eleven views are also kept in fields of this object, because unbind
 * needs them to detach the listeners after it has nulled the activity's fields. Binding needs the
 * layout to be attached to the window, and unbind may run only once per instance; a second call
 * throws IllegalStateException.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.altalix.live.R;
import com.altalix.live.ui.view.tabview.CustomPagerIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder, so whoever holds this object can release every reference set up here with
 * one call to unbind.
 */
public class UserDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and a null value is also how
   * a repeated unbind is detected.
   */
  private UserDetailsActivity target;

  /**
   * This field and the ten below hold the clickable views only so unbind can clear their
   * listeners. By the time unbind reaches them, the activity's own fields for the same views are
   * already null, so these are the only handles left.
   */
  private View llRecordPlayLayoutView;

  private View ivAudioChatView;

  private View ivCloseView;

  private View ivMoreView;

  private View ivCloseToolbarView;

  private View ivMoreToolbarView;

  private View ivSmsChatView;

  private View ivVideoChatView;

  private View ivSendGiftView;

  private View tvUserFollowView;

  private View rlConsumerView;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * whole window. setContentView must already have run, or the first required lookup throws.
   */
  public UserDetailsActivity_ViewBinding(UserDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, such as an inflated layout. If an id is missing from source, that
   * lookup throws, and the fields assigned before it stay set.
   */
  public UserDetailsActivity_ViewBinding(final UserDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, holding the raw view between lookup, cast and listener
    // setup.
    View view;
    // findRequiredViewAsType combines the lookup and the cast. The quoted text names the field and
    // appears in the exception message if the id is missing or the view has a different class.
    target.dynamicPagerIndicator = Utils.findRequiredViewAsType(source, R.id.pl_viewPagerIndicator, "field 'dynamicPagerIndicator'", CustomPagerIndicator.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.toolbars, "field 'toolbars'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_jtl = Utils.findRequiredViewAsType(source, R.id.tv_jtl, "field 'tv_jtl'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    target.tv_user_sex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tv_user_sex'", TextView.class);
    target.tv_video_pre = Utils.findRequiredViewAsType(source, R.id.tv_video_pre, "field 'tv_video_pre'", TextView.class);
    target.tv_audip_pre = Utils.findRequiredViewAsType(source, R.id.tv_audip_pre, "field 'tv_audip_pre'", TextView.class);
    target.tv_v_price = Utils.findRequiredViewAsType(source, R.id.tv_v_price, "field 'tv_v_price'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    // Clickable views are first found without a type. The same View can then be cast for the
    // field, saved for unbind and given the listener. The description also names onViewClicked,
    // because a missing view breaks both the field and the handler.
    view = Utils.findRequiredView(source, R.id.ll_record_play_layout, "field 'll_record_play_layout' and method 'onViewClicked'");
    target.ll_record_play_layout = Utils.castView(view, R.id.ll_record_play_layout, "field 'll_record_play_layout'", LinearLayout.class);
    llRecordPlayLayoutView = view;
    // DebouncingOnClickListener lets one click through, then ignores further clicks on any
    // debounced view until a reset posted to the main thread runs. A quick double tap therefore
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this constructor passes the clicked view to the same handler, so the
        // activity has to tell the buttons apart, for example by the getId() of clicked.
        target.onViewClicked(clicked);
      }
    });
    target.iv_btn_record_play = Utils.findRequiredViewAsType(source, R.id.iv_btn_record_play, "field 'iv_btn_record_play'", ImageView.class);
    target.iv_record_play_gif = Utils.findRequiredViewAsType(source, R.id.iv_record_play_gif, "field 'iv_record_play_gif'", ImageView.class);
    target.tv_record_time = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tv_record_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_audio_chat, "field 'iv_audio_chat' and method 'onViewClicked'");
    target.iv_audio_chat = Utils.castView(view, R.id.iv_audio_chat, "field 'iv_audio_chat'", ImageView.class);
    ivAudioChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onViewClicked'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The close and more icons in the toolbar are bound as views separate from iv_close and
    // iv_more, each with its own listener. Both the header variants and the toolbar variants end
    // up in onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_close_toolbar, "field 'iv_close_toolbar' and method 'onViewClicked'");
    target.iv_close_toolbar = Utils.castView(view, R.id.iv_close_toolbar, "field 'iv_close_toolbar'", ImageView.class);
    ivCloseToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_toolbar, "field 'iv_more_toolbar' and method 'onViewClicked'");
    target.iv_more_toolbar = Utils.castView(view, R.id.iv_more_toolbar, "field 'iv_more_toolbar'", ImageView.class);
    ivMoreToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sms_chat, "field 'iv_sms_chat' and method 'onViewClicked'");
    target.iv_sms_chat = Utils.castView(view, R.id.iv_sms_chat, "field 'iv_sms_chat'", ImageView.class);
    ivSmsChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_chat, "field 'iv_video_chat' and method 'onViewClicked'");
    target.iv_video_chat = Utils.castView(view, R.id.iv_video_chat, "field 'iv_video_chat'", ImageView.class);
    ivVideoChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_gift, "field 'iv_send_gift' and method 'onViewClicked'");
    target.iv_send_gift = Utils.castView(view, R.id.iv_send_gift, "field 'iv_send_gift'", ImageView.class);
    ivSendGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views like these get no listener and no saved reference, so unbind only nulls
    // their fields on the activity.
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_consume_image = Utils.findRequiredViewAsType(source, R.id.iv_consume_image, "field 'iv_consume_image'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_follow, "field 'tv_user_follow' and method 'onViewClicked'");
    target.tv_user_follow = Utils.castView(view, R.id.tv_user_follow, "field 'tv_user_follow'", TextView.class);
    tvUserFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_gzt_num = Utils.findRequiredViewAsType(source, R.id.tv_gzt_num, "field 'tv_gzt_num'", TextView.class);
    target.tv_gzw_num = Utils.findRequiredViewAsType(source, R.id.tv_gzw_num, "field 'tv_gzw_num'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    target.linearLayoutChild = Utils.findRequiredViewAsType(source, R.id.linear_layout_child, "field 'linearLayoutChild'", LinearLayout.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", FrameLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
    target.lin_jtl = Utils.findRequiredViewAsType(source, R.id.lin_jtl, "field 'lin_jtl'", LinearLayout.class);
    target.lin_price = Utils.findRequiredViewAsType(source, R.id.lin_price, "field 'lin_price'", LinearLayout.class);
    // The field name rlConsumer differs from the id rl_consumer, and the description strings use
    // the field name. The cast is to FrameLayout, so the view with this id must be a FrameLayout
    // or a subclass of it.
    view = Utils.findRequiredView(source, R.id.rl_consumer, "field 'rlConsumer' and method 'onViewClicked'");
    target.rlConsumer = Utils.castView(view, R.id.rl_consumer, "field 'rlConsumer'", FrameLayout.class);
    rlConsumerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These are the last two lookups. If either id is missing, the exception is thrown after all
    // the click listeners above are already installed.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field. The rest of the method can still
    // reach the activity while this instance already counts as unbound.
    UserDetailsActivity target = this.target;
    // A null target means unbind has already run, so calling it twice throws here instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field that the constructor assigned, in the same order, so the activity no
    // longer holds its views. Code in the activity that touches them after this sees null.
    target.dynamicPagerIndicator = null;
    target.toolbar = null;
    target.toolbars = null;
    target.mViewPager = null;
    target.tv_name = null;
    target.tv_id = null;
    target.tv_jtl = null;
    target.mTvState = null;
    target.mIvLevel = null;
    target.tv_user_sex = null;
    target.tv_video_pre = null;
    target.tv_audip_pre = null;
    target.tv_v_price = null;
    target.iv_image = null;
    target.ll_record_play_layout = null;
    target.iv_btn_record_play = null;
    target.iv_record_play_gif = null;
    target.tv_record_time = null;
    target.iv_audio_chat = null;
    target.iv_close = null;
    target.iv_more = null;
    target.iv_close_toolbar = null;
    target.iv_more_toolbar = null;
    target.iv_sms_chat = null;
    target.iv_video_chat = null;
    target.iv_send_gift = null;
    target.iv_vip = null;
    target.iv_consume_image = null;
    target.tv_title = null;
    target.tv_user_follow = null;
    target.tv_gzt_num = null;
    target.tv_gzw_num = null;
    target.linearLayout = null;
    target.linearLayoutChild = null;
    target.lin = null;
    target.rootView = null;
    target.lin_jtl = null;
    target.lin_price = null;
    target.rlConsumer = null;
    target.appbar = null;
    target.refreshLayout = null;

    // Clearing each listener drops the anonymous listener, which holds the activity as target,
    // from its view. The saved reference is then nulled so this object keeps no views either. None
    // of these fields can be null here, because a constructor that did not assign all eleven threw
    // and never returned an instance.
    llRecordPlayLayoutView.setOnClickListener(null);
    llRecordPlayLayoutView = null;
    ivAudioChatView.setOnClickListener(null);
    ivAudioChatView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivCloseToolbarView.setOnClickListener(null);
    ivCloseToolbarView = null;
    ivMoreToolbarView.setOnClickListener(null);
    ivMoreToolbarView = null;
    ivSmsChatView.setOnClickListener(null);
    ivSmsChatView = null;
    ivVideoChatView.setOnClickListener(null);
    ivVideoChatView = null;
    ivSendGiftView.setOnClickListener(null);
    ivSendGiftView = null;
    tvUserFollowView.setOnClickListener(null);
    tvUserFollowView = null;
    rlConsumerView.setOnClickListener(null);
    rlConsumerView = null;
  }
}
