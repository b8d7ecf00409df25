/*
 * Shows a bottom-anchored sheet with remark, report, blacklist and cancel actions. The relation
 * value passed at construction sets the blacklist button's label: 2 shows the
 * remove-from-blacklist text, and any other value shows the add text. Each action tap goes to an
 * AuthDealOnClick set through setMeanOnClick, while cancel only dismisses.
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

/**
 * 更多操作弹窗：备注、举报、拉黑
 */
public class AuthDeatiMeanDialog extends Dialog implements View.OnClickListener {
    private View view;
    private TextView cancle, report, remark, pullBlack;
    private final Activity contexts;
    /**
     * Read only once, in init, to pick the blacklist label, so changing it later would not update
     * the button.
     */
    private int relation;

    /**
     * The second argument is stored as the relation; it does not change which callback method the
     * blacklist button triggers.
     */
    public AuthDeatiMeanDialog(Activity context, int rate) {
        super(context, R.style.TalkPhotoDialogStyle);
        this.contexts = context;
        this.relation = rate;

        init();
    }

    private void init() {
        view = LayoutInflater.from(contexts).inflate(R.layout.auth_deati_mean, null);
        setContentView(view);
        remark = view.findViewById(R.id.tv_remark);
        report = view.findViewById(R.id.tv_report);
        pullBlack = view.findViewById(R.id.tv_pull_black);
        cancle = view.findViewById(R.id.tv_cancle);
        // The same pullBlack callback fires under both labels, so the receiver must use its own
        // state to decide between adding and removing.
        pullBlack.setText(relation == 2 ? "取消拉黑" : "加入黑名单");
        remark.setOnClickListener(this);
        report.setOnClickListener(this);
        pullBlack.setOnClickListener(this);
        cancle.setOnClickListener(this);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Anchors the sheet to the bottom edge of the screen, centered horizontally.
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
    }

    @Override
    public void onClick(View v) {
        // setMeanOnClick must be called before any action tap. Each action calls back before
        // dismissing, so the callback runs while the dialog is still showing.
        switch (v.getId()) {
            case R.id.tv_remark:
                authDealOnClick.remark();
                dismiss();
                break;
            case R.id.tv_report:
                authDealOnClick.report();
                dismiss();
                break;
            case R.id.tv_pull_black:
                authDealOnClick.pullBlack();
                dismiss();
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }

    private AuthDealOnClick authDealOnClick;

    public void setMeanOnClick(AuthDealOnClick authDealOnClick) {
        this.authDealOnClick = authDealOnClick;
    }

    public interface AuthDealOnClick {
        void remark();

        void report();

        void pullBlack();
    }
}
