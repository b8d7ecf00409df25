/*
 * Binds the camera view, the code text and the upload panel of CrameAnchorActivity by id when it
 * is constructed, and clears those fields in unbind. No click listeners are set. A second unbind
 * throws because the stored target is already null.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.altalix.live.ui.view.jcameraview.JCameraView;

public class CrameAnchorActivity_ViewBinding implements Unbinder {
  private CrameAnchorActivity target;

  public CrameAnchorActivity_ViewBinding(CrameAnchorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CrameAnchorActivity_ViewBinding(CrameAnchorActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from the layout or the
    // view has the wrong type.
    target.jCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
    target.tv_random = Utils.findRequiredViewAsType(source, R.id.tv_random, "field 'tv_random'", TextView.class);
    target.ll_take_video = Utils.findRequiredViewAsType(source, R.id.ll_take_video, "field 'll_take_video'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CrameAnchorActivity target = this.target;
    // A null target shows that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jCameraView = null;
    target.tv_random = null;
    target.ll_take_video = null;
  }
}
