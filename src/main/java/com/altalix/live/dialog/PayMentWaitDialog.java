/*
 * Shows a centered, full-width wait dialog that builds its view in the constructor, so it is ready
 * to show once constructed. A private helper can close it on a background timer.
 */
package com.altalix.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.altalix.live.R;

public class PayMentWaitDialog extends Dialog {
    private final Activity context1;

    public PayMentWaitDialog(Activity context) {
        super(context, R.style.ClearMsgDialogStyle);
        this.context1 = context;
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(context1).inflate(R.layout.pay_ment_wait_dialog, null);
        setContentView(inflate);
        ButterKnife.bind(this, inflate);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
        }
    }


    /**
     * Starts a thread that sleeps one second per pass for six passes (i from 6 down to 1) and
     * calls dismiss after the sixth sleep, so the dialog closes about six seconds after the call.
     * An interrupt only prints the stack trace, and the loop goes on.
     */
    private void initHandler(){
        new Thread(() ->{
            for(int i=6;i>0;i--){
                    try {
                        Thread.sleep(1000);
                        if (i==1) dismiss();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

            }
        }).start();
    }
}
