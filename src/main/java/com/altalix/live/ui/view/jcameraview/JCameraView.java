/*
 * Shows the camera preview on a SurfaceView and turns presses on the capture button into a photo
 * or a video. The camera opens only once both onResume has run and the surface exists: openCamera
 * checks both flags and is called from both places. It is released by onPause or surfaceDestroyed.
 * A press posts mStartRecord after half a second; releasing before that takes a picture, while
 * holding records with MediaRecorder until release or the time limit. stopRecord keeps the file
 * only if it is long enough, and hands it with its first frame to JCameraListener.
 */
package com.altalix.live.ui.view.jcameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;

import java.io.File;

/**
 * 录制视频: the front camera's preview; a tap on the button takes a photo, holding it records a
 * video of up to ten seconds into the save path (a take shorter than 1.5 s is dropped). The camera
 * is opened between onResume and onPause, once the preview surface is there.
 */
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {
    /**
     * How long the button must be held, in milliseconds, before the press becomes a recording.
     */
    private static final long LONG_PRESS_MS = 500;
    /**
     * Recordings shorter than this, counted from recorder start, are deleted.
     */
    private static final long MIN_RECORD_MS = 1500;
    /**
     * Given to setMaxDuration; reaching it stops the recording and keeps it.
     */
    private static final int MAX_RECORD_MS = 10000;

    private final SurfaceView mSurfaceView;
    private final TextView mTvCapture;
    /**
     * Set from any thread.
     */
    private volatile JCameraListener mJCameraListener;
    private ClickListener mLeftClickListener;
    private String mSaveVideoPath;
    private Camera mCamera;
    private int mCameraId;
    private boolean mFrontFacing;
    private MediaRecorder mMediaRecorder;
    /**
     * Full path of the current recording, built by startRecord and deleted or reported by
     * stopRecord.
     */
    private String mVideoFile;
    /**
     * elapsedRealtime at recorder start; this clock is monotonic, so wall-clock changes do not
     * alter the measured length.
     */
    private long mRecordStart;
    private boolean mSurfaceReady;
    private boolean mResumed;
    private boolean mRecording;
    /**
     * Whether a recording was started by the current press.
     */
    private boolean mPressRecorded;
    /**
     * A single Runnable instance, so removeCallbacks can cancel exactly the one that was posted.
     */
    private final Runnable mStartRecord = this::startRecord;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_jcamera, this, true);
        mSurfaceView = findViewById(R.id.jcamera_surface);
        mSurfaceView.getHolder().addCallback(this);
        mTvCapture = findViewById(R.id.tv_jcamera_capture);
        // onCaptureTouch returns true for each event, so the button receives the whole gesture.
        mTvCapture.setOnTouchListener(this::onCaptureTouch);
        findViewById(R.id.tv_jcamera_left).setOnClickListener(v -> {
            if (mLeftClickListener != null) {
                mLeftClickListener.onClick();
            }
        });
    }

    /**
     * The directory videos are saved in, ending with a separator.
     */
    public void setSaveVideoPath(String saveVideoPath) {
        mSaveVideoPath = saveVideoPath;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        mJCameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        mLeftClickListener = listener;
    }

    public void onResume() {
        mResumed = true;
        openCamera();
    }

    /**
     * A video being recorded is dropped, and the camera given back.
     */
    public void onPause() {
        mResumed = false;
        // Cancels a pending long press, so no recording starts after the pause.
        removeCallbacks(mStartRecord);
        // The recorder is stopped and the camera locked again before the camera is released.
        stopRecord(false);
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        stopRecord(false);
        releaseCamera();
    }

    private void openCamera() {
        // Whichever of onResume and surfaceCreated comes second opens the camera; the null check
        // stops a second open.
        if (!mResumed || !mSurfaceReady || mCamera != null) {
            return;
        }
        try {
            // Camera 0 is used when no front-facing camera is found.
            mCameraId = 0;
            mFrontFacing = false;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    mCameraId = i;
                    mFrontFacing = true;
                    break;
                }
            }
            mCamera = Camera.open(mCameraId);
            // The preview is rotated by a fixed 90 degrees.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.startPreview();
        } catch (Exception e) {
            // In use by another app, or not permitted.
            releaseCamera();
            ToastUtils.showShort("无法打开相机");
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                // stopPreview can throw when the preview never started; release still runs.
                mCamera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            mCamera.release();
            mCamera = null;
        }
    }

    private boolean onCaptureTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on each press, so only a recording started by this press suppresses the
                // photo on release.
                mPressRecorded = false;
                postDelayed(mStartRecord, LONG_PRESS_MS);
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(mStartRecord);
                // If the recording already ended at the time limit, mPressRecorded is true and the
                // release does nothing; if startRecord failed, it stays false and a photo is
                // taken.
                if (mRecording) {
                    stopRecord(true);
                } else if (!mPressRecorded) {
                    takePicture();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mStartRecord);
                // A cancelled gesture drops any video.
                stopRecord(false);
                break;
            default:
                break;
        }
        return true;
    }

    private void takePicture() {
        if (mCamera == null) {
            return;
        }
        try {
            // Only the JPEG callback is given. The preview stops after a picture is taken, so it
            // is restarted inside the callback.
            mCamera.takePicture(null, null, (data, camera) -> {
                // decodeByteArray yields null for data it cannot decode; the listener may receive
                // null.
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                try {
                    camera.startPreview();
                } catch (RuntimeException ignored) {
                }
                // The volatile field is read once, so the null check and the call see the same
                // listener.
                JCameraListener listener = mJCameraListener;
                if (listener != null) {
                    listener.captureSuccess(bitmap);
                }
            });
        } catch (RuntimeException e) {
            ToastUtils.showShort("拍照失败");
        }
    }

    private void startRecord() {
        if (mCamera == null || mRecording || mSaveVideoPath == null) {
            return;
        }
        // The result of mkdirs is not checked; a missing directory shows up as a failure in
        // prepare.
        new File(mSaveVideoPath).mkdirs();
        // The directory is joined to the name directly, so the save path must end with a
        // separator: "dir/" plus "video_<millis>.mp4".
        mVideoFile = mSaveVideoPath + "video_" + System.currentTimeMillis() + ".mp4";
        MediaRecorder recorder = new MediaRecorder();
        try {
            // MediaRecorder can use the camera only after it is unlocked; relockCamera gives it
            // back to this process.
            mCamera.unlock();
            recorder.setCamera(mCamera);
            // MediaRecorder needs the sources set before setProfile, and the output file and
            // preview set before prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // 480p is used when this camera offers it, otherwise the lowest profile.
            recorder.setProfile(CamcorderProfile.get(mCameraId, CamcorderProfile.hasProfile(mCameraId, CamcorderProfile.QUALITY_480P)
                    ? CamcorderProfile.QUALITY_480P : CamcorderProfile.QUALITY_LOW));
            // The orientation hint, 270 for front and 90 for back, is stored in the file so
            // players rotate it upright.
            recorder.setOrientationHint(mFrontFacing ? 270 : 90);
            recorder.setMaxDuration(MAX_RECORD_MS);
            recorder.setOutputFile(mVideoFile);
            recorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
            recorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    stopRecord(true);
                }
            });
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // After a failure the recorder is released and the camera relocked so the preview
            // keeps working; mRecording stays false.
            recorder.release();
            relockCamera();
            ToastUtils.showShort("录制失败");
            return;
        }
        mMediaRecorder = recorder;
        mRecording = true;
        // Marks the press, so its release does not also take a photo.
        mPressRecorded = true;
        mRecordStart = SystemClock.elapsedRealtime();
        mTvCapture.setText("松开结束");
    }

    /**
     * @param keep false drops the video
     */
    private void stopRecord(boolean keep) {
        // Returns at once when idle, so onPause, surfaceDestroyed and cancel can call it at any
        // time.
        if (!mRecording) {
            return;
        }
        mRecording = false;
        mTvCapture.setText("按住录制");
        boolean saved = true;
        try {
            // stop throws when no valid data was recorded; the file is then not kept.
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any frame was written.
            saved = false;
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
        relockCamera();
        // Example: start at 10000 ms and stop at 11200 ms is 1200 < 1500, so the file is deleted.
        if (!keep || !saved || SystemClock.elapsedRealtime() - mRecordStart < MIN_RECORD_MS) {
            new File(mVideoFile).delete();
            // The short-time toast appears only when a release or the limit ended it, including
            // when stop failed.
            if (keep) {
                ToastUtils.showShort("录制时间过短");
            }
            return;
        }
        JCameraListener listener = mJCameraListener;
        if (listener != null) {
            listener.recordSuccess(mVideoFile, firstFrame(mVideoFile));
        }
    }

    private void relockCamera() {
        if (mCamera != null) {
            try {
                mCamera.lock();
            } catch (RuntimeException ignored) {
            }
        }
    }

    private static Bitmap firstFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // The frame at or near the start, or null when it cannot be read.
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            // A failure while releasing is ignored; the result is already decided.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public interface ClickListener {
        void onClick();
    }
}
