/*
 * Notice dialog built from a fixed layout; its confirm view only dismisses it. The window is
 * stretched to full width and centered.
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

/**
 * 首次进入“我的”页时的权限说明，点“我知道了”关闭。
 */
public class PermissionDialog extends Dialog {

    public PermissionDialog(Activity activity) {
        super(activity, R.style.ClearMsgDialogStyle);
        View view = LayoutInflater.from(activity).inflate(R.layout.permission_dialog, null);
        setContentView(view);
        view.findViewById(R.id.tv_config).setOnClickListener(v -> dismiss());
        // getWindow may return null, so the sizing step is skipped in that case.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
        }
    }
}
