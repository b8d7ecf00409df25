/*
 * Shows a centered dialog with a confirm text and a cancel text. Confirm closes the dialog, starts
 * RechargeActivity and then notifies an optional RechargeCallback; cancel only closes it.
 * ButterKnife wires the views and clicks in the constructor, so the click handler works as soon as
 * the object exists, and setRechargeListner only has to be called before the confirm tap.
 */
package com.altalix.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.altalix.live.R;
import com.altalix.live.ui.activity.RechargeActivity;

public class MgsRechargeDialog extends Dialog {
    @BindView(R.id.tv_config)
    TextView tv_config;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;

    /**
     * May stay null; confirm then only dismisses and starts the activity.
     */
    private RechargeCallback recharge;
    private final Context context;

    public MgsRechargeDialog(Context context) {
        super(context, R.style.ClearMsgDialogStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with a null parent, so the layout root's own layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.mgs_recharge_dialog, null);
        setContentView(view);
        // Binding must follow setContentView so ButterKnife finds tv_config and tv_cancle in the
        // inflated view and routes both to onViewClicked.
        ButterKnife.bind(this, view);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
        }

    }

    @OnClick({R.id.tv_config, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_config:
                dismiss();
                ActivityUtils.startActivity(RechargeActivity.class);
                // The callback runs last, after dismiss and the activity start have been
                // requested.
                if (recharge != null) recharge.goRecharge();
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }

    public void setRechargeListner(RechargeCallback rechargeListner) {
        this.recharge = rechargeListner;
    }

    public interface RechargeCallback {
        void goRecharge();
    }
}
