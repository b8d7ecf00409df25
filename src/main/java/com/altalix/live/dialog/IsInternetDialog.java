/*
 * A centered prompt about the network connection with two choices. Cancel quits the whole app, and
 * go hands control to an OnClick callback. The layout is inflated with the activity given to the
 * constructor.
 */
package com.altalix.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.altalix.live.R;

/**
 * 是否联网的对话框
 **/
public class IsInternetDialog extends Dialog implements View.OnClickListener {
    private final Activity contexts;
    private OnClick onClicks;

    public IsInternetDialog(Activity activity) {
        super(activity, R.style.ClearMsgDialogStyle);
        this.contexts = activity;
        init();
    }

    private void init() {
        View inflate = LayoutInflater.from(contexts).inflate(R.layout.isternet_dialog, null);
        setContentView(inflate);
        TextView tv_cancle = inflate.findViewById(R.id.tv_cancle);
        TextView tv_go = inflate.findViewById(R.id.tv_go);
        tv_cancle.setOnClickListener(this);
        tv_go.setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                // Cancel closes the entire app through AppUtils, not just the dialog.
                AppUtils.exitApp();
                break;
            case R.id.tv_go:
                // Go does not dismiss; the dialog stays up unless the callback closes it.
                // setOnClick must be called before this is tapped.
                onClicks.go();
                break;
        }
    }

    public void setOnClick(OnClick onClick){
        onClicks = onClick;
    }

    public interface OnClick{
        void go();
    }
}
