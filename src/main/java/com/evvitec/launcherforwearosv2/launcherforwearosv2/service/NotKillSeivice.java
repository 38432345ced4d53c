package com.evvitec.launcherforwearosv2.launcherforwearosv2.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.evvitec.launcherforwearosv2.R;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.activity.MainActivity;

/**
 * Service that builds a notification in onCreate and calls startForeground with id 1 to run
 * in the foreground. Binding is not supported.
 */
public class NotKillSeivice extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        Notification notification = new Notification();
        notification.icon = R.mipmap.ic_launcher;
        notification.tickerText = "我的手机卫士时刻保护您";
        RemoteViews view = new RemoteViews(this.getPackageName(), R.layout.activity_setting);
        notification.contentView = view;
        // Tapping the notification opens MainActivity, using request code 1 and flags 0.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 1, new Intent(this, MainActivity.class), 0);
        notification.contentIntent = contentIntent;
        this.startForeground(1, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
