/*
 * Asks the user to confirm a call action. Type 0 shows a prompt to place a call. Any other type
 * asks to end the call when isSuccessCall is true, or to cancel it when it is false. Confirm hands
 * control to the ExitRoomClick callback, while cancel only dismisses.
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

/**
 * 拨打、结束或取消通话的确认对话框
 */
public class ExitRoomDialog extends Dialog implements View.OnClickListener {


    private final Context contexts;
    private ExitRoomClick exitRoomClick;
    private final int type;
    private final boolean isSuccessCalls;

    public ExitRoomDialog(Context context, boolean isSuccessCall, int type) {
        super(context, R.style.ClearMsgDialogStyle);
        this.contexts = context;
        this.type = type;
        isSuccessCalls = isSuccessCall;
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(contexts).inflate(R.layout.exit_room_dialog, null);
        setContentView(inflate);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        TextView tv_text = inflate.findViewById(R.id.tv_text);
        TextView tv_config = inflate.findViewById(R.id.tv_config);
        TextView tv_cancle = inflate.findViewById(R.id.tv_cancle);
        tv_config.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        tv_text.setGravity(Gravity.CENTER);
        // For example, type 1 with isSuccessCall false shows the cancel-call title and question,
        // and type 1 with isSuccessCall true shows the end-call ones; isSuccessCall is ignored for
        // type 0.
        if(type == 0){
            tv_title.setText("提示");
            tv_text.setText("确定要给他拨打电话吗?");
        }else{
            tv_title.setText(isSuccessCalls ? "结束通话" : "取消通话");
            tv_text.setText(isSuccessCalls ? "确定要结束通话吗?" : "确定要取消通话吗?");
        }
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
            case R.id.tv_config:
                // For type 0 the dialog closes itself before the callback runs; for any other type
                // it stays shown and the callback is left to close it.
                if (type == 0){
                    dismiss();
                }
                // This runs for every type, so setExitRoomClick must be called before confirm is
                // tapped.
                exitRoomClick.config();
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }

    public void setExitRoomClick(ExitRoomClick exitRoomClick) {
        this.exitRoomClick = exitRoomClick;
    }

    public interface ExitRoomClick {
        void config();
    }
}
