package com.altalix.live.utils;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * 录音: records the microphone to an AAC file and reports the loudness while it records.
 */
public class MediaRecorderTaskUtils {

    /**
     * How often the loudness is read, in milliseconds.
     */
    private static final long VOLUME_INTERVAL = 100;

    /**
     * Gets the loudness, 0 (silence) to 100 (the loudest the recorder reports), on the main thread.
     */
    public interface OnVolumeChangeListener {
        void onVolumeChange(int volume);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder mediaRecorder;
    private String filePath;
    private long startTime;
    private int allTime;
    private OnVolumeChangeListener onVolumeChangeListener;

    private final Runnable volumeTask = new Runnable() {
        @Override
        public void run() {
            if (mediaRecorder == null) return;
            if (onVolumeChangeListener != null) {
                onVolumeChangeListener.onVolumeChange(Math.min(100, mediaRecorder.getMaxAmplitude() * 100 / 32767));
            }
            handler.postDelayed(this, VOLUME_INTERVAL);
        }
    };

    public void setOnVolumeChangeListener(OnVolumeChangeListener listener) {
        this.onVolumeChangeListener = listener;
    }

    /**
     * Starts recording into path, replacing the file there; a recording still running is dropped
     * first.
     */
    public void start(String path) {
        release();
        filePath = path;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(path);
            mediaRecorder.prepare();
            mediaRecorder.start();
            startTime = SystemClock.elapsedRealtime();
            handler.post(volumeTask);
        } catch (IOException | RuntimeException e) {
            release();
        }
    }

    /**
     * Ends the recording. True when a recording of at least one second was saved; otherwise the
     * file is deleted and the result is false.
     */
    public boolean stop() {
        if (mediaRecorder == null) return false;
        long duration = getCurrentTime();
        boolean saved;
        try {
            mediaRecorder.stop();
            saved = duration >= 1000;
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet.
            saved = false;
        }
        release();
        if (saved) {
            allTime = (int) Math.round(duration / 1000.0);
        } else {
            allTime = 0;
            new File(filePath).delete();
        }
        return saved;
    }

    /**
     * Milliseconds recorded so far, or 0 when not recording.
     */
    public int getCurrentTime() {
        return mediaRecorder == null ? 0 : (int) (SystemClock.elapsedRealtime() - startTime);
    }

    /**
     * Length in whole seconds of the last recording that stop() saved.
     */
    public int getAllTime() {
        return allTime;
    }

    private void release() {
        handler.removeCallbacks(volumeTask);
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
}
