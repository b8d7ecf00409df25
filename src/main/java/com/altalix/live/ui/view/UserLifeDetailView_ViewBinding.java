/*
 * Binds UserLifeDetailView's widgets from a source hierarchy into its fields. Clicks on three of
 * them, the head image, ll_fabulous and tv_life_deleted, go to the target's onViewClicked, which
 * receives the clicked view so a single handler can branch on it. Those three views are also kept
 * in fields so unbind can remove their listeners. Every lookup is required, so a missing id or a
 * wrong widget class fails while the constructor runs. unbind may be called only once.
 */
package com.altalix.live.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class UserLifeDetailView_ViewBinding implements Unbinder {
    private UserLifeDetailView target;

    /**
     * Holds the head image view only so unbind can detach its click listener.
     */
    private View view2131296556;

    /**
     * Holds ll_fabulous for the same listener removal in unbind.
     */
    private View view2131296853;

    /**
     * Holds tv_life_deleted for the same listener removal in unbind.
     */
    private View view2131299399;

    public UserLifeDetailView_ViewBinding(UserLifeDetailView target) {
        this(target, target);
    }

    public UserLifeDetailView_ViewBinding(UserLifeDetailView target, View source) {
        this.target = target;

        View view;
        // Clickable views are first found as plain View and then cast. This lets the same
        // reference be stored for listener removal, and the error message names both the field and
        // the method.
        view = Utils.findRequiredView(source, R.id.iv_life_head_image, "field 'iv_life_head_image' and method 'onViewClicked'");
        target.iv_life_head_image = Utils.castView(view, R.id.iv_life_head_image, "field 'iv_life_head_image'", ImageView.class);
        view2131296556 = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while a previous one
        // is still being handled, so a fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The remaining fields are lookup-only; clicks on them are not routed by this binding.
        target.rv_life_item_recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_life_item_recyclerView, "field 'rv_life_item_recyclerView'", RecyclerView.class);
        target.iv_life_fabulous = Utils.findRequiredViewAsType(source, R.id.iv_life_fabulous, "field 'iv_life_fabulous'", ImageView.class);
        target.iv_life_talks = Utils.findRequiredViewAsType(source, R.id.iv_life_talks, "field 'iv_life_talks'", ImageView.class);
        target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
        target.tv_life_nickname = Utils.findRequiredViewAsType(source, R.id.tv_life_nickname, "field 'tv_life_nickname'", TextView.class);
        target.tv_life_time = Utils.findRequiredViewAsType(source, R.id.tv_life_time, "field 'tv_life_time'", TextView.class);
        target.tv_life_talks_num = Utils.findRequiredViewAsType(source, R.id.tv_life_talks_num, "field 'tv_life_talks_num'", TextView.class);
        target.tv_life_fabulous_num = Utils.findRequiredViewAsType(source, R.id.tv_life_fabulous_num, "field 'tv_life_fabulous_num'", TextView.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        target.fm_life_framelayout = Utils.findRequiredViewAsType(source, R.id.fm_life_framelayout, "field 'fm_life_framelayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_fabulous, "field 'll_fabulous' and method 'onViewClicked'");
        target.ll_fabulous = Utils.castView(view, R.id.ll_fabulous, "field 'll_fabulous'", LinearLayout.class);
        view2131296853 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ll_talks = Utils.findRequiredViewAsType(source, R.id.ll_talks, "field 'll_talks'", LinearLayout.class);
        // tv_level is looked up as an ImageView, so the layout must hold an ImageView under that
        // id or binding fails.
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_life_deleted, "field 'tv_life_deleted' and method 'onViewClicked'");
        target.tv_life_deleted = Utils.castView(view, R.id.tv_life_deleted, "field 'tv_life_deleted'", TextView.class);
        view2131299399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    }

    @Override
    public void unbind() {
        UserLifeDetailView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so a repeated unbind hits the guard above and
        // throws.
        this.target = null;

        target.iv_life_head_image = null;
        target.rv_life_item_recyclerView = null;
        target.iv_life_fabulous = null;
        target.iv_life_talks = null;
        target.iv_vip = null;
        target.tv_life_nickname = null;
        target.tv_life_time = null;
        target.tv_life_talks_num = null;
        target.tv_life_fabulous_num = null;
        target.lin = null;
        target.fm_life_framelayout = null;
        target.ll_fabulous = null;
        target.ll_talks = null;
        target.tv_level = null;
        target.tv_life_deleted = null;
        target.tv_state = null;

        // Removing the anonymous listeners drops their captured reference to target. The fields
        // are then nulled so this binding holds no views.
        view2131296556.setOnClickListener(null);
        view2131296556 = null;
        view2131296853.setOnClickListener(null);
        view2131296853 = null;
        view2131299399.setOnClickListener(null);
        view2131299399 = null;
    }
}
