/*
 * Asks whether to log in again and may apply a new base URL passed in as urls. Confirm runs
 * resetApps and then always dismisses. A non-empty URL starting with "http" is stored, a restart
 * toast is shown, and the app exits about 1200 ms later on a background thread. Any other
 * non-empty value only shows an invalid-domain toast. Cancel dismisses and, only when urls is
 * empty, exits the app at once. urls must not be null, because equals is called on it.
 */
package com.altalix.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.utils.BaseUrlUtls;

public class ResetDialog extends Dialog implements View.OnClickListener {

    private final Activity contexts;
    private final String urls;

    public ResetDialog(Activity contexts, String urls) {
        super(contexts, R.style.ClearMsgDialogStyle);
        this.contexts = contexts;
        this.urls = urls;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(contexts).inflate(R.layout.isternet_dialog, null);
        setContentView(view);
        TextView tv_text =  view.findViewById(R.id.tv_text);
        TextView tv_go =  view.findViewById(R.id.tv_go);
        TextView tv_cancle =  view.findViewById(R.id.tv_cancle);
        tv_text.setText("是否重新登录");
        tv_go.setText("确定");
        tv_go.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);

        // With no window the sizing and centering steps are skipped, and the dialog keeps its
        // style's layout.
        Window window = getWindow();
        if(window == null){
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:    //取消
                ResetDialog.this.dismiss();
                // An empty URL on cancel exits the app immediately. On confirm the same empty
                // value just dismisses, with no exit.
                if(urls.equals("")){
                    AppUtils.exitApp();
                }
                break;
            case R.id.tv_go:
                resetApps();
                ResetDialog.this.dismiss();
                break;
        }
    }

    private void resetApps() {
        if(!urls.equals("")){
            // This is a prefix check only, so "https" passes and so would any string that merely
            // begins with "http".
            if (!urls.startsWith("http")) {
                ToastUtils.showShort("域名不合法");
                return;
            }
            BaseUrlUtls.setBaseNewUrl(urls);
            loading();
        }
    }

    private void loading() {
        ToastUtils.showLong("请重新打开程序");
        // The delay runs off the UI thread so the toast can appear before the exit. Any exception
        // thrown by exitApp is swallowed.
        new Thread(() -> {
            try {
                Thread.sleep(1200);
                try {
                    AppUtils.exitApp();
                }catch (Exception ignored){
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }


}
