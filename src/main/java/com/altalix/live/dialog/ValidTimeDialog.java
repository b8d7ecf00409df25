/*
 * Shows a centered dialog with the message from a SendMsgBean.ContentBean and a single confirm
 * button. What the button does depends on the content's prohibit value: 1 closes the dialog, 2
 * logs the user out through UserManager.outLogin, and any other value does nothing. The text view
 * is hidden when the message is empty.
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

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.R;
import com.altalix.live.bean.SendMsgBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;

public class ValidTimeDialog extends Dialog implements View.OnClickListener {

    private final Context contexts;
    private final SendMsgBean.ContentBean data1;

    public ValidTimeDialog(Context context, final SendMsgBean.ContentBean data) {
        super(context, R.style.ClearMsgDialogStyle);
        this.contexts = context;
        this.data1 = data;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(contexts).inflate(R.layout.vaild_time_dialog, null);
        setContentView(view);

        TextView tv_text = view.findViewById(R.id.tv_text);
        TextView tv_config = view.findViewById(R.id.tv_config);
        // An empty message hides the text view instead of leaving a blank line.
        tv_text.setVisibility(data1.getMsg().equals("") ? View.GONE : View.VISIBLE);
        tv_text.setText(data1.getMsg());
        tv_config.setOnClickListener(this);
        tv_text.setGravity(Gravity.CENTER);
        // 设置宽度
        Window window = this.getWindow();
        if (null != window) {

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        }

    }

    @Override
    public void onClick(View v) {
        // With a prohibit value other than 1 or 2, the click leaves the dialog open and has no
        // effect.
        if (ObjectUtils.isNotEmpty(data1)) {
            if (data1.getProhibit() == 1) {
                dismiss();
            } else if (data1.getProhibit() == 2) {
                UserManager.outLogin();
            }
        }
    }
}
