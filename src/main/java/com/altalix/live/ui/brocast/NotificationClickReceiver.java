/*
 * Handles a notification click by opening the home or login screen. It does this only when no
 * evaluation, call or asking-chat activity is in the back stack, so an ongoing session stays in
 * front.
 */
package com.altalix.live.ui.brocast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.altalix.live.ui.activity.AskingChatDetailActivity;
import com.altalix.live.ui.activity.EvaluateActivity;
import com.altalix.live.ui.activity.LoginActivity;
import com.altalix.live.ui.activity.MainActivity;
import com.altalix.live.ui.activity.avchat.audio.AVAudioAnswerActivity;
import com.altalix.live.ui.activity.avchat.audio.AvCallAudioActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.video.AVChatAnswerActivity;
import com.altalix.live.ui.activity.avchat.video.AVChatAskingActivity;
import com.altalix.live.ui.activity.avchat.video.AVChatCallActivity;
import com.altalix.live.ui.activity.avchat.video.HotChatActivity;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored.
        if (intent != null) {
            // If any of these eight activities is in the stack, the click does nothing.
            if (!ActivityUtils.isActivityExistsInStack(EvaluateActivity.class)&&
                    !ActivityUtils.isActivityExistsInStack(AVAudioAnswerActivity.class)&&
                    !ActivityUtils.isActivityExistsInStack(AvCallAudioActivity.class)&&
                    !ActivityUtils.isActivityExistsInStack(AskingChatDetailActivity.class)&&
                    !ActivityUtils.isActivityExistsInStack(AVChatAnswerActivity.class)&&
                    !ActivityUtils.isActivityExistsInStack(AVChatAskingActivity.class)&&
                    !ActivityUtils.isActivityExistsInStack(HotChatActivity.class)&&
                    !ActivityUtils.isActivityExistsInStack(AVChatCallActivity.class) ){
                // Logged-in users go to MainActivity and others go to LoginActivity.
                // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                // activity.
                if (UserManager.isLogin()) {
                    Intent homeIntent = (new Intent(context, MainActivity.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(homeIntent);
                } else {
                    Intent homeIntent = (new Intent(context, LoginActivity.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(homeIntent);
                }
            }
        }
    }
}
