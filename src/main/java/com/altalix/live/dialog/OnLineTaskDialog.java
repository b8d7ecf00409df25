/*
 * Shows a centered dialog for an online task. Tapping the open image starts an endless spin, waits
 * two seconds on a background thread, and then calls HttpPostUtils.onTask with this dialog as the
 * OnLineTaskListener. A success while the dialog is showing plays a sound, swaps the start panel
 * for the end panel with the income, and keeps the first returned entry. Expire and error also
 * keep that entry and close the dialog. When the dialog stops, a kept entry is passed to
 * OnDialogStop; otherwise onTaskFinish is called.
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
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.R;
import com.altalix.live.bean.OnLineTask;
import com.altalix.live.bean.OnLineTaskList;
import com.altalix.live.callback.OnLineTaskListener;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.view.AwardRotateAnimation;
import com.altalix.live.utils.HttpPostUtils;
import com.altalix.live.utils.SoundPoolUtils;

public class OnLineTaskDialog extends Dialog implements View.OnClickListener, OnLineTaskListener {
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.bt_config)
    Button bt_config;
    @BindView(R.id.iv_open)
    ImageView iv_open;
    @BindView(R.id.rv_end)
    RelativeLayout rv_end;
    @BindView(R.id.rv_start)
    RelativeLayout rv_start;
    private final Activity activity;
    /**
     * Time of the last tap on iv_open in milliseconds; the starting value 0 lets the first tap
     * through.
     */
    private long lastSendMsgTime = 0L;
    private OnDialogStop onDialogStop;
    /**
     * First entry of the latest reply's data list; null until a reply with data arrives. onStop
     * reads it to choose the callback.
     */
    private OnLineTask.ContentBean.DataBean dataBean;

    public OnLineTaskDialog(Activity activity, OnLineTaskList.ContentBean.DataBean taskBean) {
        super(activity, R.style.VipStyle);
        this.activity = activity;
        initView(taskBean);
    }

    private void initView(OnLineTaskList.ContentBean.DataBean taskBean) {
        View view = LayoutInflater.from(activity).inflate(R.layout.online_task_dialog, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // The dialog starts in the unopened state, and onSuccess swaps these two panels.
        rv_start.setVisibility(View.VISIBLE);
        rv_end.setVisibility(View.GONE);
        // bt_config only dismisses, through onClick, and the dismiss leads to onStop.
        bt_config.setOnClickListener(this);
        // The lambda captures taskBean, so every tap sends the task given at construction.
        iv_open.setOnClickListener(v -> onLineTask(taskBean));
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
        }
    }

    private void initDate(OnLineTaskList.ContentBean.DataBean taskBean) {
        // The request is made off the calling thread after a 2000 ms pause while the image spins.
        new Thread(() -> {
            try {
                Thread.sleep(2000);
                HttpPostUtils.onTask(taskBean, iv_open,OnLineTaskDialog.this);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    private void onLineTask(OnLineTaskList.ContentBean.DataBean taskBean) {
        // A tap within 2 s of the previous one returns here, so a burst of taps starts only one
        // request.
        if (block()) return;
        AwardRotateAnimation rotateAnimation = new AwardRotateAnimation();
        // The rotation repeats without end.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        iv_open.startAnimation(rotateAnimation);
        initDate(taskBean);
    }

    public boolean block() {
        // Example: last tap at 10000 ms and a new tap at 11500 ms gives 1500 < 2000, so the tap is
        // blocked; the time is still updated, so the next allowed tap is at 13500 rather than
        // 12000.
        boolean block = System.currentTimeMillis() - lastSendMsgTime < 2000;
        lastSendMsgTime = System.currentTimeMillis();
        return block;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every dismiss, whether from the button, expire or error, so the sound started in
        // onSuccess is stopped here.
        SoundPoolUtils.stopRedPacket();
        if (onDialogStop != null) {
            // A kept entry is converted by UserManager.getBean and passed on; with none kept,
            // onTaskFinish is called.
            if(ObjectUtils.isNotEmpty(dataBean)){
                onDialogStop.onStopSuccess(UserManager.getBean(dataBean));
            }else {
                onDialogStop.onTaskFinish();
            }
        }
    }

    @Override
    public void onSuccess(OnLineTask.ContentBean onLineTask) {
        // Closed before the reply came: onStop has already run, so the next task is passed on
        // here, and no sound starts.
        if (!isShowing()) {
            if (onDialogStop != null && ObjectUtils.isNotEmpty(onLineTask.getData())) {
                onDialogStop.onStopSuccess(UserManager.getBean(onLineTask.getData().get(0)));
            }
            return;
        }
        // The panel swap and the sound only happen when all three views are bound.
        if (ObjectUtils.isNotEmpty(tv_balance) && ObjectUtils.isNotEmpty(rv_start) && ObjectUtils.isNotEmpty(rv_end)) {
            SoundPoolUtils.startRedPacket();
            rv_start.setVisibility(View.GONE);
            rv_end.setVisibility(View.VISIBLE);
            tv_balance.setText(String.valueOf(onLineTask.getIncome()));
            // Only the first entry of the data list is kept; later entries are ignored.
            if (ObjectUtils.isNotEmpty(onLineTask.getData())) {
                dataBean = onLineTask.getData().get(0);
            }
        }

    }


    @Override
    public void onExpire(OnLineTask.ContentBean onLineTask) {
        if (ObjectUtils.isNotEmpty(onLineTask.getData())) {
            dataBean = onLineTask.getData().get(0);
        }
        // The entry is stored before dismiss because dismiss leads to onStop, which reads it to
        // pick onStopSuccess over onTaskFinish.
        dismiss();
    }

    @Override
    public void onErro(OnLineTask.ContentBean onLineTask) {
        if (ObjectUtils.isNotEmpty(onLineTask.getData())) {
            dataBean = onLineTask.getData().get(0);
        }
        // Same order as onExpire: store the entry first, so onStop sees it.
        dismiss();
    }

    public void setOnDialogStop(OnDialogStop onDialogStop) {
        this.onDialogStop = onDialogStop;
    }

    /**
     * onStopSuccess receives the converted next entry, and onTaskFinish is called when no entry
     * was kept.
     */
    public interface OnDialogStop {
        void onStopSuccess(OnLineTaskList.ContentBean.DataBean dataBean);
        void onTaskFinish();
    }


}
