/*
 * Base for popups built from one layout: the constructor inflates getLayoutId, installs it as the
 * content, then calls initWindowStyles and initView in that order, and findView looks views up in
 * that content. These hooks run before any subclass constructor body or subclass field
 * initializer, so they must not rely on values the subclass sets there.
 */
package com.altalix.live.ui.view.popupwindow.basewindow;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.altalix.live.utils.LoadingDialogUtils;

public abstract class BasePopupWindow extends PopupWindow {
    protected Dialog loadingDialog;

    protected Activity mContext;

    protected <T extends View> T findView(int viewId) {
        return getContentView().findViewById(viewId);
    }

    protected BasePopupWindow(final Activity context) {
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(contentView);
        initWindowStyles(contentView);
        initView(contentView);
    }

    protected abstract int getLayoutId();

    protected abstract void initWindowStyles(View contentView);

    protected abstract void initView(View contentView);

    /**
     * Creates the dialog on first use with that first hint and reuses it afterwards, so hints
     * passed in later calls are not applied.
     */
    protected void showLoadingDialog(String hint) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(mContext, hint);
        }
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

}
