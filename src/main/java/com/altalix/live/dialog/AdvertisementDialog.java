/*
 * Shows a centered alert whose title, content and button text come from an EventBean alert, with
 * its views bound by ButterKnife. Back presses and outside taps do not close it; the button
 * dismisses it and, for alert type 2 only, posts a BroadcastMessage through UiMessageUtils. When
 * its window detaches, it removes itself from DialogManger.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.altalix.live.R;
import com.altalix.live.bean.EventBean;
import com.altalix.live.utils.DialogManger;

public class AdvertisementDialog extends Dialog implements View.OnClickListener {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_config)
    TextView tv_config;

    private final Activity activity;
    private final EventBean.ContentBean.AlertBean alert;

    /**
     * The whole view is built inside the constructor, so the alert must be passed in complete, and
     * the views are filled as soon as the dialog exists.
     */
    public AdvertisementDialog(Activity activity, EventBean.ContentBean.AlertBean alert) {
        super(activity, R.style.TalkPhotoDialogStyle);
        this.activity = activity;
        this.alert = alert;
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.advertisement_dialog, null);
        setContentView(inflate);
        // Binding must follow setContentView and come before the setText calls below, because the
        // TextView fields stay null until ButterKnife fills them from this layout.
        ButterKnife.bind(this, inflate);
        // A null alert skips this block, leaving whatever text the layout itself defines.
        if (ObjectUtils.isNotEmpty(alert)) {
            tv_title.setText(alert.getTitle());
            tv_config.setText(alert.getBtn());
            tv_text.setText(alert.getContent());
        }
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.CENTER);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tv_config.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismisses before checking the type, so the dialog is already closing before any message
        // is sent.
        dismiss();
        if (ObjectUtils.isNotEmpty(alert)) {
            if (alert.getType() == 2) {
                BroadcastMessage broadcastMessage = new BroadcastMessage();
                broadcastMessage.setContent("8888");
                UiMessageUtils.getInstance().send(8888, broadcastMessage);
            }
        }
    }

    @Override
    public  void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This runs on every detach, not only after the button tap, so the DialogManger entry is
        // cleared however the dialog leaves the screen.
        DialogManger.getInstance().removeDialog(4, this);
    }
}
