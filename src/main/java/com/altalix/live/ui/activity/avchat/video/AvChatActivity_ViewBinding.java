/*
 * Binds AvChatActivity's view fields to views in its layout by resource id, and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as the search root and
 * delegates to the two-argument one. Each findRequired call fails with an exception naming the
 * field if the id is missing from the layout, so the layout has to contain every id listed here.
 * unbind nulls every field it assigned and detaches from the activity, so it can run only once per
 * binding.
 */
package com.altalix.live.ui.activity.avchat.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.altalix.live.ui.view.beauty.control.BeautyControlView;

public class AvChatActivity_ViewBinding implements Unbinder {
  private AvChatActivity target;

  /**
   * Searching from the decor view covers the whole window content, so this constructor must run
   * after the activity's layout is set.
   */
  public AvChatActivity_ViewBinding(AvChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Two-argument form: the source view is the tree searched for every id below.
   */
  public AvChatActivity_ViewBinding(AvChatActivity target, View source) {
    this.target = target;

    // mRootView is bound to the platform's content container as a plain View, not a cast type.
    target.mRootView = Utils.findRequiredView(source, android.R.id.content, "field 'mRootView'");
    target.largeSizePreview = Utils.findRequiredViewAsType(source, R.id.large_size_preview, "field 'largeSizePreview'", LinearLayout.class);
    target.largeSizePreviewCoverImg = Utils.findRequiredViewAsType(source, R.id.largeSizePreviewCoverImg, "field 'largeSizePreviewCoverImg'", ImageView.class);
    target.flLargeSurface = Utils.findRequiredViewAsType(source, R.id.fl_large_surface, "field 'flLargeSurface'", FrameLayout.class);
    target.flControlShow = Utils.findRequiredViewAsType(source, R.id.fl_control_show, "field 'flControlShow'", FrameLayout.class);
    target.flLiveGiftGif = Utils.findRequiredViewAsType(source, R.id.fl_live_gift_gif, "field 'flLiveGiftGif'", FrameLayout.class);
    target.flLiveGiftPlay = Utils.findRequiredViewAsType(source, R.id.fl_live_gift_play, "field 'flLiveGiftPlay'", FrameLayout.class);
    target.flLiveMsg = Utils.findRequiredViewAsType(source, R.id.fl_live_msg, "field 'flLiveMsg'", FrameLayout.class);
    target.flTopPanel = Utils.findRequiredViewAsType(source, R.id.fl_top_panel, "field 'flTopPanel'", FrameLayout.class);
    target.flBottomButtons = Utils.findRequiredViewAsType(source, R.id.fl_bottom_buttons, "field 'flBottomButtons'", FrameLayout.class);
    target.flLiveSendMsg = Utils.findRequiredViewAsType(source, R.id.fl_live_send_msg, "field 'flLiveSendMsg'", FrameLayout.class);
    target.flControlLayout = Utils.findRequiredViewAsType(source, R.id.fl_control_layout, "field 'flControlLayout'", FrameLayout.class);
    target.smallSizePreview = Utils.findRequiredViewAsType(source, R.id.small_size_preview, "field 'smallSizePreview'", LinearLayout.class);
    target.smallSizePreviewCoverImg = Utils.findRequiredViewAsType(source, R.id.smallSizePreviewCoverImg, "field 'smallSizePreviewCoverImg'", ImageView.class);
    target.flSmallSurface = Utils.findRequiredViewAsType(source, R.id.fl_small_surface, "field 'flSmallSurface'", FrameLayout.class);
    // rlRootView is a FrameLayout; AVChatCallActivity adds its calling overlay to it.
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", FrameLayout.class);
    // Resolved as the custom BeautyControlView type, so the view with this id must be that class
    // or a subclass.
    target.mFaceunityControlView = Utils.findRequiredViewAsType(source, R.id.faceunity_control, "field 'mFaceunityControlView'", BeautyControlView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.linTip = Utils.findRequiredViewAsType(source, R.id.lin_tip, "field 'linTip'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AvChatActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.largeSizePreview = null;
    target.largeSizePreviewCoverImg = null;
    target.flLargeSurface = null;
    target.flControlShow = null;
    target.flLiveGiftGif = null;
    target.flLiveGiftPlay = null;
    target.flLiveMsg = null;
    target.flTopPanel = null;
    target.flBottomButtons = null;
    target.flLiveSendMsg = null;
    target.flControlLayout = null;
    target.smallSizePreview = null;
    target.smallSizePreviewCoverImg = null;
    target.flSmallSurface = null;
    target.rlRootView = null;
    target.mFaceunityControlView = null;
    target.tvTip = null;
    target.ivClose = null;
    target.linTip = null;
  }
}
