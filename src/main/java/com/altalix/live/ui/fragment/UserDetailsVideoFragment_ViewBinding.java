/*
 * ButterKnife binding that, when the layout is bound, assigns the refresh layout, the recycler
 * view and the empty-state container of UserDetailsVideoFragment from the inflated view. unbind
 * clears those fields again. findRequiredViewAsType fails if an id is missing or its view has the
 * wrong type.
 */
package com.altalix.live.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserDetailsVideoFragment_ViewBinding implements Unbinder {
	private UserDetailsVideoFragment target;

	@UiThread
	public UserDetailsVideoFragment_ViewBinding(UserDetailsVideoFragment target, View source) {
		this.target = target;

		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
		target.ll_kong = Utils.findRequiredViewAsType(source, R.id.ll_kong, "field 'll_kong'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		UserDetailsVideoFragment target = this.target;
		// A second unbind throws, because the target reference is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.refreshLayout = null;
		target.mRecyclerview = null;
		target.ll_kong = null;
	}
}
