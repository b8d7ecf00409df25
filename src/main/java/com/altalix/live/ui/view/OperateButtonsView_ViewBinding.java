/*
 * Wires OperateButtonsView to its layout. The constructor finds each required view, stores it in
 * the target's fields and attaches click listeners that forward to onViewClicked; unbind reverses
 * all of it. The clickable views are also kept here so their listeners can be removed, including
 * the gift button, which has no field on the target.
 */
package com.altalix.live.ui.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.suke.widget.SwitchButton;

public class OperateButtonsView_ViewBinding implements Unbinder {
    private OperateButtonsView target;
    private View ivMsgView;
    private View ivMeiyanView;
    private View ivMicView;
    private View ivCrameView;
    private View ivGiftView;

    public OperateButtonsView_ViewBinding(OperateButtonsView target) {
        // Uses the view itself as the root to search, matching ButterKnife.bind(this) in
        // onBaseInit.
        this(target, target);
    }

    public OperateButtonsView_ViewBinding(OperateButtonsView target, View source) {
        this.target = target;

        View view;
        // Throws with a message naming the field and method if the layout lacks this id, so a
        // renamed id fails at bind time rather than as a later null.
        view = Utils.findRequiredView(source, R.id.iv_msg, "field 'iv_msg' and method 'onViewClicked'");
        target.iv_msg = Utils.castView(view, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
        ivMsgView = view;
        // ButterKnife's debouncing listener drops a click that lands before the re-enable posted
        // by an earlier click has run, before the panel's own gift throttle is even reached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The blur switch gets only a field; its change listener is set by the view itself.
        target.slBtnBlur = Utils.findRequiredViewAsType(source, R.id.sl_btn_blur, "field 'slBtnBlur'", SwitchButton.class);

        view = Utils.findRequiredView(source, R.id.iv_meiyan, "field 'iv_meiyan' and method 'onViewClicked'");
        target.iv_meiyan = Utils.castView(view, R.id.iv_meiyan, "field 'iv_meiyan'", ImageView.class);
        ivMeiyanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_mic, "field 'ivMic' and method 'onViewClicked'");
        target.ivMic = Utils.castView(view, R.id.iv_mic, "field 'ivMic'", ImageView.class);
        ivMicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_creame, "field 'iv_creame' and method 'onViewClicked'");
        target.iv_creame = Utils.castView(view, R.id.iv_creame, "field 'iv_creame'", ImageView.class);
        ivCrameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The gift button is bound for clicks only, so the view reaches it through onViewClicked
        // and never through a field.
        view = Utils.findRequiredView(source, R.id.iv_gift, "method 'onViewClicked'");
        ivGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OperateButtonsView target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_msg = null;
        target.slBtnBlur = null;
        target.iv_meiyan = null;
        target.ivMic = null;
        target.iv_creame = null;

        // Removing the listeners drops their references to the target, so the view can be
        // collected after unbinding.
        ivMsgView.setOnClickListener(null);
        ivMsgView = null;
        ivMeiyanView.setOnClickListener(null);
        ivMeiyanView = null;
        ivMicView.setOnClickListener(null);
        ivMicView = null;
        ivCrameView.setOnClickListener(null);
        ivCrameView = null;
        ivGiftView.setOnClickListener(null);
        ivGiftView = null;
    }
}
