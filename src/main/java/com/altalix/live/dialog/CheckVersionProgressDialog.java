package com.altalix.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.altalix.live.R;
import com.altalix.live.bean.ProgressBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 版本更新下载进度：下载监听把进度作为 ProgressBean 发到 EventBus，这里显示百分比，
 * 下载完成后由发送方关闭
 */
public class CheckVersionProgressDialog extends Dialog {
    private final Activity activity;
    private ProgressBar pb_progress;
    private TextView tv_progress;

    public CheckVersionProgressDialog(Activity activity) {
        super(activity, R.style.ClearMsgDialogStyle);
        this.activity = activity;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.check_version_progress_dialog, null);
        setContentView(view);
        pb_progress = view.findViewById(R.id.pb_progress);
        tv_progress = view.findViewById(R.id.tv_progress);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Listens only while shown, so a dialog that was dismissed holds no EventBus registration.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * max and progress are byte counts; an unknown size (max <= 0) shows 0%.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProgressBean bean) {
        int percent = bean.getMax() > 0 ? (int) (100L * bean.getProgress() / bean.getMax()) : 0;
        pb_progress.setProgress(percent);
        tv_progress.setText("正在下载 " + percent + "%");
    }
}
