/*
 * Base fragment for the live screens. It binds ButterKnife views once the view exists, pads an
 * optional top layout below the status bar, and offers helpers for a confirmation dialog and a
 * single reusable loading dialog. Binding in onViewCreated and unbinding in onDestroyView ties
 * view references to the view's lifetime, so subclasses must call super in both.
 */
package com.altalix.live.ui.activity.avlive.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.altalix.live.R;
import com.altalix.live.utils.LoadingDialogUtils;

/**
 * 直播基类Fragment
 */
public class BaseFragment extends Fragment {
    private Unbinder mUnBinder;
    private Dialog loadingDialog;

    protected <T extends View> T findView(int viewId) {
        return getView().findViewById(viewId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only layouts that contain this id get the status-bar-height top padding; others are left
        // as they are.
        View topLayout = findView(R.id.live_top_content_layout);
        if (topLayout != null) {
            topLayout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        }
        mUnBinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Assumes onViewCreated ran and set mUnBinder; otherwise this call throws.
        mUnBinder.unbind();
    }

    protected void showConfirmDialog(String title, String message,
                                     DialogInterface.OnClickListener callBack, DialogInterface.OnClickListener cancelCallBack) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(com.altalix.live.R.string.ok, callBack);
        if (cancelCallBack != null) {
            builder.setNegativeButton(com.altalix.live.R.string.cancel, cancelCallBack);
        }
        // The dialog is not cancelable, so back presses and outside taps cannot dismiss it.
        // Without cancelCallBack, the OK button is the only way out.
        builder.setCancelable(false);
        builder.show();
    }

    protected void showLoadingDialog(String message) {
        try {
            // The dialog is built once per fragment, so the message from the first call is kept
            // and later messages are ignored.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity(), message);
                loadingDialog.setOnCancelListener(dialogInterface -> dialogInterface.dismiss());
            }
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void dismissLoadingDialog() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

}
