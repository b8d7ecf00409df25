/*
 * Connects AvAudioActivity's call-screen views to its fields through ButterKnife lookups and
 * clears them again in unbind. The constructor resolves each id under the source view, casting to
 * the declared widget type, and routes clicks on the gift, hang-up, microphone and speaker images
 * to the single onViewClick(View) method. The view references kept in private fields exist only so
 * unbind can remove those four listeners. unbind also nulls every bound field and may run only
 * once.
 */
package com.altalix.live.ui.activity.avchat.audio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class AvAudioActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind nulls this, so a second unbind can be detected.
   */
  private AvAudioActivity target;

  /**
   * Gift image, kept for unbind; the next three fields hold the hang-up, microphone and speaker
   * images the same way.
   */
  private View view2131231213;

  private View view2131231218;

  private View view2131231257;

  private View view2131231298;

  public AvAudioActivity_ViewBinding(AvAudioActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public AvAudioActivity_ViewBinding(final AvAudioActivity target, View source) {
    this.target = target;

    View view;
    // mRootView is the platform's android.R.id.content container, bound as a plain View with no
    // cast, whereas rlRootView below comes from the layout's own id.
    target.mRootView = Utils.findRequiredView(source, android.R.id.content, "field 'mRootView'");
    target.flLiveGiftPlay = Utils.findRequiredViewAsType(source, R.id.fl_live_gift_play, "field 'flLiveGiftPlay'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onViewClick'");
    target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    view2131231213 = view;
    // All four listeners call the same onViewClick, so the activity has to distinguish the images
    // by the clicked view's id; the debouncing listener drops a repeat click that arrives before
    // the previous one has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Display-only views get a field but no listener; a missing id or a different widget type
    // throws while binding, naming the field from the description string.
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDiamonds = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamonds'", TextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvGiftProfit = Utils.findRequiredViewAsType(source, R.id.tv_gift_profit, "field 'tvGiftProfit'", TextView.class);
    target.iv_wait_bg = Utils.findRequiredViewAsType(source, R.id.iv_wait_bg, "field 'iv_wait_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_hangup, "field 'ivHangup' and method 'onViewClick'");
    target.ivHangup = Utils.castView(view, R.id.iv_hangup, "field 'ivHangup'", ImageView.class);
    view2131231218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mic, "field 'ivMic' and method 'onViewClick'");
    target.ivMic = Utils.castView(view, R.id.iv_mic, "field 'ivMic'", ImageView.class);
    view2131231257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_speaker, "field 'ivSpeaker' and method 'onViewClick'");
    target.ivSpeaker = Utils.castView(view, R.id.iv_speaker, "field 'ivSpeaker'", ImageView.class);
    view2131231298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.flTopPanel = Utils.findRequiredViewAsType(source, R.id.fl_top_panel, "field 'flTopPanel'", FrameLayout.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.linTip = Utils.findRequiredViewAsType(source, R.id.lin_tip, "field 'linTip'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AvAudioActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any code reading these fields after unbind, including subclasses that update tvTime or
    // tvProfit, sees null.
    target.mRootView = null;
    target.flLiveGiftPlay = null;
    target.ivGift = null;
    target.ivHeadImg = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvDiamonds = null;
    target.tvProfit = null;
    target.tvType = null;
    target.tvGiftProfit = null;
    target.iv_wait_bg = null;
    target.ivHangup = null;
    target.ivMic = null;
    target.ivSpeaker = null;
    target.flTopPanel = null;
    target.rlRootView = null;
    target.tvTip = null;
    target.ivClose = null;
    target.linTip = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131231257.setOnClickListener(null);
    view2131231257 = null;
    view2131231298.setOnClickListener(null);
    view2131231298 = null;
  }
}
