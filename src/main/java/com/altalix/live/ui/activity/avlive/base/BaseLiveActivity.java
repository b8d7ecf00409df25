package com.altalix.live.ui.activity.avlive.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.UserHomeBean;
import com.altalix.live.ui.activity.avlive.nim.NimContract;

/**
 * 直播基类Activity: the anchor's room, the audience player and the chat input screen. The intent
 * is handed to handleIntent before the layout is set and initView runs. Besides the chat-room
 * callbacks, each screen answers what its fragments and bottom bar ask for: the beauty panel, the
 * input panel, a message of its own in the list and the follow state on the finish screen.
 */
public abstract class BaseLiveActivity extends BaseActivity implements NimContract.Ui {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        handleIntent(getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Delayed work of a closed screen is dropped.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected abstract void handleIntent(Intent intent);

    /**
     * 美颜面板显示或隐藏
     */
    public abstract void showBeautyView(boolean show);

    /**
     * 打开输入框
     */
    public abstract void showInputPanel();

    /**
     * Shows a message this user sent in the chat list.
     */
    public abstract void setMsgOneLive(ChatRoomMessage message);

    /**
     * 成员操作面板关闭
     */
    public abstract void dismissMemberOperateLayout();

    /**
     * The anchor's data, with this user's follow state, for the finish screen.
     */
    public abstract void refreshFinishLayout(UserHomeBean.ContentBean.UserBean bean);

    protected <T extends View> T findView(int viewId) {
        return findViewById(viewId);
    }

    protected Handler getHandler() {
        return mHandler;
    }

    protected void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * The negative button shows only with a cancel listener.
     */
    protected void showConfirmDialog(String title, String message,
                                     DialogInterface.OnClickListener okEvent, DialogInterface.OnClickListener cancelEvent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, okEvent);
        if (cancelEvent != null) {
            builder.setNegativeButton(R.string.cancel, cancelEvent);
        }
        builder.show();
    }
}
