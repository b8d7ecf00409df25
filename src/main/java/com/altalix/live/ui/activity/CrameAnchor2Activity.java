/*
 * Lets the user record a short video clip of themselves reading a code passed in the Intent, then
 * uploads the file with that code. Once permissions are granted, the TextureView listener is set,
 * and onSurfaceTextureAvailable opens camera id 1 and starts the preview. The record button
 * switches between startRecord and stop/stopRecord, with mStatus showing whether a MediaRecorder
 * instance exists. Chronometer ticks track elapsed time: they end a take that runs past
 * recorderTime and flag takes shorter than minTime. The upload button passes the saved file to
 * HttpPostUtils, which reports back through this activity's AnchorMaterialsListner callbacks.
 */
package com.altalix.live.ui.activity;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.callback.AnchorMaterialsListner;
import com.altalix.live.utils.CallAVPermissionUtils;
import com.altalix.live.utils.FileUtils;
import com.altalix.live.utils.HttpPostUtils;
import com.altalix.live.utils.RecorderStatus;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CrameAnchor2Activity extends BaseActivity implements
        TextureView.SurfaceTextureListener, MediaRecorder.OnErrorListener, AnchorMaterialsListner, Chronometer.OnChronometerTickListener {

    @BindView(R.id.surface)
    TextureView mTextureView;
    @BindView(R.id.record_time)
    Chronometer chronometer;
    @BindView(R.id.tv_random)
    TextView tv_random;
    @BindView(R.id.bt_updata)
    Button bt_updata;
    @BindView(R.id.bt_record)
    Button bt_record;
    /**
     * Camera id used by Camera.open and by Camera.getCameraInfo, so the recorder's orientation
     * hint always comes from the same camera that is previewing.
     */
    private int mCameraId = 1;
    /**
     * Recording frame rate, filled by setCameraParameter from the first preview range whose
     * minimum is at least 20 fps; it stays 0 if no range qualifies, and that value still goes to
     * setVideoFrameRate.
     */
    private int mFps;
    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    private SurfaceTexture mSurfaceTexture;
    private Surface mPreviewSurface;
    /**
     * RELEASED means no usable MediaRecorder instance exists. RECORDING is set after a successful
     * start, and also after a failed start so that stopRecord will release the half-built
     * recorder.
     */
    private RecorderStatus mStatus = RecorderStatus.RELEASED;
    private Disposable disposable1;
    /*** 录制视频总时间 */
    private int recorderTime = 15 * 1000;
    /*** 录制视频最短时间 */
    private int minTime = 5 * 1000;
    /**
     * Absolute path of the last output file, or null after a failed start or stop; the upload
     * button refuses to upload while it is empty.
     */
    private String video;
    /**
     * Recomputed on each chronometer tick; true while less than minTime has passed since the take
     * started, and it blocks upload.
     */
    private boolean isUpData = false;//录制时间是否不足最短时间

    @Override
    protected int getLayout() {
        return R.layout.activity_crame_anchor2;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without a code nothing is set up: no permission request, no preview and no recording.
        String say_code = getIntent().getStringExtra("say_code");
        if (ObjectUtils.isEmpty(say_code)) return;

        chronometer.setFormat("%s");
        tv_random.setText(say_code);
        chronometer.setOnChronometerTickListener(this);
        //打开AV权限
        CallAVPermissionUtils.initPermissions(() -> {
            // The permission callback can arrive after the views were unbound, so the cleared
            // chronometer field is used as a sign that the activity is gone.
            if (chronometer == null) return;
            // The camera opens only in onSurfaceTextureAvailable, so preview begins once this
            // listener is attached.
            mTextureView.setSurfaceTextureListener(CrameAnchor2Activity.this);
        });
    }

    @OnClick({R.id.bt_updata, R.id.bt_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_record:
                // A second press while recording ends the take; any other status starts a new take
                // that overwrites the same output file.
                if (mStatus == RecorderStatus.RECORDING) {
                    //停止录制: stop finishes the file before the recorder is reset and released.
                    try {
                        mMediaRecorder.stop();
                    } catch (RuntimeException e) {
                        // Stopped before any data came, so the take has no valid file.
                        video = null;
                    }
                    stopRecord();
                } else {
                    startRecord();
                }
                break;
            case R.id.bt_updata:
                if (ObjectUtils.isEmpty(video)) {
                    ToastUtils.showShort("没有视频");
                    return;
                }
                // Reflects the last tick only: a take stopped at 3 s leaves it true, so the upload
                // is refused.
                if (isUpData) {
                    ToastUtils.showShort("录制视频不能低于" + 5 + "秒！");
                    return;
                }
                // The code sent is the text currently shown, which is the code taken from the
                // Intent in initView.
                HttpPostUtils.anchorMaterials(new File(video), this, tv_random.getText().toString(), this);
                break;
        }

    }

    /**
     * Reopens the camera if stopRecord released it after the previous take. The camera must be
     * unlocked before initMediaRecorder hands it to MediaRecorder.setCamera.
     */
    private void startRecord() {
        if (mCamera == null) {
            initCamera();
        }
        mCamera.unlock();
        initMediaRecorder();
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A recorder instance exists here, so mark it as such and let stopRecord release it.
            mStatus = RecorderStatus.RECORDING;
            stopRecord();
            video = null;
            return;
        }
        // Resetting the base makes elapsedRealtime minus base equal to the length of this take,
        // which onChronometerTick compares with the limits.
        chronometer.setBase(SystemClock.elapsedRealtime());//开始计时
        chronometer.start();
        mStatus = RecorderStatus.RECORDING;

        // The views can already be unbound when this runs late, so each one is checked before use.
        if (bt_updata != null) {
            bt_updata.setVisibility(View.GONE);
        }
        if (bt_record != null) {
            bt_record.setText("结束录制");
        }

    }

    /**
     * Releases the recorder before the camera because the recorder holds the unlocked camera. It
     * then shows the upload button again, and the next start reopens the camera.
     */
    private void stopRecord() {
        releaseMediaRecorder();
        releaseCamera();
        if (bt_updata != null) {
            bt_updata.setVisibility(View.VISIBLE);
        }
        if (bt_record != null) {
            bt_record.setText("重新录制");
        }
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        // Kept because initCamera uses it as the preview target and initMediaRecorder wraps it in
        // a Surface for the recorder.
        mSurfaceTexture = surfaceTexture;
        initCamera();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Releases the recorder and camera before the texture they draw into goes away.
        stopRecord();
        // Returning true lets the TextureView release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Does nothing if the views are already unbound. Any open camera is released first so this
     * camera id can be opened again.
     */
    private void initCamera() {
        if (mTextureView == null) {
            return;
        }
        if (mCamera != null) {
            releaseCamera();
        }
        mCamera = Camera.open(mCameraId);
        if (mCamera == null) {
            Toast.makeText(this, "没有可用相机", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            mCamera.setPreviewTexture(mSurfaceTexture);
            // Rotates the preview by 90 degrees for portrait display; the recorded file is rotated
            // separately through setOrientationHint.
            mCamera.setDisplayOrientation(90);
            setCameraParameter(mCamera);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void setCameraParameter(Camera camera) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        //取第一个最低帧率不小于20fps的预览帧率范围
        List<int[]> fpsList = parameters.getSupportedPreviewFpsRange();
        for (int[] fps : fpsList) {
            // Ranges are in fps times 1000. For example, with ranges [15000,30000], [20000,30000]
            // and [30000,30000], the second range is the first match, so mFps becomes 20000 / 1000
            // = 20.
            if (fps[0] >= 20000) {
                mFps = fps[0] / 1000;
                break;
            }
        }

        List<String> mSupportedFocusModes = parameters.getSupportedFocusModes();
        // Tries focus modes in order of preference: continuous video, then continuous picture,
        // then auto.
        if (mSupportedFocusModes.contains("continuous-video")) {
            parameters.setFocusMode("continuous-video");
        } else if (mSupportedFocusModes.contains("continuous-picture")) {
            parameters.setFocusMode("continuous-picture");
        } else {
            parameters.setFocusMode("auto");
        }
        List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();

        // Takes the first preview size in the order the device reports them; no size is compared
        // or chosen.
        parameters.setPreviewSize(sizeList.get(0).width, sizeList.get(0).height);
        // The recording hint tells the camera driver that the preview will be used for video
        // recording.
        parameters.setRecordingHint(true);
        if (parameters.isVideoStabilizationSupported()) {
            parameters.setVideoStabilization(true);
        }
        camera.setParameters(parameters);
    }

    /**
     * 释放相机资源
     */
    private void releaseCamera() {
        if (mCamera != null) {
            // Clears any preview callback and stops the preview before release; nulling the field
            // lets startRecord and initCamera know they must open the camera again.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void initMediaRecorder() {
        try {
            // A recorder that still exists is reset and reused; a new one is created only after
            // releaseMediaRecorder has set the status to RELEASED.
            if (mStatus == RecorderStatus.RELEASED) {
                mMediaRecorder = new MediaRecorder();
            } else {
                mMediaRecorder.reset();
            }
			//视频旋转角度
			mMediaRecorder.setCamera(mCamera);
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(mCameraId, info);
			mMediaRecorder.setOrientationHint(info.orientation);
            // MediaRecorder requires the sources to be set before setConfig sets the output format
            // and encoders, and all of this must happen before prepare in startRecord.
            mMediaRecorder.setOnErrorListener(this);
            //设置音频采集方式(通常为麦克风)
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //视频采集方式(通常为Camera)
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            //设置配置信息
            setConfig();
            //设置预览显示画面
            if (mPreviewSurface != null) {
                // Releases the previous take's preview Surface before wrapping the same
                // SurfaceTexture again.
                mPreviewSurface.release();
            }
            mPreviewSurface = new Surface(mSurfaceTexture);
            mMediaRecorder.setPreviewDisplay(mPreviewSurface);

            // Every take writes to the same anchor_video.mp4, so a new recording replaces the
            // previous file.
            video = FileUtils.getSaveFile(ActivityUtils.getTopActivity(), "_video") + File.separator+"/anchor_video.mp4";
            mMediaRecorder.setOutputFile(video);

        } catch (Exception e) {
        }
    }

    private void releaseMediaRecorder() {
        if (mMediaRecorder != null) {
            // A RELEASED status means the recorder was already released, so it is not reset or
            // released a second time.
            if (mStatus == RecorderStatus.RELEASED) {
                return;
            }
            mMediaRecorder.setOnErrorListener(null);
            mMediaRecorder.setPreviewDisplay(null);
            // The recorder is reset before release so its camera, preview and output are let go in
            // the expected order.
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            if (mPreviewSurface != null) {
                mPreviewSurface.release();
                mPreviewSurface = null;
            }
            // Marking RELEASED makes the next initMediaRecorder build a new recorder; stopping the
            // chronometer ends tick checks for this take.
            mStatus = RecorderStatus.RELEASED;
            if (chronometer == null) return;
            chronometer.stop();
        }
    }


    /**
     * Picks the highest of 1080P, 720P and 480P that the device supports, and leaves the recorder
     * unchanged when none of them is supported.
     */
    private void setProfile() {
        CamcorderProfile profile = null;
        // 依次选择1080P、720P、480P中支持的最高质量
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_1080P)) {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_1080P);
        } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P)) {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
        } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        }
        if (profile != null) {
            mMediaRecorder.setProfile(profile);
        }
    }

    /**
     * Limits each take to recorderTime (15000 ms) or 100 MB, whichever comes first. Audio is mono
     * AAC at 44100 / 2 = 22050 bps, and video is H.264 at 1280x720, 4000 * 1024 = 4,096,000 bps,
     * and mFps frames per second.
     */
    private void setConfig() {
        //设置导出视频格式(一般为MediaRecorder.OutputFormat.DEFAULT)
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        //设置音频编码格式(通常为MediaRecorder.AudioEncoder.AAC或者MediaRecorder.AudioEncoder.HE_AAC)
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        //设置视频编码格式(通常为MediaRecorder.VideoEncoder.H264)
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        //设置音频录制声道，1为mono或2为stereo
        mMediaRecorder.setAudioChannels(1);
        //设置录像最大的时长15(s)
        mMediaRecorder.setMaxDuration(recorderTime);
        //设置录制的视频文件大小100(MB)
        mMediaRecorder.setMaxFileSize(100 * 1024 * 1024);
        //设置音频编码比特率
        mMediaRecorder.setAudioEncodingBitRate(44100 / 2);
        //设置视频帧率，使用相机预览帧率
        mMediaRecorder.setVideoFrameRate(mFps);
		//视频bitRate 例如：10*1024*1024 等于10M
		mMediaRecorder.setVideoEncodingBitRate(4000 * 1024);
		//设置video尺寸，一般为 1280×720
		mMediaRecorder.setVideoSize(1280, 720);
    }

    /**
     * Resets the recorder to its idle state but leaves mStatus as it was, so a later stopRecord
     * still releases the instance.
     */
    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        try {
            if (mMediaRecorder != null) {
                mMediaRecorder.reset();
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the recorder and camera, and disposes of a pending upload so its callbacks do
        // not reach a destroyed activity.
        super.onDestroy();
        stopRecord();
        if (disposable1 != null && !disposable1.isDisposed()) {
            disposable1.dispose();
        }
    }

    @Override
    public void onErro(String erro) {
        ToastUtils.showShort(erro);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Stored so onDestroy can cancel an upload that is still running.
        disposable1 = disposable;
    }

    @Override
    public void onSuccess() {
        // A successful upload returns RESULT_OK to the caller and closes the screen.
        ToastUtils.showShort("上传成功");
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // For example, a tick 15500 ms after the base is above 15000, so the take ends. A tick at
        // 3000 ms sets isUpData to true, and one at 6000 ms sets it to false.
        if (SystemClock.elapsedRealtime() - chronometer.getBase() > recorderTime) {
            stopRecord();
            chronometer.stop();
        } else {
            isUpData = (SystemClock.elapsedRealtime() - chronometer.getBase() < minTime) ? true : false;
        }

    }
}
