/*
 * Centred dialog that SignInDialog creates after a successful sign-in, showing the income from the
 * sign-in reply. The close icon and the confirm button both dismiss it, and on detach it removes
 * itself from DialogManger under key 6, the key SignInDialog used to add it.
 */
package com.altalix.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.altalix.live.R;
import com.altalix.live.bean.SignInBean;
import com.altalix.live.utils.DialogManger;

public class SignInSuccessDialog extends Dialog {
    private final Activity activity;
    private final SignInBean signInBean;
    private int type;

    /**
     * Package-private, so only classes in this package, such as SignInDialog, can build it; type
     * is stored but not read here.
     */
    SignInSuccessDialog(int types, Activity context, SignInBean bean) {
        super(context, R.style.TalkPhotoDialogStyle);
        activity = context;
        type = types;
        signInBean = bean;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.sign_in_success_alog, null);
        setContentView(view);
        TextView tv_diamonds = view.findViewById(R.id.tv_diamonds);
        // SignInDialog builds this dialog only after checking that the reply content is not empty.
        // String.valueOf turns the income into text; if the income is an int, passing it directly
        // would select setText's resource-id overload.
        tv_diamonds.setText(String.valueOf(signInBean.getContent().getIncome()));
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.bt_config).setOnClickListener(v -> dismiss());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DialogManger.getInstance().removeDialog(6, this);
    }
}
