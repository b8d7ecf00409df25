/*
 * Connects HeadImageDialog's annotated fields and its onViewClicked handler to views found under a
 * source view, and undoes that in unbind. Each of the three text rows is stored in a dialog field
 * and also given a debouncing click listener that forwards to onViewClicked. lin is only stored.
 * The three clickable views are also kept here, so their listeners can still be removed after the
 * dialog's fields are cleared.
 */
package com.altalix.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class HeadImageDialog_ViewBinding implements Unbinder {
  private HeadImageDialog target;

  private android.view.View takePhotoView;

  private android.view.View selectAlbumView;

  private android.view.View cancleView;

  public HeadImageDialog_ViewBinding(HeadImageDialog target) {
    // This path searches the window's decor view, so the dialog's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public HeadImageDialog_ViewBinding(final HeadImageDialog target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws during construction, naming the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "field 'tv_take_photo' and method 'onViewClicked'");
    target.tv_take_photo = Utils.castView(view, R.id.tv_take_photo, "field 'tv_take_photo'", TextView.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_album, "field 'tv_select_album' and method 'onViewClicked'");
    target.tv_select_album = Utils.castView(view, R.id.tv_select_album, "field 'tv_select_album'", TextView.class);
    selectAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onViewClicked'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lin gets no listener, so unbind only has to clear its field.
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HeadImageDialog target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_take_photo = null;
    target.tv_select_album = null;
    target.tv_cancle = null;
    target.lin = null;

    // Listener removal uses these kept references, since the dialog's fields were set to null just
    // above.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    selectAlbumView.setOnClickListener(null);
    selectAlbumView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
  }
}
