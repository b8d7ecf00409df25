// Plain stand-in for the NERTC engine (camera, codecs, media server), written for this project.
// It keeps no media: it keeps who is in which channel in this process, and gives the engine's
// callbacks for that: the join result and onLeaveChannel to the callback given at init, and
// onUserJoined / onUserLeave (with the members' audio and video start) to the callbacks of the
// other members of the same channel. Preview, canvases, camera, speaker and mute calls are taken
// and answered 0; no frames are captured. A live stream task is kept while its session is in the
// channel, but nothing is pushed (no media server here). Callbacks run on the main thread.
package com.netease.lava.nertc.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NERtc {
    private static final int OK = 0;
    private static final int ERR_NOT_INITIALIZED = -1;
    /** A wrong state for the call: joining while in a channel, leaving while in none. */
    private static final int ERR_INVALID_STATE = -500;
    private static final int ERR_INVALID_PARAM = -2;
    /** Live stream states given to NERtcCallbackEx.onLiveStreamState. */
    private static final int LIVE_STATE_PUSHING = 505;
    private static final int LIVE_STATE_STOPPED = 511;

    /** Channels of this process by name. A member is one engine session: the callback given at init. */
    private static final Map<String, Channel> CHANNELS = new HashMap<>();
    private static long nextChannelId = 1;

    private NERtcCallback callback;
    private boolean localVideo;
    /** This session's live stream tasks by id; they end when it leaves its channel. */
    private final Map<String, NERtcLiveStreamTaskInfo> liveTasks = new HashMap<>();

    NERtc() {
    }

    public static NERtc getInstance() {
        return NERtcEx.getInstance();
    }

    public void init(Context context, String appKey, NERtcCallback callback) {
        this.callback = callback;
    }

    /** Leaves the channel without a callback to this side, then forgets the callback. */
    public void release() {
        leave(false);
        callback = null;
    }

    public void setParameters(NERtcParameters parameters) {
    }

    public int setChannelProfile(int profile) {
        return OK;
    }

    public int joinChannel(String token, String channelName, long uid) {
        if (callback == null) {
            return ERR_NOT_INITIALIZED;
        }
        final long start = SystemClock.elapsedRealtime();
        final Member me;
        final List<Member> others;
        final boolean[] othersVideo;
        final long channelId;
        synchronized (CHANNELS) {
            if (find(callback) != null) {
                return ERR_INVALID_STATE;
            }
            Channel channel = CHANNELS.get(channelName);
            if (channel == null) {
                channel = new Channel(nextChannelId++);
                CHANNELS.put(channelName, channel);
            }
            others = new ArrayList<>(channel.members);
            othersVideo = new boolean[others.size()];
            for (int i = 0; i < others.size(); i++) {
                othersVideo[i] = others.get(i).video;
            }
            me = new Member(uid, callback, localVideo);
            channel.members.add(me);
            channelId = channel.id;
        }
        final boolean video = localVideo;
        post(() -> {
            me.callback.onJoinChannel(OK, channelId, SystemClock.elapsedRealtime() - start);
            for (int i = 0; i < others.size(); i++) {
                joined(me.callback, others.get(i).uid, othersVideo[i]);
                joined(others.get(i).callback, uid, video);
            }
        });
        return OK;
    }

    public int leaveChannel() {
        return leave(true) ? OK : ERR_INVALID_STATE;
    }

    public int enableLocalVideo(boolean enable) {
        localVideo = enable;
        final List<Member> others = new ArrayList<>();
        final Member me;
        synchronized (CHANNELS) {
            me = find(callback);
            if (me == null || me.video == enable) {
                return OK;
            }
            me.video = enable;
            others.addAll(channelOf(me).members);
            others.remove(me);
        }
        post(() -> {
            for (Member other : others) {
                if (enable) {
                    other.callback.onUserVideoStart(me.uid, 0);
                } else {
                    other.callback.onUserVideoStop(me.uid);
                }
            }
        });
        return OK;
    }

    public int startVideoPreview() {
        return OK;
    }

    public int stopVideoPreview() {
        return OK;
    }

    public int setupLocalVideoCanvas(NERtcVideoView canvas) {
        return OK;
    }

    public int setupRemoteVideoCanvas(NERtcVideoView canvas, long uid) {
        return OK;
    }

    /** No camera here, so no frame reaches the callback. */
    public void setVideoCallback(NERtcVideoFrame.IVideoFrameCallback callback, boolean textureWithI420) {
    }

    public int switchCamera() {
        return OK;
    }

    public int setCameraTorchOn(boolean on) {
        return OK;
    }

    public int muteLocalAudioStream(boolean mute) {
        return OK;
    }

    public int setSpeakerphoneOn(boolean enable) {
        return OK;
    }

    public int subscribeRemoteAudioStream(long uid, boolean subscribe) {
        return OK;
    }

    /**
     * Adds a live stream task of the channel this session is in. Nothing is pushed: the task is
     * kept and told as pushing, as the engine tells it once the media server takes the stream.
     */
    public int addLiveStreamTask(NERtcLiveStreamTaskInfo info, AddLiveTaskCallback taskCallback) {
        if (callback == null) {
            return ERR_NOT_INITIALIZED;
        }
        if (info == null || info.taskId == null || info.url == null || info.url.isEmpty()) {
            return ERR_INVALID_PARAM;
        }
        synchronized (CHANNELS) {
            if (find(callback) == null || liveTasks.containsKey(info.taskId)) {
                return ERR_INVALID_STATE;
            }
        }
        liveTasks.put(info.taskId, info);
        final NERtcCallback self = callback;
        post(() -> {
            if (taskCallback != null) {
                taskCallback.onAddLiveStreamTask(info.taskId, OK);
            }
            liveStreamState(self, info, LIVE_STATE_PUSHING);
        });
        return OK;
    }

    /** Replaces a task's users and layout. */
    public int updateLiveStreamTask(NERtcLiveStreamTaskInfo info, UpdateLiveTaskCallback taskCallback) {
        if (info == null || !liveTasks.containsKey(info.taskId)) {
            return ERR_INVALID_STATE;
        }
        liveTasks.put(info.taskId, info);
        post(() -> {
            if (taskCallback != null) {
                taskCallback.onUpdateLiveStreamTask(info.taskId, OK);
            }
        });
        return OK;
    }

    public int removeLiveStreamTask(String taskId, DeleteLiveTaskCallback taskCallback) {
        final NERtcLiveStreamTaskInfo info = liveTasks.remove(taskId);
        if (info == null) {
            return ERR_INVALID_STATE;
        }
        final NERtcCallback self = callback;
        post(() -> {
            if (taskCallback != null) {
                taskCallback.onDeleteLiveStreamTask(taskId, OK);
            }
            liveStreamState(self, info, LIVE_STATE_STOPPED);
        });
        return OK;
    }

    private static void liveStreamState(NERtcCallback to, NERtcLiveStreamTaskInfo info, int state) {
        if (to instanceof NERtcCallbackEx) {
            ((NERtcCallbackEx) to).onLiveStreamState(info.taskId, info.url, state);
        }
    }

    private boolean leave(boolean notifySelf) {
        final Member me;
        final List<Member> others;
        synchronized (CHANNELS) {
            me = find(callback);
            if (me == null) {
                return false;
            }
            liveTasks.clear();
            Channel channel = channelOf(me);
            channel.members.remove(me);
            others = new ArrayList<>(channel.members);
            if (others.isEmpty()) {
                CHANNELS.values().remove(channel);
            }
        }
        post(() -> {
            if (notifySelf) {
                me.callback.onLeaveChannel(OK);
            }
            for (Member other : others) {
                other.callback.onUserLeave(me.uid, 0);
            }
        });
        return true;
    }

    /** What a member learns of another one: its join, with the state its audio and video had then. */
    private static void joined(NERtcCallback to, long uid, boolean video) {
        to.onUserJoined(uid);
        to.onUserAudioStart(uid);
        if (video) {
            to.onUserVideoStart(uid, 0);
        }
    }

    private static Member find(NERtcCallback callback) {
        for (Channel channel : CHANNELS.values()) {
            for (Member member : channel.members) {
                if (member.callback == callback) {
                    return member;
                }
            }
        }
        return null;
    }

    private static Channel channelOf(Member member) {
        for (Channel channel : CHANNELS.values()) {
            if (channel.members.contains(member)) {
                return channel;
            }
        }
        return null;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static class Channel {
        final long id;
        final List<Member> members = new ArrayList<>();

        Channel(long id) {
            this.id = id;
        }
    }

    private static class Member {
        final long uid;
        final NERtcCallback callback;
        boolean video;

        Member(long uid, NERtcCallback callback, boolean video) {
            this.uid = uid;
            this.callback = callback;
            this.video = video;
        }
    }
}
