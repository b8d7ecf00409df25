/*
 * Binds a TabHomeP2PClassifyFragment to views under a layout root. The constructor looks up each
 * required view by resource id, casts it to its expected type and stores it in the fragment's
 * matching field. It also sends clicks on the three title icons to the fragment's onViewClicked.
 * unbind undoes this by nulling those fields and detaching the listeners, and it works only once
 * per binding.
 */
package com.altalix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.altalix.live.R;
import com.altalix.live.ui.view.tabview.CustomPagerIndicator;

public class TabHomeP2PClassifyFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind, which uses null to mean the bindings are
     * already cleared.
     */
    private TabHomeP2PClassifyFragment target;

    /**
     * These three keep the clickable views so that unbind can still reach them to remove their
     * listeners after the fragment's fields are nulled.
     */
    private View view2131231307;
    private View view2131231308;
    private View view2131231309;

    public TabHomeP2PClassifyFragment_ViewBinding(final TabHomeP2PClassifyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_title_dynamic, "field 'search' and method 'onViewClicked'");
        target.search = Utils.castView(view, R.id.iv_title_dynamic, "field 'search'", ImageView.class);
        view2131231307 = view;
        // The debouncing listener drops clicks that follow an accepted one too closely, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three icons share this handler, and p0 is the clicked view.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title_ranking, "field 'iv_title_ranking' and method 'onViewClicked'");
        target.iv_title_ranking = Utils.castView(view, R.id.iv_title_ranking, "field 'iv_title_ranking'", ImageView.class);
        view2131231308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'iv_title_right' and method 'onViewClicked'");
        target.iv_title_right = Utils.castView(view, R.id.iv_title_right, "field 'iv_title_right'", ImageView.class);
        view2131231309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views have no click handlers, so each is found and cast in one step and no
        // reference is kept here.
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.dynamicPagerIndicator = Utils.findRequiredViewAsType(source, R.id.dynamicIndicator, "field 'dynamicPagerIndicator'", CustomPagerIndicator.class);
        target.tv_tab_nor = Utils.findRequiredViewAsType(source, R.id.tv_tab_nor, "field 'tv_tab_nor'", TextView.class);
        target.tv_online_task = Utils.findRequiredViewAsType(source, R.id.tv_online_task, "field 'tv_online_task'", TextView.class);
        target.iv_btn_ask_char = Utils.findRequiredViewAsType(source, R.id.iv_btn_ask_char, "field 'iv_btn_ask_char'", ImageView.class);
        target.lin_top_view = Utils.findRequiredViewAsType(source, R.id.lin_top_view, "field 'lin_top_view'", RelativeLayout.class);
        target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        TabHomeP2PClassifyFragment target = this.target;
        // A second call throws here instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search = null;
        target.iv_title_ranking = null;
        target.iv_title_right = null;
        target.frameLayout = null;
        target.dynamicPagerIndicator = null;
        target.tv_tab_nor = null;
        target.tv_online_task = null;
        target.iv_btn_ask_char = null;
        target.lin_top_view = null;
        target.barlayout = null;
        target.toolbar = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // keeping it reachable.
        view2131231307.setOnClickListener(null);
        view2131231307 = null;
        view2131231308.setOnClickListener(null);
        view2131231308 = null;
        view2131231309.setOnClickListener(null);
        view2131231309 = null;
    }
}
