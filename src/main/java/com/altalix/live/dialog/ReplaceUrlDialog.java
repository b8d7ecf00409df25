/*
 * Lets the user replace the app's base server URL, starting from the current value returned by
 * UserManager.getBaseUrl(). ButterKnife binds the views and routes all five clicks to
 * onViewClicked. Each button dismisses the dialog first and then stores a URL through config. The
 * two preset buttons use their own displayed text as the URL and the confirm button uses the
 * edited text, all with the replace flag true. The online button stores a fixed address with the
 * flag false.
 */
package com.altalix.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.BaseUrlUtls;
import com.altalix.live.utils.ViewUtils;

/**
 * 替换域名
 */
public class ReplaceUrlDialog extends Dialog {
    @BindView(R.id.et_replace_url)
    EditText et_replace_url;
    @BindView(R.id.tv_online_url)
    TextView tv_online_url;
    @BindView(R.id.tv_xzr_url)
    TextView tv_xzr_url;
    @BindView(R.id.tv_kjw_url)
    TextView tv_kjw_url;
    @BindView(R.id.tv_config)
    TextView tv_config;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;

    Activity activity;

    public ReplaceUrlDialog(Activity contexts) {
        super(contexts, R.style.ClearMsgDialogStyle);
        this.activity = contexts;
        initView(false);
    }
    public ReplaceUrlDialog(Activity contexts, boolean release) {
        super(contexts, R.style.ClearMsgDialogStyle);
        this.activity = contexts;
        initView(release);
    }

    private void initView(boolean release) {
        View view = LayoutInflater.from(activity).inflate(R.layout.replace_url_dialog, null);
        setContentView(view);
        // Binding must come before the next line, because the annotated fields stay unset until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);
        et_replace_url.setText(UserManager.getBaseUrl());
        // In release mode only the two preset buttons are hidden. The edit field and the online
        // button stay usable.
        if(release){
            ViewUtils.setGone(tv_xzr_url);
            ViewUtils.setGone(tv_kjw_url);
        }
    }

    @OnClick({R.id.tv_xzr_url, R.id.tv_kjw_url, R.id.tv_online_url, R.id.tv_config, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xzr_url:
                dismiss();
                config(tv_xzr_url.getText().toString().trim(), true);
                break;
            case R.id.tv_kjw_url:
                dismiss();
                config(tv_kjw_url.getText().toString().trim(), true);
                break;
            case R.id.tv_config:
                dismiss();
                config(et_replace_url.getText().toString().trim(), true);
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_online_url:
                dismiss();
                // This is the only path that passes false, so the replace flag tells apart the
                // fixed online address from every user- or preset-chosen URL.
                config("http://live-server.example:8081", false);
                break;
        }
    }

    /**
     * An empty string after trimming stores nothing and only shows a short prompt toast. Otherwise
     * the replace flag is set before the URL, and then a success toast is shown.
     */
    private void config(String url ,boolean repceae){
        if(ObjectUtils.isNotEmpty(url)){
            BaseUrlUtls.setisReplace(repceae);
            BaseUrlUtls.setBaseNewUrl(url);
            ToastUtils.showLong("域名设置成功");
        }else {
            ToastUtils.showShort("请输入更换域名");
        }
    }
}
