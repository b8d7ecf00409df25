/*
 * Dialog that asks for a new alias, showing the old alias as a hint in an empty field. Confirm
 * passes the trimmed, non-empty text to an optional callback and closes the dialog; blank input
 * only shows a toast. Cancel closes it directly. Every dismiss hides the soft keyboard for the
 * field first.
 */
package com.altalix.live.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.utils.ActivitySoftInput;

import java.util.ArrayList;
import java.util.List;

public class SetUserAliasDialog extends Dialog implements View.OnClickListener {

    /**
     * The activity used both for inflation and for hiding the keyboard on dismiss.
     */
    private final Activity contexts;
    private TextView cancle, confirm;
    private EditText et_alias_view;
    private View view;
    /**
     * Optional callback set through setMeanOnClick; it may stay null.
     */
    private SetAliasOnClick mSetAliasOnClick;
    private String mOldAlias;

    public SetUserAliasDialog(Activity context, String oldAlias) {
        super(context, R.style.TalkPhotoDialogStyle);
        this.contexts = context;
        this.mOldAlias = oldAlias;
        init();
    }

    @SuppressLint("InflateParams")
    private void init() {
        view = LayoutInflater.from(contexts).inflate(R.layout.set_alias_dialog_layout, null);
        setContentView(view);
        et_alias_view = view.findViewById(R.id.et_alias_view);
        confirm = view.findViewById(R.id.tv_confirm);
        cancle = view.findViewById(R.id.tv_cancle);

        // The old alias is a hint, not text, so confirming without typing counts as blank.
        et_alias_view.setHint(mOldAlias);

        confirm.setOnClickListener(this);
        cancle.setOnClickListener(this);
        Window dialogWindow = this.getWindow();
        if (dialogWindow == null)
            return;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Requests full screen width and content height, centred.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Blank or whitespace-only input keeps the dialog open with a toast.
                if (ObjectUtils.isNotEmpty(et_alias_view.getText().toString().trim())) {
                    // With no callback registered, confirm still closes the dialog but the alias
                    // goes nowhere.
                    if (mSetAliasOnClick != null)
                        mSetAliasOnClick.setAlias(et_alias_view.getText().toString().trim());
                    dismiss();
                } else {
                    ToastUtils.showShort("请输入想要备注的名字");
                }
                break;
        }
    }

    public interface SetAliasOnClick {
        void setAlias(String alias);
    }

    /**
     * Must be called before the user confirms for the alias to be delivered.
     */
    public void setMeanOnClick(SetAliasOnClick setAliasOnClick) {
        this.mSetAliasOnClick = setAliasOnClick;
    }

    @Override
    public void dismiss() {
        List<View> viewList = new ArrayList<>();
        viewList.add(et_alias_view);
        ActivitySoftInput.hideSoftKeyboard(contexts, viewList);
        super.dismiss();
    }
}
