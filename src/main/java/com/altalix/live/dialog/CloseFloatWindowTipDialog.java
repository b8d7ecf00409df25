/*
 * Bottom-sheet dialog that warns that opening short video will close the live float window. It
 * reuses the sysmsg_dialog layout and replaces its texts. The caller registers a
 * FloatWindowCloseManger through setSysMsgManger. Either opening button dismisses the sheet and
 * then calls close(); the second button also stores the no-more-tips flag through UserManager
 * first. The cancel button only dismisses.
 */
package com.altalix.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.altalix.live.R;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;

/**
 * 打开短视频将关闭悬浮窗弹窗
 */
public class CloseFloatWindowTipDialog extends BottomSheetDialog {

    /**
     * Kept only so initView can inflate the layout from it.
     */
    private final Context context;

    @BindView(R.id.tv_per_pay)
    TextView tv_per_pay;
    @BindView(R.id.tv_not_send)
    TextView tv_not_send;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;

    /**
     * Must be set through setSysMsgManger before the user taps either opening button, because
     * onViewClicked calls close() on it without a null check.
     */
    private FloatWindowCloseManger mFloatWindowCloseManger;

    public CloseFloatWindowTipDialog(Context context) {
        super(context, R.style.Share_Talk_DialogStyle);
        this.context = context;
        initView();
    }

    /**
     * ButterKnife.bind has to follow setContentView so the ids resolve inside the inflated view.
     * The three setText calls overwrite the shared layout's texts, while tv_cancle keeps the
     * layout's own label.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.sysmsg_dialog, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        tv_per_pay.setText("打开短视频将关闭直播悬浮窗");
        tv_not_send.setText("打开");
        tv_send.setText("打开（不在提示）");
        // The window can be null, so the full-width, wrap-height bottom placement is applied only
        // when one exists.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
    }

    @OnClick({R.id.tv_not_send, R.id.tv_send, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Every path dismisses first and then acts.
            case R.id.tv_not_send:
                //打开 且关闭悬浮窗
                dismiss();
                mFloatWindowCloseManger.close();
                break;
            case R.id.tv_send:
                // 打开（不在提示）: also stores true for the float-window tip flag before close().
                dismiss();
                UserManager.setFloatWindowCloseTips(true);
                mFloatWindowCloseManger.close();
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the caller, which decides what closing the float window means.
     */
    public interface FloatWindowCloseManger {
        void close();
    }

    /**
     * Replaces any earlier callback; only the last one set is called.
     */
    public void setSysMsgManger(FloatWindowCloseManger manger) {
        this.mFloatWindowCloseManger = manger;
    }

}
