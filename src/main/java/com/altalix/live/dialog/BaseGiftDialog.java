/*
 * Base for bottom-anchored DialogFragments; subclasses only supply a layout id, which onCreateView
 * inflates without attaching it to the container. The style is set in onCreate. onResume stretches
 * the window to full width and content height at the bottom center. showDialog and dismissDialog
 * share one loading dialog field.
 */
package com.altalix.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.altalix.live.R;
import com.altalix.live.utils.LoadingDialogUtils;

public abstract class BaseGiftDialog extends DialogFragment {

    //app更新
    public static final String UPDATE_VERSION = "updateVersion";
    public static final String NOTICE = "notice";
    private Dialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseGiftDialogFragmentFix);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(onCreateViewId(), container, false);
    }

    protected abstract int onCreateViewId();

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so size and gravity are applied again each time the fragment comes
        // back to the foreground.
        getDialog().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);//设置宽和高
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Each call replaces the stored dialog, so dismissDialog closes only the most recent one.
     */
    public void showDialog(String msg) {
        loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity(), msg);
        loadingDialog.show();
    }

    public void dismissDialog() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }
}
