/*
 * Prompts the user to turn on notifications, with an open button and a close icon. Open hands off
 * to NotifyUtils.openNoti and then dismisses; close only dismisses. However the dialog is closed,
 * the dialog removes itself from DialogManger under 8 once its window detaches.
 */
package com.altalix.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.altalix.live.R;
import com.altalix.live.utils.DialogManger;
import com.altalix.live.utils.NotifyUtils;

/*
* 判断有没有开启通知
* */
public class CheckNotifyDialog extends Dialog implements View.OnClickListener {
    private final Context contexts;

    public CheckNotifyDialog(Context context) {
        super(context, R.style.ClearMsgDialogStyle);
        this.contexts = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(contexts).inflate(R.layout.check_notity_dialog, null);
        setContentView(view);
        Button bt_open = view.findViewById(R.id.bt_open);
        ImageView iv_dialog_close = view.findViewById(R.id.iv_dialog_close);
        bt_open.setOnClickListener(this);
        iv_dialog_close.setOnClickListener(this);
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
        // Only the two registered views reach this method, so any other id falls through and does
        // nothing.
        int id = view.getId();
        if (id == R.id.bt_open) {
            NotifyUtils.openNoti(contexts);
            dismiss();
        } else if (id == R.id.iv_dialog_close) {
            dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching happens on every close path, both buttons as well as back or outside
        // dismissal, so the removal sits here rather than in onClick.
        DialogManger.getInstance().removeDialog(8, this);
    }
}
