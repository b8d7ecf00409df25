/*
 * Shows a small centered tip with the given text and two buttons. Cancel only closes it; confirm
 * closes it and then calls the OnClick registered through onVipOnClick.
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

public class VipTipDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private OnClick onClick;

    public VipTipDialog(Context context,String text) {
        super(context, R.style.VipStyle);
        this.context = context;
        initView(text);
    }

    private void initView(String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.vip_tip_dialog, null);
        setContentView(view);
        TextView viptip = view.findViewById(R.id.tv_text);
        viptip.setText(text);
        view.findViewById(R.id.tv_config).setOnClickListener(this);
        view.findViewById(R.id.tv_cancle).setOnClickListener(this);

        // 设置宽度
        Window window = this.getWindow();
        if (null != window) {

            WindowManager.LayoutParams params = window.getAttributes();
            // Width wraps the content here, unlike the full-width dialogs in this package.
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_config:
                // Dismiss runs first, then the registered callback; onVipOnClick has to be called
                // before the confirm button is tapped.
                dismiss();
                onClick.show();
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
            default:
                break;
        }
    }
    public void  onVipOnClick(OnClick onClick){
        this.onClick=onClick;
    }
    public interface OnClick{
        void show();
    }
}
