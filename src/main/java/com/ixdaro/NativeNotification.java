/*
 * Handles a broadcast by building and posting one notification from its extras. On Android 8 and
 * later the channel is created first, named with the app's label, because a notification needs a
 * channel there; older versions build one without a channel. The id extra serves as both the
 * notification id and the PendingIntent request code.
 */
package com.ixdaro;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Posts a local notification with the extras "title" and "content" under the id in "id"; a tap
 * opens the app's launcher activity.
 */
public class NativeNotification extends BroadcastReceiver {

    private static final String CHANNEL_ID = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing id reads as 0, and a second broadcast with the same id replaces the
        // notification already shown.
        int id = intent.getIntExtra("id", 0);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // FLAG_IMMUTABLE is required from Android 12 on; FLAG_UPDATE_CURRENT reuses a matching
        // PendingIntent for this id.
        PendingIntent tap = PendingIntent.getActivity(context, id, launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("content"))
                .setContentIntent(tap)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
