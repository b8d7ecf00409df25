/*
 * Builds in code, without a layout file, a vertical panel with a spinner above the message, wraps
 * it in a dialog, and leaves showing to the caller; closeDialog later hides it.
 */
package com.altalix.live.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.altalix.live.R;
import com.blankj.utilcode.util.SizeUtils;

/**
 * 加载中弹窗: a spinner with a short message on a dark rounded panel.
 */
public class LoadingDialogUtils {

    /**
     * Builds the dialog without showing it; the caller shows it. The back key dismisses it, a
     * touch outside does not.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Sizes are given in dp and turned into pixels for this screen's density, so the panel
        // looks the same on every screen.
        int padding = SizeUtils.dp2px(20);
        layout.setPadding(padding, padding, padding, padding);
        // The minimum width keeps the panel from shrinking to the width of a very short message.
        layout.setMinimumWidth(SizeUtils.dp2px(110));
        GradientDrawable background = new GradientDrawable();
        // ARGB colour: black with alpha 0xCC, about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(SizeUtils.dp2px(8));
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams(SizeUtils.dp2px(36), SizeUtils.dp2px(36)));

        TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top margin keeps the message 10dp below the spinner.
        textParams.topMargin = SizeUtils.dp2px(10);
        layout.addView(textView, textParams);

        Dialog dialog = new Dialog(context, R.style.ClearMsgDialogStyle);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Does nothing for a null or hidden dialog.
     */
    public static void closeDialog(Dialog dialog) {
        // A second call finds the dialog hidden and does nothing, so closing twice is harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
