package com.altalix.live.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.altalix.live.dialog.EasyProgressDialog;

/**
 * The one progress dialog shown while a live room is being opened or joined.
 */
public class DialogMaker {

    private static EasyProgressDialog progressDialog;

    /**
     * Shows the progress dialog with message, replacing one still open. cancelListener runs when
     * the user cancels it (only possible when canCancelable).
     */
    public static EasyProgressDialog showProgressDialog(Context context, String title, String message, boolean canCancelable, DialogInterface.OnCancelListener cancelListener) {
        dismissProgressDialog();
        progressDialog = new EasyProgressDialog(context, message);
        if (!TextUtils.isEmpty(title)) {
            progressDialog.setTitle(title);
        }
        progressDialog.setCancelable(canCancelable);
        progressDialog.setOnCancelListener(cancelListener);
        progressDialog.show();
        return progressDialog;
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
