/*
 * Shows a full-screen dialog announcing a new-user registration gift, with the gift name if one is
 * given and one button that closes it. When its window detaches, it removes itself from
 * DialogManger, passing 2 and itself.
 */
package com.altalix.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.R;
import com.altalix.live.utils.DialogManger;

/**
 * 注册新人礼物Dialog
 */
public class RegistrationGiftDialog extends Dialog {
    private final Activity activity;
    private String mRegistrationGiftName;
    @BindView(R.id.bt_config)
    Button bt_config;
    @BindView(R.id.tv_registration_gift_name)
    TextView tvRegistrationGiftName;



    public RegistrationGiftDialog(Activity context, String  mRegistrationGiftName) {
        super(context, R.style.VipStyle);
        this.activity = context;
        this.mRegistrationGiftName=mRegistrationGiftName;
        initView();
    }


    private void initView() {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.registration_gift_dialog, null);
        setContentView(inflate);
        ButterKnife.bind(this, inflate);
        // With a null or empty name, the layout's own text stays in place.
        if(ObjectUtils.isNotEmpty(mRegistrationGiftName)){
            tvRegistrationGiftName.setText(mRegistrationGiftName);
        }

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Both dimensions are MATCH_PARENT, so the gift layout fills the whole window area.
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.CENTER);
        }
    }

    @OnClick(R.id.bt_config)
    public void onViewClicked(View view) {
        dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This runs on every detach, whether the button or some other dismissal closed the dialog,
        // so DialogManger is told in each case; 2 is passed through as given.
        DialogManger.getInstance().removeDialog(2,this);
    }
}
