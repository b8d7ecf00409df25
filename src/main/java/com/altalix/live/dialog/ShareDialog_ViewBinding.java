/*
 * Connects ShareDialog's annotated fields to views under a given root and routes their clicks to
 * onViewClicked; ButterKnife.bind(this, view) in ShareDialog reaches the two-argument constructor
 * with the inflated content view. Each required lookup throws, naming the field, if the id is
 * absent or the view has another type. The six clickable views are kept in their own fields so
 * unbind can detach their listeners after clearing the dialog's view fields. unbind may run only
 * once.
 */
package com.altalix.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class ShareDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ShareDialog target;

    /**
     * Kept only so unbind can remove the click listeners; bt_share has no field in ShareDialog, so
     * btShareView is the only reference to that button.
     */
    private View ivDialogCloseView;
    private View ivWechatView;
    private View ivPyqView;
    private View ivQqView;
    private View ivLinkView;
    private View btShareView;

    /**
     * Uses the dialog window's decor view as the root, so the content view must already be set
     * when this runs.
     */
    public ShareDialog_ViewBinding(ShareDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareDialog_ViewBinding(final ShareDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'iv_dialog_close' and method 'onViewClicked'");
        target.iv_dialog_close = Utils.castView(view, R.id.iv_dialog_close, "field 'iv_dialog_close'", ImageView.class);
        ivDialogCloseView = view;
        // The debouncing listener lets a quick double tap reach onViewClicked only once, so one
        // tap cannot start two shares or saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are only looked up and cast in one step.
        target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
        target.tv_invitation_code = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tv_invitation_code'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_wecaht, "field 'iv_wecaht' and method 'onViewClicked'");
        target.iv_wecaht = Utils.castView(view, R.id.iv_wecaht, "field 'iv_wecaht'", TextView.class);
        ivWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pyq, "field 'iv_pyq' and method 'onViewClicked'");
        target.iv_pyq = Utils.castView(view, R.id.iv_pyq, "field 'iv_pyq'", TextView.class);
        ivPyqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qq, "field 'iv_qq' and method 'onViewClicked'");
        target.iv_qq = Utils.castView(view, R.id.iv_qq, "field 'iv_qq'", TextView.class);
        ivQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_link, "field 'iv_link' and method 'onViewClicked'");
        target.iv_link = Utils.castView(view, R.id.iv_link, "field 'iv_link'", TextView.class);
        ivLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.rlTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rlTitleLayout'", RelativeLayout.class);
        target.llContractLayout = Utils.findRequiredViewAsType(source, R.id.ll_contract_layout, "field 'llContractLayout'", LinearLayout.class);
        // Only a listener is attached here because the dialog declares no field for this button.
        view = Utils.findRequiredView(source, R.id.bt_share, "method 'onViewClicked'");
        btShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShareDialog target = this.target;
        // A second call throws rather than running again, because the first call already nulled
        // target and the stored views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_dialog_close = null;
        target.iv_qr_code = null;
        target.tv_invitation_code = null;
        target.iv_wecaht = null;
        target.iv_pyq = null;
        target.iv_qq = null;
        target.iv_link = null;
        target.tv_title = null;
        target.tv_content = null;
        target.rlTitleLayout = null;
        target.llContractLayout = null;

        // Removing each listener drops the anonymous listener's reference back to the dialog.
        ivDialogCloseView.setOnClickListener(null);
        ivDialogCloseView = null;
        ivWechatView.setOnClickListener(null);
        ivWechatView = null;
        ivPyqView.setOnClickListener(null);
        ivPyqView = null;
        ivQqView.setOnClickListener(null);
        ivQqView = null;
        ivLinkView.setOnClickListener(null);
        ivLinkView = null;
        btShareView.setOnClickListener(null);
        btShareView = null;
    }
}
