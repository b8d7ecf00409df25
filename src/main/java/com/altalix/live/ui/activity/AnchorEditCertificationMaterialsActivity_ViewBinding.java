/*
 * Binds the views of the anchor certification materials screen into an
 * AnchorEditCertificationMaterialsActivity and later releases them. The constructor finds each
 * view under a source root and stores it in the activity's field. For the eleven clickable rows
 * and buttons, it also attaches a listener that forwards to target.onViewClicked and keeps the
 * view in a private field. unbind reverses this: it nulls the activity's fields, then detaches
 * those listeners through the privately held views, and it may run only once.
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

public class AnchorEditCertificationMaterialsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets this to null, and that null is how a second unbind call is
     * detected.
     */
    private AnchorEditCertificationMaterialsActivity target;

    /**
     * Searches from the activity window's decor view, so every id below must already be in the
     * activity's content hierarchy, which means the layout has to be set first.
     */
    public AnchorEditCertificationMaterialsActivity_ViewBinding(AnchorEditCertificationMaterialsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root view, so the views can be resolved inside any hierarchy that
     * holds these ids. Each lookup fails fast if its id is missing or has the wrong type.
     */
    public AnchorEditCertificationMaterialsActivity_ViewBinding(final AnchorEditCertificationMaterialsActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the found view just long enough to cast it,
        // keep it for unbind and attach the listener.
        View view;
        // findRequiredView throws IllegalStateException quoting this description when the id is
        // missing, so a layout that drops the back button fails here rather than with a later null
        // pointer.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
        target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
        // The binding keeps its own reference because unbind nulls target.iv_title_back before it
        // removes this listener.
        view2131231307 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a double tap calls onViewClicked once. The clicked view is passed on so the
        // activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views such as this title get no listener and therefore no private view
        // field.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // Same pattern as the back button; every clickable row below shares the single
        // onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onViewClicked'");
        target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
        view2131231219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_head_tip = Utils.findRequiredViewAsType(source, R.id.tv_head_tip, "field 'tv_head_tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_anchor_nick_name, "field 'lin_anchor_nick_name' and method 'onViewClicked'");
        target.lin_anchor_nick_name = Utils.castView(view, R.id.lin_anchor_nick_name, "field 'lin_anchor_nick_name'", LinearLayout.class);
        view2131231351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_anchor_sex, "field 'lin_anchor_sex' and method 'onViewClicked'");
        target.lin_anchor_sex = Utils.castView(view, R.id.lin_anchor_sex, "field 'lin_anchor_sex'", LinearLayout.class);
        view2131231352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_anchor_birthday, "field 'lin_anchor_birthday' and method 'onViewClicked'");
        target.lin_anchor_birthday = Utils.castView(view, R.id.lin_anchor_birthday, "field 'lin_anchor_birthday'", LinearLayout.class);
        view2131231347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_anchor_constellation, "field 'lin_anchor_constellation' and method 'onViewClicked'");
        target.lin_anchor_constellation = Utils.castView(view, R.id.lin_anchor_constellation, "field 'lin_anchor_constellation'", LinearLayout.class);
        view2131231349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_anchor_city, "field 'lin_anchor_city' and method 'onViewClicked'");
        target.lin_anchor_city = Utils.castView(view, R.id.lin_anchor_city, "field 'lin_anchor_city'", LinearLayout.class);
        view2131231348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_anchor_wx, "field 'lin_anchor_wx' and method 'onViewClicked'");
        target.lin_anchor_wx = Utils.castView(view, R.id.lin_anchor_wx, "field 'lin_anchor_wx'", LinearLayout.class);
        view2131231354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_anchor_identity, "field 'lin_anchor_identity' and method 'onViewClicked'");
        target.lin_anchor_identity = Utils.castView(view, R.id.lin_anchor_identity, "field 'lin_anchor_identity'", LinearLayout.class);
        view2131231350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_identity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_anchor_video, "field 'lin_anchor_video' and method 'onViewClicked'");
        target.lin_anchor_video = Utils.castView(view, R.id.lin_anchor_video, "field 'lin_anchor_video'", LinearLayout.class);
        view2131231353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
        // castView accepts any TextView, including subclasses, so the layout may use any such
        // widget for this agree control.
        view = Utils.findRequiredView(source, R.id.bt_agree, "field 'bt_agree' and method 'onViewClicked'");
        target.bt_agree = Utils.castView(view, R.id.bt_agree, "field 'bt_agree'", TextView.class);
        view2131230884 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the nulling below still reaches
        // the activity while the binding already counts as released.
        AnchorEditCertificationMaterialsActivity target = this.target;
        // A second unbind fails here instead of calling setOnClickListener on view fields that
        // were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all twenty-one bound fields so the activity keeps no view references once
        // unbound.
        target.iv_title_back = null;
        target.tv_title = null;
        target.iv_head = null;
        target.tv_head_tip = null;
        target.lin_anchor_nick_name = null;
        target.tv_nick_name = null;
        target.lin_anchor_sex = null;
        target.tv_sex = null;
        target.lin_anchor_birthday = null;
        target.tv_birthday = null;
        target.lin_anchor_constellation = null;
        target.tv_constellation = null;
        target.lin_anchor_city = null;
        target.tv_city = null;
        target.lin_anchor_wx = null;
        target.tv_wx = null;
        target.lin_anchor_identity = null;
        target.tv_identity = null;
        target.lin_anchor_video = null;
        target.tv_video = null;
        target.bt_agree = null;

        // Each listener captures the activity through target, so it is detached first and the view
        // reference is dropped after; the private field is the only handle left to the view at
        // this point.
        view2131231307.setOnClickListener(null);
        view2131231307 = null;
        view2131231219.setOnClickListener(null);
        view2131231219 = null;
        view2131231351.setOnClickListener(null);
        view2131231351 = null;
        view2131231352.setOnClickListener(null);
        view2131231352 = null;
        view2131231347.setOnClickListener(null);
        view2131231347 = null;
        view2131231349.setOnClickListener(null);
        view2131231349 = null;
        view2131231348.setOnClickListener(null);
        view2131231348 = null;
        view2131231354.setOnClickListener(null);
        view2131231354 = null;
        view2131231350.setOnClickListener(null);
        view2131231350 = null;
        view2131231353.setOnClickListener(null);
        view2131231353 = null;
        view2131230884.setOnClickListener(null);
        view2131230884 = null;
    }

    /**
     * Each of these eleven fields is set in the constructor and read only by unbind, which expects
     * none of them to be null.
     */
    private View view2131231307;

    private View view2131231219;

    private View view2131231351;

    private View view2131231352;

    private View view2131231347;

    private View view2131231349;

    private View view2131231348;

    private View view2131231354;

    private View view2131231350;

    private View view2131231353;

    private View view2131230884;

}
