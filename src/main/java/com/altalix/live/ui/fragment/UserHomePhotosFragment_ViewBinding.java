/*
 * ButterKnife binding that assigns the image view of UserHomePhotosFragment from the inflated
 * layout and sets it back to null on unbind.
 */
package com.altalix.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class UserHomePhotosFragment_ViewBinding implements Unbinder {
	private UserHomePhotosFragment target;

	@UiThread
	public UserHomePhotosFragment_ViewBinding(UserHomePhotosFragment target, View source) {
		this.target = target;

		target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		UserHomePhotosFragment target = this.target;
		// Calling unbind twice throws, because the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.image = null;
	}
}
