/*
 * Shows a fixed message from blank_show_dialog in a centered, full-width dialog whose only action,
 * tv_config, closes it. No text is passed in: the message comes from the layout, and this class
 * only centers it.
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

public class BlankShowDialog extends Dialog implements View.OnClickListener {
    private final Context contexts;

    public BlankShowDialog(Context context) {
        super(context,R.style.ClearMsgDialogStyle);
        this.contexts = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(contexts).inflate(R.layout.blank_show_dialog, null);
        setContentView(view);
        TextView tv_text = view.findViewById(R.id.tv_text);
        TextView tv_config = view.findViewById(R.id.tv_config);
        tv_config.setOnClickListener(this);
        tv_text.setGravity(Gravity.CENTER);
        // Full width and content height, centered; the null check covers getWindow returning null.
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
        // Only tv_config is registered with this listener, so no other id reaches this switch.
        switch (view.getId()) {
            case R.id.tv_config:
                dismiss();
                break;
        }
    }
}
