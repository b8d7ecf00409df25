/*
 * Looks up TagDetailsActivity's four views by id in the given root, checks each view's type and
 * assigns it to the matching field; unbind later nulls those fields. No click listeners are set
 * here, so nothing besides the fields and the target needs clearing.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class TagDetailsActivity_ViewBinding implements Unbinder {
	private TagDetailsActivity target;

	public TagDetailsActivity_ViewBinding(TagDetailsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public TagDetailsActivity_ViewBinding(TagDetailsActivity target, View source) {
		this.target = target;

		target.recyclerview_tag = Utils.findRequiredViewAsType(source,  R.id.recyclerview_tag, "field 'recyclerview_tag'", RecyclerView.class); 
		target.iv_title_back = Utils.findRequiredViewAsType(source,  R.id.iv_title_back, "field 'iv_title_back'", ImageView.class); 
		target.tv_title = Utils.findRequiredViewAsType(source,  R.id.tv_title, "field 'tv_title'", TextView.class); 
		target.tv_title_right = Utils.findRequiredViewAsType(source,  R.id.tv_title_right, "field 'tv_title_right'", TextView.class); 
	}

	@Override
	public void unbind() {
		TagDetailsActivity target = this.target;
		// Copying and then nulling the target makes unbind work once: a second call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerview_tag = null;
		target.iv_title_back = null;
		target.tv_title = null;
		target.tv_title_right = null;

	}
}
