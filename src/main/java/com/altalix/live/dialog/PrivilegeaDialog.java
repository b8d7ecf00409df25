/*
 * Shows one VIP privilege's picture, title and description in a centered, full-width dialog that
 * its single button closes. All content comes from the item passed to the constructor and is set
 * once when the view is built.
 */
package com.altalix.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altalix.live.R;
import com.altalix.live.bean.RechargeVipBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;

/**
 * 特权dialog
 * */
public class PrivilegeaDialog extends Dialog {

    private final Activity activity;
    private final RechargeVipBean.ContentBean.VipRightsListBean item;

    public PrivilegeaDialog(Activity context, RechargeVipBean.ContentBean.VipRightsListBean item) {
        super(context, R.style.TalkPhotoDialogStyle);
        this.activity = context;
        this.item = item;
        initView();
    }


    private void initView() {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.privilegea_dialog, null);
        setContentView(inflate);
        ImageView ivPic = inflate.findViewById(R.id.iv_pic);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        TextView tvContext = inflate.findViewById(R.id.tv_context);
        inflate.findViewById(R.id.button).setOnClickListener(v -> dismiss());
        // The item and its title, description and picture must be present; getPic is read with
        // startsWith, which throws on null.
        tvTitle.setText(item.getTitle());
        tvContext.setText(item.getDesc());
        // A picture starting with http is used as a full URL, and any other value is appended to
        // UserManager.getBaseUrl as is. For example, a pic of img/a.png loads the base URL
        // followed directly by img/a.png, with no separator added.
        if (item.getPic().startsWith("http")) {
            Glide.with(activity).load(item.getPic()).dontAnimate().into(ivPic);
        } else {
            Glide.with(activity).load(UserManager.getBaseUrl() + item.getPic()).dontAnimate().into(ivPic);
        }

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
        }
    }
}
