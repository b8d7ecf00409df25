/*
 * Full-width, centered dialog whose only button closes the dialog and then ends the session
 * through UserManager.outLogin.
 */
package com.altalix.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.altalix.live.R;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;

/**
 * 账号在其他设备登录(被踢下线)的提示框。确定后退出登录，回到登录页。
 */
public class KickOtherDialog extends Dialog {

    public KickOtherDialog(Activity activity) {
        super(activity, R.style.ClearMsgDialogStyle);
        View view = LayoutInflater.from(activity).inflate(R.layout.kick_other_dialog, null);
        setContentView(view);
        view.findViewById(R.id.tv_config).setOnClickListener(v -> {
            // The dialog is dismissed before logging out, so it is no longer showing when outLogin
            // moves on to the login screen.
            dismiss();
            // Clears the stored user, logs out of IM and restarts at the login screen.
            UserManager.outLogin();
        });
        // getWindow may return null, so the sizing is applied only when there is a window. The
        // dialog then spans the screen width and is centered.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
        }
    }
}
