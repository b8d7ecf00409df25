// Stand-in for the NetEase IM SDK, written for this project: the status-bar
// notification settings the app gives (icon, light, sound, badge, the activity a tap opens).
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public int notificationSmallIconId;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
    public boolean downTimeToggle;
    public String notificationSound;
    public boolean showBadge;
    public Class<? extends Activity> notificationEntrance;
}
