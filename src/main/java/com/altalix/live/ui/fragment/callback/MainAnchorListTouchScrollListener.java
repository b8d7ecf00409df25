/*
 * Two no-argument callbacks: one shows a view and the other hides it.
 */
package com.altalix.live.ui.fragment.callback;

/**
 * 首页手指滑动状态
 */
public interface MainAnchorListTouchScrollListener
{

	void onShowView();

	void onHideView();
}
