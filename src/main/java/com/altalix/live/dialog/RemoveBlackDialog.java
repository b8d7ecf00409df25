/*
 * Shows a bottom sheet with one action button and one cancel button. The action label depends on
 * types: 2 for removing from the blacklist, 1 for delete, and any other value for unfollow. The
 * action tap goes to an AuthDealOnClick supplied by the caller, while cancel just closes the
 * dialog.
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

public class RemoveBlackDialog extends Dialog implements View.OnClickListener {
    private final Activity contexts;
    private TextView report, cancle;
    private View view;
    private final int types;
    private AuthDealOnClick authDealOnClick;

    public RemoveBlackDialog(Activity contexts, int types) {
        super(contexts, R.style.TalkPhotoDialogStyle);
        this.contexts = contexts;
        this.types = types;
        init();
    }


    private void init() {

        view = LayoutInflater.from(contexts).inflate(R.layout.remove_black_item, null);
        setContentView(view);
        report = view.findViewById(R.id.tv_report);
        cancle = view.findViewById(R.id.tv_cancle);
        // types only changes the label, and the same report callback runs for every value, so the
        // caller must keep track of which action it asked for. For example, types 0 and types 3
        // both show the unfollow text.
        if (types == 2) {
            report.setText("移出黑名单");
        } else if (types == 1) {
            report.setText("删除");
        } else {
            report.setText("取消关注");
        }
        report.setOnClickListener(this);
        cancle.setOnClickListener(this);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Pinned to the bottom edge and stretched to full width.
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * The action button only calls report() and never dismisses, so the callback must close the
     * dialog. setMeanOnClick must be called first, or the tap throws NullPointerException.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_report:
                authDealOnClick.report();
                break;
            case R.id.tv_cancle:
                dismiss();
                break;

        }
    }

    public interface AuthDealOnClick {
        void report();
    }

    /**
     * Replaces any earlier listener; the shown code never clears it, not even on dismiss.
     */
    public void setMeanOnClick(AuthDealOnClick authDealOnClick) {
        this.authDealOnClick = authDealOnClick;
    }

}
