/*
 * Waiting dialog built entirely in its constructor from a fixed layout and the given message.
 */
package com.altalix.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.altalix.live.R;

/**
 * 转圈加提示文字的等待对话框；提示文字为空时只显示转圈。
 */
public class EasyProgressDialog extends Dialog {

    public EasyProgressDialog(Context context, String message) {
        super(context, R.style.ClearMsgDialogStyle);
        setContentView(R.layout.easy_progress_dialog);
        TextView tv_message = findViewById(R.id.tv_message);
        tv_message.setText(message);
        // GONE rather than INVISIBLE takes the label out of the layout, so it takes up no room
        // when the message is null or empty.
        tv_message.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
