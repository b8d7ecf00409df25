/*
 * Keeps this service in the foreground behind an ongoing notification. The notification is built
 * in onCreate. On Android O and later it first gets a high-importance channel. Tapping it sends a
 * broadcast to NotificationClickReceiver. The service posts it with id 1 and then calls
 * startForeground with the same id.
 */
package com.altalix.live.ui.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.altalix.live.R;
import com.altalix.live.ui.brocast.NotificationClickReceiver;

public class WhiteService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            //使用兼容版本
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.icon)
                    .setContentTitle("青密")
                    .setContentText("正在后台运行中");
            //设置channelId
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channel id and name are fixed strings, so every creation registers the same
                // single channel; on O and later the builder must carry this id or the
                // notification is not shown.
                String channelId = "channelId";
                String channelName = "channelName";
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId(channelId);
            }
            //创建intent
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, NotificationClickReceiver.class), 0);

            builder.setOngoing(true);
            //给builder添加intent
            builder.setContentIntent(pendingIntent);

            // Posting and startForeground share id 1, so the foreground notification is the one
            // just posted rather than a second entry.
            notificationManager.notify(1, builder.build());

            startForeground(1, builder.build());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A null binder means clients cannot bind; the service only runs when it is started.
        return null;
    }
}
