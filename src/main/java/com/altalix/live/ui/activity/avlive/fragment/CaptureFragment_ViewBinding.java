/*
 * Binds the capture fragment's live-type list, its layout, the PK container and the other-audio
 * image view from a root view. Clicks on that image view and on the agreement button go to the
 * fragment's onViewClicked. Both clicked views are kept in fields so unbind can detach their
 * listeners after clearing the fragment's fields, and unbind may run only once.
 */
package com.altalix.live.ui.activity.avlive.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class CaptureFragment_ViewBinding implements Unbinder {
  private CaptureFragment target;

  private View ivBtnOtherAudioView;

  private View tvBtnAgreementView;

  public CaptureFragment_ViewBinding(final CaptureFragment target, View source) {
    this.target = target;

    target.recyclerViewLiveType = Utils.findRequiredViewAsType(source, R.id.recycler_view_live_type, "field 'recyclerViewLiveType'", RecyclerView.class);
    target.llLiveTypeLayout = Utils.findRequiredViewAsType(source, R.id.ll_live_type_layout, "field 'llLiveTypeLayout'", LinearLayout.class);
    View view;
    // The view is looked up as a plain View first because it is both cast into the fragment field
    // and kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_btn_other_audio_view, "field 'ivVtnOtherAudioView' and method 'onViewClicked'");
    target.ivVtnOtherAudioView = Utils.castView(view, R.id.iv_btn_other_audio_view, "field 'ivVtnOtherAudioView'", ImageView.class);
    ivBtnOtherAudioView = view;
    // Debounced listener, so rapid repeated taps are not all passed on; both buttons share
    // onViewClicked, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flPkViewLayout = Utils.findRequiredViewAsType(source, R.id.fl_pk_view_layout, "field 'flPkViewLayout'", FrameLayout.class);
    // The agreement button only gets a click handler; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.tv_btn_agreement, "method 'onViewClicked'");
    tvBtnAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CaptureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewLiveType = null;
    target.llLiveTypeLayout = null;
    target.ivVtnOtherAudioView = null;
    target.flPkViewLayout = null;

    ivBtnOtherAudioView.setOnClickListener(null);
    ivBtnOtherAudioView = null;
    tvBtnAgreementView.setOnClickListener(null);
    tvBtnAgreementView = null;
  }
}
