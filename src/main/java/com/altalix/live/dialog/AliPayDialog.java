/*
 * Shows a centered two-button dialog bound with ButterKnife: the cancel button dismisses it, and
 * the confirm button opens a fixed web address through an ACTION_VIEW intent while leaving the
 * dialog showing.
 */
package com.altalix.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.altalix.live.R;

public class AliPayDialog extends Dialog {

    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.tv_config)
    TextView tv_config;

    /**
     * Holds the Unbinder returned by ButterKnife.bind for this dialog's views.
     */
    private Unbinder bind;
    private final Activity context1;

    public AliPayDialog(Activity context) {
        super(context, R.style.ClearMsgDialogStyle);
        context1 = context;
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(context1).inflate(R.layout.ali_pay_dialog, null);
        setContentView(inflate);
        // Binding after setContentView attaches the debounced click listeners from
        // AliPayDialog_ViewBinding, which send taps on both buttons to onViewClicked.
        bind = ButterKnife.bind(this, inflate);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.CENTER);
        }
    }

    @OnClick({R.id.tv_cancle, R.id.tv_config})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_config:
                // Any installed app that handles this address may open it; the dialog is not
                // dismissed, so it is still showing when the user returns.
                Uri uri = Uri.parse("https://d.alipay.com");
                context1.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
        }
    }
}
