/*
 * Asks the user to confirm a payment check, with a confirm button and a cancel button. Confirm
 * calls the registered CheckPaymentOnClick and only then dismisses, so the listener runs while the
 * dialog is still showing; cancel only dismisses. The message comes from the layout and is
 * centered here.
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

import com.altalix.live.R;

public class CheckPayMentDialog extends Dialog implements View.OnClickListener {
    private final Context contexts;

    public CheckPayMentDialog(Context context) {
        super(context, R.style.ClearMsgDialogStyle);
        this.contexts = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(contexts).inflate(R.layout.check_payment_dialog, null);
        setContentView(view);
        TextView tv_text = view.findViewById(R.id.tv_text);
        TextView tv_config = view.findViewById(R.id.tv_config);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_config.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        tv_text.setGravity(Gravity.CENTER);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_config:
                // Callback before dismiss, the reverse of BuyVipDialog's order;
                // onCheckPaymentOnClick must have been called before this tap.
                checkPaymentOnClick.onCheckPay();
                dismiss();
                break;
        }
    }

    public void onCheckPaymentOnClick(CheckPaymentOnClick checkPaymentOnClick) {
        this.checkPaymentOnClick = checkPaymentOnClick;
    }

    /**
     * Declared after its setter; it stays null until onCheckPaymentOnClick is called.
     */
    private CheckPaymentOnClick checkPaymentOnClick;

    public interface CheckPaymentOnClick {
        void onCheckPay();
    }
}
