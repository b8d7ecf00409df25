/*
 * Shows a bottom text-entry bar with a publish button, raises the soft keyboard shortly after
 * creation, and closes itself when the keyboard is hidden. Publishing sends the trimmed text to
 * OnSoftInputListener.onConfig, then dismisses the dialog and hides the keyboard. The
 * keyboard-change listener is registered against the activity in init and unregistered from the
 * activity window when the dialog detaches.
 */
package com.altalix.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;

import java.util.Objects;

/**
 * 简单的检测软键盘是否隐藏的对话框
 */
public class InputDialog extends Dialog {
    private EditText et_content;
    private TextView tv_send;
    private Activity activity;
    private View mRootView;
    private OnSoftInputListener onSoftInputListener;

    InputDialog(Activity context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.activity = context;
        init();
    }

    // 初始化显示的布局
    public void init() {
        mRootView = LayoutInflater.from(activity).inflate(R.layout.view_room_send_msg, null);
        tv_send = mRootView.findViewById(R.id.tv_send);
        et_content = mRootView.findViewById(R.id.et_content);
        et_content.setHint("请输入发表内容");
        tv_send.setText("发布");
        tv_send.setOnClickListener(view -> sendTalk());
        setContentView(mRootView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        // The keyboard request is posted 500 ms later, so it runs after the caller has had a
        // chance to show the dialog.
        et_content.postDelayed(() -> {
            if (et_content != null) {
                KeyboardUtils.showSoftInput(et_content);
            }

        }, 500);

        // 监听虚拟键盘的隐藏
        KeyboardUtils.registerSoftInputChangedListener(activity, height -> {
            // A reported keyboard height under 10 is taken to mean the keyboard is closed, so
            // hiding the keyboard also closes the dialog; for example, 0 dismisses and 600 does
            // not.
            if (height < 10) {
                dismiss();
            }
        });
    }

    /**
     * 发送评论
     */
    private void sendTalk() {
        // Whitespace-only text shows a toast and keeps the dialog open.
        if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            ToastUtils.showLong("请输入发表内容");
        } else {
            // With no listener set, the text is dropped, but the dialog still closes.
            if (onSoftInputListener != null) {
                onSoftInputListener.onConfig(et_content.getText().toString().trim());
            }
            dismiss();
            KeyboardUtils.hideSoftInput(activity);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        Objects.requireNonNull(getWindow());
        // Unregistering here stops the activity-level listener from calling dismiss on a dialog
        // that is no longer attached.
        KeyboardUtils.unregisterSoftInputChangedListener(activity.getWindow());
        super.onDetachedFromWindow();
        onSoftKeyStop();
    }

    private void onSoftKeyStop() {
        // If the keyboard is still visible after detaching, it is toggled so that it closes along
        // with the dialog.
        if (KeyboardUtils.isSoftInputVisible(activity)) {
            KeyboardUtils.toggleSoftInput();
        }
    }

    void setOnSoftInputListener(OnSoftInputListener mOnSoftInputListener) {
        this.onSoftInputListener = mOnSoftInputListener;
    }

    public interface OnSoftInputListener {
        void onConfig(String content);
    }

}
