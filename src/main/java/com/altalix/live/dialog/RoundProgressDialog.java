/*
 * Shows a centered modal dialog with a circular progress view that either counts up or shows what
 * remains of a removal. setMxProgress stores the maximum for both the view and the removal
 * arithmetic. setProgress rounds its float argument and shows it directly, or shows max minus it
 * in removal mode, dismissing with a toast when removal reaches zero. Detaching from the window
 * dismisses the dialog if it is still showing and then notifies this class's own
 * OnDismissListener, which is separate from Dialog's listener.
 */
package com.altalix.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.ui.view.RoundProgressView;

public class RoundProgressDialog extends Dialog {

    private final Context contexts;
    private RoundProgressView roundProgressView;
    /**
     * This stays 0 until setMxProgress is called, even though init already gives the view a
     * maximum of 100.
     */
    private int max;

    public RoundProgressDialog(Context contexts) {
        super(contexts, R.style.ClearMsgDialogStyle);
        this.contexts = contexts;
        init();
    }

    /**
     * Null-safe helper for any Dialog that does nothing unless the dialog is currently showing.
     */
    public static void closeDialog(Dialog dialog){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
            dialog.cancel();
        }
    }

    private void init() {
        View view = LayoutInflater.from(contexts).inflate(R.layout.round_progress_dialog, null);
        setContentView(view);
        roundProgressView = view.findViewById(R.id.rp_view);
        roundProgressView.setCircleColor(R.color.image_indicator_normal);
        roundProgressView.setCircleProgressColor(0xFFFC8B0D);
        roundProgressView.setTextColor(R.color.image_indicator_normal);
        roundProgressView.setTextSize(22);
        roundProgressView.setMax(100);

        Window window = getWindow();
        if(window == null){
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
    }

    public void setProgress(float progress, boolean remove) {
        int round = Math.round(progress);
        if (roundProgressView != null) {
            // For example, with max 10 and remove true, progress 3.4 rounds to 3 and displays 7.
            // Progress 0.4 rounds to 0, displays 10, and then dismisses with a success toast.
            roundProgressView.setProgress(!remove ? (round) : (max - round));
            if(remove && round == 0){
                this.dismiss();
                ToastUtils.showShort("删除成功");
            }
        }
    }

    public void setMxProgress(int max) {
        this.max = max;
        if(roundProgressView != null){
            roundProgressView.setMax(max);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listener is notified on every detach, whether the dialog was dismissed here or
        // earlier.
        if (this.isShowing()){
            this.dismiss();
            this.cancel();
        }
        if (onDismissListener != null){
            onDismissListener.onDismiss();
        }
    }

    private OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
