/*
 * Asks the user to confirm leaving a hall, with the prompt text chosen by a chat type. Cancel only
 * dismisses; confirm dismisses, calls the AskExitRoomOnClick callback, then asks the NIM
 * TeamService to quit the group chat whose id comes from the content bean. The quit result arrives
 * asynchronously, after exit has already returned.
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
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.altalix.live.R;
import com.altalix.live.bean.RobtoChatBean;

public class AskExitRoomDialog extends Dialog implements View.OnClickListener {
    private final Context contexts;
    private int chatType;
    private final RobtoChatBean.ContentBean contentBean;

    /**
     * Everything is built in the constructor, so contentBean and type must be final when the
     * dialog is created; the type is read only by initView.
     */
    public AskExitRoomDialog(Context activity, RobtoChatBean.ContentBean contentBean, int type) {
        super(activity, R.style.ClearMsgDialogStyle);
        this.contexts = activity;
        this.contentBean = contentBean;
        this.chatType = type;
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(contexts).inflate(R.layout.ask_exit_room_dialog, null);
        setContentView(inflate);
        TextView tvText = inflate.findViewById(R.id.tv_text);
        TextView tvConfig = inflate.findViewById(R.id.tv_config);
        TextView tvCancle = inflate.findViewById(R.id.tv_cancle);
        // Type 1 selects the first prompt text, and any other value, including 0, gets the second.
        if (chatType==1){
            tvText.setText("确定要退出抢聊大厅吗?");
        }else {
            tvText.setText("确定要退出求聊大厅吗?");
        }

        tvConfig.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        tvText.setGravity(Gravity.CENTER);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_config:
                dismiss();
                // The callback is used without a null check, so setAskExitRoomOnClick must be
                // called before confirm is tapped; it runs before the quit request starts, not
                // after it completes.
                onAskExitRoomOnClick.exit();
                exitAskChat(contentBean);
                break;
        }

    }
    private void exitAskChat(RobtoChatBean.ContentBean contentBean){
        // A null contentBean skips the quit request silently, even though exit has already been
        // called.
        if (ObjectUtils.isNotEmpty(contentBean)) {
            //离开大厅
            NIMClient.getService(TeamService.class).quitTeam(contentBean.getGroup_chat_id())
                    .setCallback(new RequestCallback<Void>() {
                        // Success needs no action. onFailed and onException each show a toast.
                        @Override
                        public void onSuccess(Void v) {
                        }

                        // Both a failure code and a thrown exception show the same toast text, so
                        // the user cannot tell the two cases apart.
                        @Override
                        public void onFailed(int i) {
                            ToastUtils.showShort("退群失败");
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            ToastUtils.showShort("退群失败");
                        }
                    });
        }
    }
    private AskExitRoomOnClick onAskExitRoomOnClick;

    /**
     * Only one callback is kept, and a later call replaces the earlier one.
     */
    public void setAskExitRoomOnClick(AskExitRoomOnClick onAskExitRoomOnClick) {
        this.onAskExitRoomOnClick = onAskExitRoomOnClick;
    }

    public interface AskExitRoomOnClick {
        void exit();
    }
}
