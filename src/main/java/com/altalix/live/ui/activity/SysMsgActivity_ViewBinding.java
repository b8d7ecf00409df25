/*
 * Binds SysMsgActivity's views to its fields by id and sends taps on eight of them to the
 * activity's single onViewClicked handler. The constructor does every lookup and listener hookup
 * in one pass. The private view fields hold only the clickable views, so that unbind can later
 * detach their listeners. unbind works once: it clears the target reference, nulls every bound
 * field and removes each listener, and a second call throws.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SysMsgActivity_ViewBinding implements Unbinder {
	private SysMsgActivity target;
	/**
	 * These clickable views are kept only so unbind can call setOnClickListener(null) on them;
	 * bindings without a click handler need no such field.
	 */
	private View viewIvTitleBack;
	private View viewIvTitleRight;
	private View viewIvShowExpression;
	private View viewTvSend;
	private View viewIvMore;
	private View viewTvVideo;
	private View viewTvGifts;
	private View viewTvAudio;

	public SysMsgActivity_ViewBinding(SysMsgActivity target) {
		// Uses the window's decor view as the search root, so every id is looked up across the
		// whole activity layout; the content view must already be set or the required lookups
		// throw.
		this(target, target.getWindow().getDecorView());
	}

	public SysMsgActivity_ViewBinding(final SysMsgActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent from source, and the quoted description only
		// feeds that error message. castView then checks the same view's type and throws if it is
		// not an ImageView.
		view =  Utils.findRequiredView(source,  R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'"); 
		target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
		viewIvTitleBack = view;
		// Clicks pass through Butter Knife's debouncing listener, which drops rapid repeat clicks
		// before they reach onViewClicked; the handler tells the views apart by the clickedView
		// argument.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});

		view =  Utils.findRequiredView(source,  R.id.iv_title_right, "field 'iv_title_right' and method 'onViewClicked'"); 
		target.iv_title_right = Utils.castView(view, R.id.iv_title_right, "field 'iv_title_right'", ImageView.class);
		viewIvTitleRight = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});

		// Views with no click handler are looked up and cast in one call and need no stored
		// reference.
		target.mRecyclerView = Utils.findRequiredViewAsType(source,  R.id.rv_recyclerView, "field 'mRecyclerView'", RecyclerView.class); 
		target.tv_title = Utils.findRequiredViewAsType(source,  R.id.tv_title, "field 'tv_title'", TextView.class); 
		target.et_content = Utils.findRequiredViewAsType(source,  R.id.et_content, "field 'et_content'", EditText.class); 
		// Same pattern as the title buttons: look up, cast to ImageView, remember for unbind, then
		// attach the debounced click.
		view =  Utils.findRequiredView(source,  R.id.iv_show_expression, "field 'iv_show_expression' and method 'onViewClicked'"); 
		target.iv_show_expression = Utils.castView(view, R.id.iv_show_expression, "field 'iv_show_expression'", ImageView.class);
		viewIvShowExpression = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});

		view =  Utils.findRequiredView(source,  R.id.tv_send, "field 'tv_send' and method 'onViewClicked'"); 
		target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
		viewTvSend = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});

		target.emojiVp = Utils.findRequiredViewAsType(source,  R.id.emojiVp, "field 'emojiVp'", ViewPager.class); 
		target.emojiPoint = Utils.findRequiredViewAsType(source,  R.id.emojiPoint, "field 'emojiPoint'", LinearLayout.class); 
		target.emojiViewLayout = Utils.findRequiredViewAsType(source,  R.id.emojiViewLayout, "field 'emojiViewLayout'", LinearLayout.class); 
		target.refreshLayout = Utils.findRequiredViewAsType(source,  R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class); 
		view =  Utils.findRequiredView(source,  R.id.iv_more, "field 'iv_more' and method 'onViewClicked'"); 
		target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
		viewIvMore = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});

		view =  Utils.findRequiredView(source,  R.id.tv_video, "field 'tv_video' and method 'onViewClicked'"); 
		target.tv_video = Utils.castView(view, R.id.tv_video, "field 'tv_video'", TextView.class);
		viewTvVideo = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});

		view =  Utils.findRequiredView(source,  R.id.tv_gifts, "field 'tv_gifts' and method 'onViewClicked'"); 
		target.tv_gifts = Utils.castView(view, R.id.tv_gifts, "field 'tv_gifts'", TextView.class);
		viewTvGifts = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});

		view =  Utils.findRequiredView(source,  R.id.tv_audio, "field 'tv_audio' and method 'onViewClicked'"); 
		target.tv_audio = Utils.castView(view, R.id.tv_audio, "field 'tv_audio'", TextView.class);
		viewTvAudio = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});

		target.ll_more = Utils.findRequiredViewAsType(source,  R.id.ll_more, "field 'll_more'", LinearLayout.class); 
	}

	@Override
	public void unbind() {
		// The target is copied to a local and the field nulled first, so a repeated unbind hits
		// the guard and throws IllegalStateException instead of nulling the fields twice.
		SysMsgActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling each bound field drops the activity's references to its views after unbind.
		target.iv_title_back = null;
		target.iv_title_right = null;
		target.mRecyclerView = null;
		target.tv_title = null;
		target.et_content = null;
		target.iv_show_expression = null;
		target.tv_send = null;
		target.emojiVp = null;
		target.emojiPoint = null;
		target.emojiViewLayout = null;
		target.refreshLayout = null;
		target.iv_more = null;
		target.tv_video = null;
		target.tv_gifts = null;
		target.tv_audio = null;
		target.ll_more = null;

		// Each listener is removed before the stored view is dropped, because the anonymous
		// listeners capture target and would otherwise keep the activity reachable from the views.
		viewIvTitleBack.setOnClickListener(null);
		viewIvTitleBack = null;
		viewIvTitleRight.setOnClickListener(null);
		viewIvTitleRight = null;
		viewIvShowExpression.setOnClickListener(null);
		viewIvShowExpression = null;
		viewTvSend.setOnClickListener(null);
		viewTvSend = null;
		viewIvMore.setOnClickListener(null);
		viewIvMore = null;
		viewTvVideo.setOnClickListener(null);
		viewTvVideo = null;
		viewTvGifts.setOnClickListener(null);
		viewTvGifts = null;
		viewTvAudio.setOnClickListener(null);
		viewTvAudio = null;
	}
}
