/*
 * Full-width, centered dialog that shows a download percentage in a progress bar and a text label.
 * It is on the default EventBus only between onStart and onStop, so ProgressBean events reach it
 * only while it is showing. Each event computes the percentage again on the main thread.
 */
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

/**
 * 版本更新的下载进度框。HttpPostUtils 把下载进度作为 ProgressBean 发到 EventBus，
 * 对话框显示期间接收并显示百分比；下载完成时由 HttpPostUtils 关闭。
 */
public class CheckVersionProgressDialog extends Dialog {
    private final ProgressBar pb_progress;
    private final TextView tv_progress;

    public CheckVersionProgressDialog(Activity activity) {
        super(activity, R.style.ClearMsgDialogStyle);
        View view = LayoutInflater.from(activity).inflate(R.layout.check_version_progress_dialog, null);
        setContentView(view);
        pb_progress = view.findViewById(R.id.pb_progress);
        tv_progress = view.findViewById(R.id.tv_progress);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so the check guards against
        // onStart running again before onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering here pairs with onStart, so a stopped dialog gets no more progress events
        // and the bus no longer holds it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The factor 100L makes the math long before the division, so large byte counts don't overflow
     * int. For example, progress 2,500,000 of max 10,000,000 gives 250,000,000 / 10,000,000 = 25.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProgressBean bean) {
        // max is the file size in bytes; it is 0 or less while the size is unknown.
        int percent = bean.getMax() <= 0 ? 0 : (int) (bean.getProgress() * 100L / bean.getMax());
        pb_progress.setProgress(percent);
        tv_progress.setText(percent + "%");
    }
}
