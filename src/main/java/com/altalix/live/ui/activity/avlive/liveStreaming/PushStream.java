package com.altalix.live.ui.activity.avlive.liveStreaming;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.LogUtils;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamLayout;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamUserTranscoding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 推流: one live stream task of the RTC engine, which pushes the anchor's video to the CDN push
 * address. A connected user is mixed in beside the anchor, the two side by side in the upper part
 * of the picture, and each user's audio can be left out of the mix.
 */
public class PushStream {
    /**
     * Width of the pushed picture; the height follows the screen's aspect.
     */
    private static final int STREAM_WIDTH = 720;

    /**
     * Engine states of a task (onLiveStreamState).
     */
    private static final int STATE_PUSHING = 505;
    private static final int STATE_PUSH_FAIL = 506;
    private static final int STATE_PUSH_STOPPED = 511;

    private final String taskId;
    private final int width;
    private final int height;
    /**
     * The users in the picture, the anchor first, with whether their audio is pushed.
     */
    private final Map<Long, Boolean> users = new LinkedHashMap<>();
    private String pushUrl;
    private boolean started;

    /**
     * @param taskId   id of the engine task, unique per stream
     * @param uid      the anchor's RTC uid
     * @param otherUids users mixed in from the start, null for none
     */
    public PushStream(Context context, String taskId, long uid, List<Long> otherUids) {
        this.taskId = taskId;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = STREAM_WIDTH;
        // An even height, e.g. 720 x 1280 on a 1080 x 1920 screen.
        height = metrics.widthPixels > 0 ? STREAM_WIDTH * metrics.heightPixels / metrics.widthPixels / 2 * 2 : 1280;
        users.put(uid, true);
        if (otherUids != null) {
            for (Long other : otherUids) {
                users.put(other, true);
            }
        }
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Adds the task. False when the engine refuses it at once; otherwise the callback tells the
     * result and onLiveStreamState the pushing.
     */
    public boolean start(String url, AddLiveTaskCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        pushUrl = url;
        int ret = NERtcEx.getInstance().addLiveStreamTask(taskInfo(), callback);
        started = ret == 0;
        return started;
    }

    public void stop() {
        started = false;
        int ret = NERtcEx.getInstance().removeLiveStreamTask(taskId, (id, code) -> LogUtils.i("删除推流任务 : taskId " + id + " , code : " + code));
        if (ret != 0) {
            LogUtils.i("删除推流任务失败 : taskId " + taskId + " , ret : " + ret);
        }
    }

    /**
     * 混流: puts the user into the picture (add) or takes it out.
     */
    public void update(long uid, boolean add) {
        if (add) {
            if (!users.containsKey(uid)) {
                users.put(uid, true);
            }
        } else {
            users.remove(uid);
        }
        updateTask();
    }

    /**
     * Pushes or leaves out the user's audio.
     */
    public void updateAudioState(long uid, boolean open) {
        if (users.containsKey(uid)) {
            users.put(uid, open);
            updateTask();
        }
    }

    /**
     * Follows the engine's state of this task.
     */
    public void updateState(int state) {
        if (state == STATE_PUSHING) {
            started = true;
        } else if (state == STATE_PUSH_FAIL || state == STATE_PUSH_STOPPED) {
            started = false;
        }
    }

    private void updateTask() {
        if (started) {
            NERtcEx.getInstance().updateLiveStreamTask(taskInfo(), (id, code) -> LogUtils.i("更新推流任务 : taskId " + id + " , code : " + code));
        }
    }

    /**
     * The anchor alone fills the picture. With others, each takes one column of the width at a
     * 2:3 aspect, from the top: 720 wide gives two 360 x 540 videos.
     */
    private NERtcLiveStreamTaskInfo taskInfo() {
        NERtcLiveStreamLayout layout = new NERtcLiveStreamLayout();
        layout.width = width;
        layout.height = height;
        layout.userTranscodingList = new ArrayList<>();
        int column = width / users.size();
        int x = 0;
        for (Map.Entry<Long, Boolean> user : users.entrySet()) {
            NERtcLiveStreamUserTranscoding transcoding = new NERtcLiveStreamUserTranscoding();
            transcoding.uid = user.getKey();
            transcoding.videoPush = true;
            transcoding.audioPush = user.getValue();
            transcoding.x = x;
            transcoding.y = 0;
            transcoding.width = column;
            transcoding.height = users.size() == 1 ? height : column * 3 / 2;
            layout.userTranscodingList.add(transcoding);
            x += column;
        }
        NERtcLiveStreamTaskInfo info = new NERtcLiveStreamTaskInfo();
        info.taskId = taskId;
        info.url = pushUrl;
        info.layout = layout;
        return info;
    }
}
