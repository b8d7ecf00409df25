/*
 * Reports screen on, screen off and unlock events to a ScreenStateListener. On unlock it also
 * reopens the home or login screen, unless a call, live, evaluation or input activity is in the
 * back stack. begin stores the listener, registers a receiver for the three system broadcasts on
 * the given context, and then reports the current screen state once. unregisterListener undoes
 * that registration on the same context, so it belongs after begin.
 */
package com.altalix.live.ui.brocast;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.altalix.live.ui.activity.EvaluateActivity;
import com.altalix.live.ui.activity.LoginActivity;
import com.altalix.live.ui.activity.MainActivity;
import com.altalix.live.ui.activity.avchat.audio.AVAudioAnswerActivity;
import com.altalix.live.ui.activity.avchat.audio.AvAudioActivity;
import com.altalix.live.ui.activity.avchat.audio.AvCallAudioActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.video.AVChatAnswerActivity;
import com.altalix.live.ui.activity.avchat.video.AVChatCallActivity;
import com.altalix.live.ui.activity.avchat.video.AvChatActivity;
import com.altalix.live.ui.activity.live.InputActivity;
import com.altalix.live.ui.activity.live.LiveRoomActivity;
import com.altalix.live.ui.activity.liveplay.LivePlayerActivity;

public class ScreenListener {
    private Context mContext;

    private ScreenBroadcastReceiver mScreenReceiver;

    /**
     * begin assigns this before the receiver is registered, which lets the receiver call it
     * without a null check.
     */
    private ScreenStateListener mScreenStateListener;

    public ScreenListener(Context context) {
        mContext = context;
        mScreenReceiver = new ScreenBroadcastReceiver();
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    public void begin(ScreenStateListener listener) {
        mScreenStateListener = listener;
        registerListener();
        // The current state is reported now because the receiver only hears later changes.
        getScreenState();
    }

    @SuppressLint("NewApi")
    private void getScreenState() {
        PowerManager manager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        if (manager.isScreenOn()) {
            if (mScreenStateListener != null) {
                mScreenStateListener.onScreenOn();
            }
        } else {
            if (mScreenStateListener != null) {
                mScreenStateListener.onScreenOff();
            }
        }
    }

    /**
     * Calling this without a prior begin makes the platform throw IllegalArgumentException, since
     * the receiver was never registered.
     */
    public void unregisterListener() {
        mContext.unregisterReceiver(mScreenReceiver);
    }

    private void registerListener() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(mScreenReceiver, filter);
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        /**
         * Holds the most recent action; it is only read inside onReceive.
         */
        private String action = null;
        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                mScreenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                mScreenStateListener.onScreenOff();
               }
            else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                mScreenStateListener.onUserPresent();
                // Unlock reopens the app only when none of these ten activities is in the stack,
                // so a running call or live session keeps focus.
                if (!ActivityUtils.isActivityExistsInStack(AVChatAnswerActivity.class)&&
                        !ActivityUtils.isActivityExistsInStack(AvChatActivity.class)&&
                        !ActivityUtils.isActivityExistsInStack(AVChatCallActivity.class)&&
                        !ActivityUtils.isActivityExistsInStack(AvAudioActivity.class)&&
                        !ActivityUtils.isActivityExistsInStack(AVAudioAnswerActivity.class)&&
                        !ActivityUtils.isActivityExistsInStack(AvCallAudioActivity.class)&&
                        !ActivityUtils.isActivityExistsInStack(EvaluateActivity.class)&&
                        !ActivityUtils.isActivityExistsInStack(LiveRoomActivity.class)&&
                        !ActivityUtils.isActivityExistsInStack(LivePlayerActivity.class)&&
                        !ActivityUtils.isActivityExistsInStack(InputActivity.class)){
                    if (UserManager.isLogin()) {
                        // This reuses the incoming broadcast intent and retargets it at an
                        // activity. setFlags replaces its flags with FLAG_ACTIVITY_NEW_TASK, which
                        // is required when starting from a receiver context.
                        intent.setClass(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent.setClass(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }
        }
    }

}
