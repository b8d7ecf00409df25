/*
 * Records a short voice clip, shows it for preview and uploads it, and lists the user's earlier
 * uploads by their review state. initView loads the stored user and creates the presenter, then
 * asks it for the current upload. The record button toggles between startRecord and stopRecode.
 * While recording, a 50 ms timer fills the progress ring, and a full ring stops the recording. The
 * presenter calls back through onSubscribe, onComplete, onGetUploadRecord and onPostRecordSuccess,
 * and the three preview views report play and re-upload requests through playListener and
 * recordUpdate.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.bean.UserRecordBean;
import com.altalix.live.presenter.activity.setrecord.SetRecordPresenter;
import com.altalix.live.presenter.activity.setrecord.SetRecordPresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.view.MyRecordPreviewView;
import com.altalix.live.ui.view.RecordProgressButtonView;
import com.altalix.live.ui.view.RecordRhythmView;
import com.altalix.live.utils.FileUtils;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.MediaRecorderTaskUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class SetRecordActivity extends BaseActivity implements SetRecordPresenter.ISetRecordView<SetRecordPresenter.ISetRecordPresenter>, MyRecordPreviewView.MyRecordPlayListener {

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_record_desc)
    TextView tvRecordDesc;
    @BindView(R.id.ll_record_pass_layout)
    LinearLayout llRecordPassLayout;
    @BindView(R.id.record_pass_layout)
    MyRecordPreviewView recordPassLayout;
    @BindView(R.id.record_audit_layout)
    MyRecordPreviewView recordAuditLayout;
    @BindView(R.id.record_divider_view)
    View recordDividerView;
    @BindView(R.id.rrv_view)
    RecordRhythmView rrvView;
    @BindView(R.id.iv_btn_record_start)
    ImageView ivBtnRecordStart;
    @BindView(R.id.RecordProgressButtonView)
    RecordProgressButtonView RecordProgressButtonView;
    @BindView(R.id.cl_record_upload_layout)
    ConstraintLayout clRecordUploadLayout;
    @BindView(R.id.record_upload_layout)
    MyRecordPreviewView recordUploadLayout;
    @BindView(R.id.tv_btn_cancel)
    TextView tvBtnCancel;
    @BindView(R.id.tv_btn_upload)
    TextView tvBtnUpload;

    /**
     * Filled from stored preferences in initView; its uid keys every query for the current upload.
     */
    private UserInfoBean.ContentBean.UserBean mUserBean;
    /**
     * Flipped by the click handler after start or stop, reset by the full-progress listener and
     * onDestroy, and read by the timer thread to decide whether to draw progress.
     */
    private boolean isRecording = false;

    private MediaRecorderTaskUtils mMediaRecorderTaskUtils;
    private String mRecordFileName;
    //录制时间最长
    private int mRecordMaxTime = 10;
    private Dialog loadingDialog;
    private SetRecordPresenter.ISetRecordPresenter mPresenter;


    @Override
    protected int getLayout() {
        return R.layout.activity_set_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("录音");
        mUserBean = UserManager.getSPUser();
        // On a missing user the screen returns here, so no recorder, listeners or presenter are
        // set up and the buttons do nothing.
        if (!ObjectUtils.isNotEmpty(mUserBean)) {
            ToastUtils.showLong("获取用户信息失败");
            return;
        }
        initMediaRecorderTask();
        initProgressView();
        initEvent();
        // mPresenter is only assigned in getPresenter, and the next line dereferences it, so this
        // constructor must hand itself back through that callback before returning.
        new SetRecordPresenterImp(this);
        mPresenter.getUploadRecord(mUserBean.getUid());
    }

    /**
     * 初始化录音
     */
    private void initMediaRecorderTask() {
        mMediaRecorderTaskUtils = new MediaRecorderTaskUtils();
        // Each volume reading sets the bar height of the rhythm view, so the bars follow the
        // microphone level.
        mMediaRecorderTaskUtils.setOnVolumeChangeListener(volume -> rrvView.setPerHeight(volume));
    }

    private void initProgressView() {
        RecordProgressButtonView.setDrawButton(true);
        RecordProgressButtonView.setMode(2);
        // When the ring reports it is full, recording stops on its own and isRecording is cleared
        // so the next click starts a new clip instead of stopping again.
        RecordProgressButtonView.setIRoundProgressListener((cur, max) -> {
            if (cur >= max) {
                stopRecode();
                isRecording = false;
            }
        });
    }


    private void initEvent() {
        ClickUtils.applySingleDebouncing(ivTitleBack, view -> finish());
        // Both buttons share one global debounce of 500 ms, so a quick second tap on either is
        // ignored and cannot start and stop in one burst.
        ClickUtils.applyGlobalDebouncing(new View[]{ivBtnRecordStart, RecordProgressButtonView}, 500L, view -> {
            if (!isRecording) {
                startRecord();
            } else {
                stopRecode();
            }
            // The flag flips after the call, so it is still false during startRecord and true
            // during stopRecode.
            isRecording = !isRecording;
        });

        ClickUtils.applySingleDebouncing(tvBtnUpload, view -> {
            // Uploads the file from the latest startRecord along with the recorder's total time.
            mPresenter.postRecord(this, new File(mRecordFileName), mMediaRecorderTaskUtils.getAllTime());
        });

        // Cancel only hides the preview panel; the recorded file is left where it is.
        ClickUtils.applySingleDebouncing(tvBtnCancel, view -> clRecordUploadLayout.setVisibility(View.GONE));
    }

    private void startRecord() {
        //设置录制路径
        mRecordFileName = FileUtils.getSaveFile(ActivityUtils.getTopActivity(), "_audiorecorder") + File.separator + "audiorecorder.aac";
        mMediaRecorderTaskUtils.start(mRecordFileName);
        rrvView.setVisibility(View.VISIBLE);
        rrvView.start();
        startPresenterTime();
        ivBtnRecordStart.setVisibility(View.GONE);
        RecordProgressButtonView.setVisibility(View.VISIBLE);
    }

    /**
     * 结束录制
     */
    private void stopRecode() {
        // Only a successful stop shows the preview panel; otherwise the panel is hidden and the
        // clip is dropped.
        boolean stopStatus = mMediaRecorderTaskUtils.stop();
        rrvView.stop();
        rrvView.setVisibility(View.GONE);
        stopPresenterTime();
        // Clears the ring before it is hidden so the next recording starts from zero.
        RecordProgressButtonView.updateProgress(0);
        if (stopStatus) {
            UserRecordBean.RecordInfoBean recordInfoBean = new UserRecordBean.RecordInfoBean();
            // A local clip gets state 3 with its path and duration so the preview view can play it
            // before it is uploaded.
            recordInfoBean.setState(3);
            recordInfoBean.setPath(mRecordFileName);
            recordInfoBean.setTime(mMediaRecorderTaskUtils.getAllTime());
            clRecordUploadLayout.setVisibility(View.VISIBLE);
            recordUploadLayout.setRecordInfo(recordInfoBean, mRecordMaxTime, this);
        } else {
            clRecordUploadLayout.setVisibility(View.GONE);
        }
        ivBtnRecordStart.setVisibility(View.VISIBLE);
        RecordProgressButtonView.setVisibility(View.GONE);
    }


    @Override
    public void onSubscribe() {
        // Built once on first use and reused for every later request.
        if (null == loadingDialog) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中...");
        }
        loadingDialog.show();
    }

    @Override
    public void onGetUploadRecord(UserRecordBean.RecordInfoBean data) {
        // State 1 fills the pass row and state 2 the audit row, each with the divider shown, while
        // state 3 only shows the description text. Any other state changes nothing.
        if (data.getState() == 1) {
            recordDividerView.setVisibility(View.VISIBLE);
            llRecordPassLayout.setVisibility(View.VISIBLE);
            recordPassLayout.setRecordInfo(data, mRecordMaxTime, this);
        } else if (data.getState() == 2) {
            recordDividerView.setVisibility(View.VISIBLE);
            recordAuditLayout.setVisibility(View.VISIBLE);
            recordAuditLayout.setRecordInfo(data, mRecordMaxTime, this);
        } else if (data.getState() == 3) {
            tvRecordDesc.setText(data.getDesc());
            LogUtils.i(data.getDesc());
        }
    }

    @Override
    public void onPostRecordSuccess() {
        // Hides the preview panel and then asks again for the current upload so the lists show the
        // new clip.
        runOnUiThread(() -> {
            clRecordUploadLayout.setVisibility(View.GONE);
            mPresenter.getUploadRecord(mUserBean.getUid());
        });
    }

    @Override
    public void onErro(String trim) {
        ToastUtils.showShort(trim);
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void getPresenter(SetRecordPresenter.ISetRecordPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void playListener(MyRecordPreviewView view) {
        // Pauses every preview except the one that started, so at most one clip plays at a time.
        if (recordPassLayout != view) recordPassLayout.pause();
        if (recordAuditLayout != view) recordAuditLayout.pause();
        if (recordUploadLayout != view) recordUploadLayout.pause();
    }

    @Override
    public void recordUpdate(UserRecordBean.RecordInfoBean data) {
        // Uploads a clip again from a preview view, using the path and duration stored in its
        // record.
        mPresenter.postRecord(this, new File(data.getPath()), data.getTime());
    }

    /**
     * 计时
     */
    private Timer mTimer;
    /**
     * Cancels any earlier timer before making a new one, so only one progress ticker runs, firing
     * at once and then every 50 ms.
     */
    private void startPresenterTime() {
        if (null != mTimer) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isRecording) {
                    // Progress is a percentage of mRecordMaxTime: with 10 seconds, 100/10 = 10 per
                    // second, so 3500 ms gives 10*3500/1000 = 35. The integer division comes
                    // first, so a limit that does not divide 100 scales down, for example 30 gives
                    // 3 per second and only 90 at the limit.
                    int presenter = (100 / mRecordMaxTime) * mMediaRecorderTaskUtils.getCurrentTime() / 1000;
                    // Capped at 100 so overshoot between ticks cannot exceed a full ring.
                    int min = Math.min(presenter, 100);
                    RecordProgressButtonView.updateProgress(min);
                }
            }
        }, 0, 50);
    }

    /**
     * Cancels the timer but keeps the reference; startPresenterTime replaces it anyway.
     */
    private void stopPresenterTime() {
        if (null != mTimer) {
            mTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        stopPresenterTime();
        // Stops a recording still running when the screen closes, so the recorder does not keep
        // the microphone.
        if (isRecording && null != mMediaRecorderTaskUtils) {
            mMediaRecorderTaskUtils.stop();
            isRecording = false;
        }
        super.onDestroy();
    }


}
