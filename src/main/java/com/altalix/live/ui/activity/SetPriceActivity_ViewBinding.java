/*
 * Binds SetPriceActivity's title, price labels and price rows to a root view, and releases them in
 * unbind. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each required id, casts it to the field's type and assigns it to the
 * target. The back button and the three price rows also get a debouncing listener that calls
 * onViewClicked. Those four clickable views are also kept in fields of this class, so unbind can
 * remove their listeners after it has nulled every field on the target, and a second unbind
 * throws.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class SetPriceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; a null here marks the binding as
   * already cleared.
   */
  private SetPriceActivity target;

  private View viewTitleBack;

  private View viewLinVideoPrise;

  private View viewLinMsgPrice;

  private View viewLinAudioPrice;

  public SetPriceActivity_ViewBinding(SetPriceActivity target) {
    // The decor view is the window's root, so lookups search the whole layout set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  public SetPriceActivity_ViewBinding(final SetPriceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView.
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    viewTitleBack = view;
    // Taps that repeat before the first one is handled are ignored; the rest reach onViewClicked
    // with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain labels take no listener, so they are looked up and typed in a single call.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_msg_prise = Utils.findRequiredViewAsType(source, R.id.tv_msg_prise, "field 'tv_msg_prise'", TextView.class);
    target.tv_video_prise = Utils.findRequiredViewAsType(source, R.id.tv_video_prise, "field 'tv_video_prise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_video_prise, "field 'lin_video_prise' and method 'onViewClicked'");
    target.lin_video_prise = Utils.castView(view, R.id.lin_video_prise, "field 'lin_video_prise'", LinearLayout.class);
    viewLinVideoPrise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_msg_price, "field 'lin_msg_price' and method 'onViewClicked'");
    target.lin_msg_price = Utils.castView(view, R.id.lin_msg_price, "field 'lin_msg_price'", LinearLayout.class);
    viewLinMsgPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_audio_price, "field 'lin_audio_price' and method 'onViewClicked'");
    target.lin_audio_price = Utils.castView(view, R.id.lin_audio_price, "field 'lin_audio_price'", LinearLayout.class);
    viewLinAudioPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The audio label is bound last, after the rows, but unbind still clears it with the other
    // fields.
    target.tv_audio_prise = Utils.findRequiredViewAsType(source, R.id.tv_audio_prise, "field 'tv_audio_prise'", TextView.class);
  }

  @Override
  public void unbind() {
    SetPriceActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_back = null;
    target.tv_title = null;
    target.tv_msg_prise = null;
    target.tv_video_prise = null;
    target.lin_video_prise = null;
    target.lin_msg_price = null;
    target.lin_audio_price = null;
    target.tv_audio_prise = null;

    // Listeners are removed from the stored views, not from the target fields, because those were
    // already set to null above.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewLinVideoPrise.setOnClickListener(null);
    viewLinVideoPrise = null;
    viewLinMsgPrice.setOnClickListener(null);
    viewLinMsgPrice = null;
    viewLinAudioPrice.setOnClickListener(null);
    viewLinAudioPrice = null;
  }
}
