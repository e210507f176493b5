/*
 * Posts the app's two kinds of notification: a dismissible message that opens SplashActivity when
 * tapped, and the ongoing notification a Service needs to run in the foreground. Both ids come
 * from one shared counter while the class initializes, so the message id is 1 and the foreground
 * id is 2. On Android O and above, each method registers its channel before the notification is
 * posted. A new message replaces the previous one because the same id is reused.
 */
package com.weldarel.dsasta.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.activity.SplashActivity;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class NotificationHelper {

    /**
     * Starts at 1; getAndIncrement returns the current value and then adds one.
     */
    public static final AtomicInteger sNotificationIdIndexer = new AtomicInteger(1);

    /**
     * Static fields initialize in textual order, so this gets 1 and the next line gets 2. The
     * counter must stay declared above them, or it would still be null here.
     */
    public static final int NOTIFICATION_ID_DEFAULT_NOTIFICATION = generateNotificationId();
    public static final int NOTIFICATION_ID_FOREGROUND_SERVICE = generateNotificationId();

    /**
     * Removes this app's notification with the given id, such as
     * NOTIFICATION_ID_DEFAULT_NOTIFICATION.
     */
    public static void clearNotification(Context context, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }

    public static void showDefaultNotification(Context context, String title, String message) {
        // Build notification
        NotificationCompat.Builder notificationBuilder;
        // The same channel id is created below for Android O and above; older versions ignore it.
        notificationBuilder = new NotificationCompat.Builder(context, "com.weldarel.dsasta.notificationchannel.message");
        notificationBuilder.setSmallIcon(R.drawable.ic_status);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        // Tapping the notification also dismisses it.
        notificationBuilder.setAutoCancel(true);
        // The LED blinks in the primary colour, on for 500 ms and off for 500 ms.
        notificationBuilder.setLights(ContextCompat.getColor(context, R.color.primary), 500, 500);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // The pattern is wait 200 ms, vibrate 250, wait 200, vibrate 250. On Android O and above,
        // the channel's settings decide sound, lights and vibration instead.
        notificationBuilder.setVibrate(new long[]{200, 250, 200, 250});
        notificationBuilder.setColor(ContextCompat.getColor(context, R.color.primary));

        // Set intent to open app when notification is opened
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(SplashActivity.EXTRA_IS_OPENED_BY_NOTIFICATION, true);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with this intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);

        // Get notification manager
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Android O and above support
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId("com.weldarel.dsasta.notificationchannel.message");
            String channelName = context.getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel("com.weldarel.dsasta.notificationchannel.message", channelName, NotificationManager.IMPORTANCE_DEFAULT);

            // The channel must exist before notify on Android O and above, or the notification is
            // not shown.
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Present notification
        Notification notification = notificationBuilder.build();
        // A fixed id, so each call replaces the message already shown instead of adding another.
        notificationManager.notify(NOTIFICATION_ID_DEFAULT_NOTIFICATION, notification);
    }

    public static void showForegroundServiceNotification(Service service) {
        // Set intent to open app when notification is opened
        Intent notificationIntent = new Intent(service, SplashActivity.class);
        // The action makes this intent differ from the message notification's intent. Extras do
        // not count when PendingIntents are matched, so without it both would share one
        // PendingIntent.
        notificationIntent.setAction("com.weldarel.dsasta.foregroundNotificationAction");
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, notificationIntent, 0);

        Notification.Builder builder = new Notification.Builder(service);
        builder.setContentTitle(service.getString(R.string.app_name));
        // Ongoing notifications cannot be swiped away by the user.
        builder.setOngoing(true);
        builder.setColor(ContextCompat.getColor(service, R.color.primary));
        builder.setTicker(service.getString(R.string.app_name));
        builder.setSmallIcon(R.drawable.ic_status);
        builder.setContentIntent(pendingIntent);

        // Android O or above support
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("com.weldarel.dsasta.notificationchannel.foregroundservice");
            String channelName = service.getString(R.string.app_name);
            // Low importance, with sound, lights and vibration turned off below, keeps the
            // persistent notification silent.
            NotificationChannel notificationChannel = new NotificationChannel("com.weldarel.dsasta.notificationchannel.foregroundservice", channelName, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setSound(null, null);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);

            NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Notification notification = builder.build();
        // Posts the notification under id 2 and puts the service in the foreground.
        service.startForeground(NOTIFICATION_ID_FOREGROUND_SERVICE, notification);
    }

    /**
     * Only the static initializers above call this.
     */
    private static final int generateNotificationId() {
        return sNotificationIdIndexer.getAndIncrement();
    }
}
