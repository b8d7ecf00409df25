/*
 * Looks up TaskActivity's seven views by id in the given root, type-checks each and assigns it to
 * the matching field; unbind nulls them again. Only fields are bound, with no listeners, so the
 * activity attaches its own click handlers once binding is done.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class TaskActivity_ViewBinding implements Unbinder {
	private TaskActivity target;

	public TaskActivity_ViewBinding(TaskActivity target) {
		// Searches from the window's decor view, so the activity's content view must already be
		// set or the required lookups throw.
		this(target, target.getWindow().getDecorView());
	}

	public TaskActivity_ViewBinding(TaskActivity target, View source) {
		this.target = target;

		target.iv_title_back = Utils.findRequiredViewAsType(source,  R.id.iv_title_back, "field 'iv_title_back'", ImageView.class); 
		target.tv_title = Utils.findRequiredViewAsType(source,  R.id.tv_title, "field 'tv_title'", TextView.class); 
		target.lin_daily = Utils.findRequiredViewAsType(source,  R.id.lin_daily, "field 'lin_daily'", LinearLayout.class); 
		target.lin_newbie = Utils.findRequiredViewAsType(source,  R.id.lin_newbie, "field 'lin_newbie'", LinearLayout.class); 
		target.rv_newbie = Utils.findRequiredViewAsType(source,  R.id.rv_newbie, "field 'rv_newbie'", RecyclerView.class); 
		target.rv_daily = Utils.findRequiredViewAsType(source,  R.id.rv_daily, "field 'rv_daily'", RecyclerView.class); 
		target.tv_title_right = Utils.findRequiredViewAsType(source,  R.id.tv_title_right, "field 'tv_title_right'", TextView.class); 
	}

	@Override
	public void unbind() {
		TaskActivity target = this.target;
		// The guard makes unbind work once; the target is nulled before the fields, so a second
		// call always throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iv_title_back = null;
		target.tv_title = null;
		target.lin_daily = null;
		target.lin_newbie = null;
		target.rv_newbie = null;
		target.rv_daily = null;
		target.tv_title_right = null;

	}
}
