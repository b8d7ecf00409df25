/*
 * Confirmation dialog whose text and confirm label depend on the type passed in. Type 6 asks
 * whether to cancel a call. Type 7 shows the caller's tips with a withdraw label. Any other type
 * keeps the layout's own text. Cancel only dismisses; confirm dismisses and reports through
 * ClearMsgOnClick.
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

import com.altalix.live.R;

public class ClearMessageListDialog extends Dialog implements View.OnClickListener {
    private final Activity activity;
    private final int type;
    /**
     * Read only when type is 7; every other type ignores it.
     */
    private final String tips;


    public ClearMessageListDialog(Activity context, int type,String tips) {
        super(context, R.style.ClearMsgDialogStyle);
        this.activity = context;
        this.type = type;
        this.tips = tips;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.clear_msg_dialog, null);
        setContentView(view);
        TextView tv_text = view.findViewById(R.id.tv_text);
        TextView tv_config = view.findViewById(R.id.tv_config);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_text.setGravity(Gravity.CENTER);
        tv_config.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        // Types other than 6 and 7 skip both branches, so tv_text and tv_config keep whatever the
        // layout sets.
        if (type == 6) {
            tv_text.setText("确定取消通话？");
        } else if (type == 7) {
            tv_text.setText(tips);
            tv_config.setText("去提现");
        }
        // Full width and content height, centered, like the other confirm dialogs here.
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
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            // Dismisses first, then calls config(). setClearMsgOnClick must have been called
            // before this tap.
            case R.id.tv_config:
                dismiss();
                mClearMsgOnClick.config();
                break;
        }
    }

    /**
     * Only the confirm branch reads this; cancel never touches it.
     */
    private ClearMsgOnClick mClearMsgOnClick;

    public void setClearMsgOnClick(ClearMsgOnClick mClearMsgOnClick) {
        this.mClearMsgOnClick = mClearMsgOnClick;
    }

    public interface ClearMsgOnClick {
        void config();
    }
}
