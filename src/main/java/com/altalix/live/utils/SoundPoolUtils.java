package com.altalix.live.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.altalix.live.R;
import com.blankj.utilcode.util.Utils;

/**
 * 提示音: the ring while a call is being placed or answered, the short tips after it, and the
 * red-packet sound of the online-task reward.
 */
public class SoundPoolUtils {

    private static SoundPoolUtils instance;
    private static SoundPoolUtils redPacket;

    private SoundPool soundPool;
    /**
     * Sound id of the ring, loaded by onStart; 0 when not loaded.
     */
    private int ringId;
    /**
     * The sound to play as soon as it has loaded, with its loop count (-1 loops for ever).
     */
    private int pendingId;
    private int pendingLoop;
    private int streamId;
    /**
     * Sound ids of the raw resources loaded by startPlaySongs, by resource id.
     */
    private final SparseIntArray loaded = new SparseIntArray();

    public static synchronized SoundPoolUtils getInstance() {
        if (instance == null) {
            instance = new SoundPoolUtils();
        }
        return instance;
    }

    private Context context() {
        return Utils.getApp();
    }

    private SoundPool pool() {
        if (soundPool == null) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(attributes).build();
            soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
                if (status == 0 && sampleId == pendingId) {
                    streamId = pool.play(sampleId, 1f, 1f, 1, pendingLoop, 1f);
                    pendingId = 0;
                }
            });
        }
        return soundPool;
    }

    private void play(int soundId, int loop) {
        pendingId = soundId;
        pendingLoop = loop;
        // play returns 0 while the sound is still loading; then the load listener starts it.
        int id = pool().play(soundId, 1f, 1f, 1, loop, 1f);
        if (id != 0) {
            streamId = id;
            pendingId = 0;
        }
    }

    /**
     * Loads the ring, so that startPlaySong can start without delay.
     */
    public void onStart() {
        if (ringId == 0) {
            ringId = pool().load(context(), R.raw.avchat_ring, 1);
        }
    }

    /**
     * Plays the ring in a loop until onClose.
     */
    public void startPlaySong() {
        onStart();
        play(ringId, -1);
    }

    /**
     * Plays the raw sound resId once, e.g. the tip when the other side rejects or is busy.
     */
    public void startPlaySongs(int resId) {
        int soundId = loaded.get(resId);
        if (soundId == 0) {
            soundId = pool().load(context(), resId, 1);
            loaded.put(resId, soundId);
        }
        play(soundId, 0);
    }

    /**
     * Stops whatever plays and frees the sounds.
     */
    public void onClose() {
        if (soundPool != null) {
            if (streamId != 0) {
                soundPool.stop(streamId);
            }
            soundPool.release();
            soundPool = null;
        }
        ringId = 0;
        pendingId = 0;
        streamId = 0;
        loaded.clear();
    }

    /**
     * Plays the red-packet sound once; it has a player of its own, so a ring is not cut off.
     */
    public static synchronized void startRedPacket() {
        if (redPacket == null) {
            redPacket = new SoundPoolUtils();
        }
        redPacket.startPlaySongs(R.raw.red_packet);
    }

    public static synchronized void stopRedPacket() {
        if (redPacket != null) {
            redPacket.onClose();
            redPacket = null;
        }
    }
}
