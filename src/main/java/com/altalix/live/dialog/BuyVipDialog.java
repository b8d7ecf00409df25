/*
 * Asks the user to open a VIP membership, with a caller-supplied message and two buttons. Cancel
 * just closes. Confirm closes and then calls the BuyVipOnClick registered through onBuyVipOnClick,
 * so that registration has to happen before the user can tap confirm. The window wraps its content
 * in both directions and is centered.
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

/*
* 开通vip
* */
public class BuyVipDialog extends Dialog implements View.OnClickListener {
    private final Context contexts;
    private  BuyVipOnClick onBuyVipOnClick;

    public BuyVipDialog(Context context, String text) {
        super(context, R.style.VipStyle);
        this.contexts = context;
        initView(text);
    }

    private void initView(String info) {
        View view = LayoutInflater.from(contexts).inflate(R.layout.buy_vip_dialog, null);
        setContentView(view);
        TextView tv_text = view.findViewById(R.id.tv_text);
        TextView tv_config = view.findViewById(R.id.tv_config);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_text.setText(info);
        tv_config.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        tv_text.setGravity(Gravity.CENTER);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Unlike the full-width sibling dialogs, this one wraps its width too, so the layout
            // decides how wide it is.
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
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
                dismiss();
                // The listener is required here. It runs after dismiss, so buy starts with this
                // dialog already dismissed.
                onBuyVipOnClick.buy();
                break;
        }
    }

    public void onBuyVipOnClick(BuyVipOnClick onBuyVipOnClick){
        this.onBuyVipOnClick = onBuyVipOnClick;
    }
    public interface BuyVipOnClick{
        void buy();
    }
}
