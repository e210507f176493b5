/*
 * Drives push handling as the system would: deliver() checks that the manifest routes a
 * MESSAGING_EVENT intent to NotificationMessageService and runs that service with title and
 * message extras. With no activity left on top the message becomes a notification, and the test
 * follows its tap through the splash screen to the notifications tab. With the main screen in
 * front it checks that a badge broadcast is sent and no notification is posted, after setting up a
 * launcher that can receive it. The token test finds the service start for INSTANCE_ID_EVENT, runs
 * that service and checks the token reached the server.
 */
package com.weldarel.dsasta;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.weldarel.dsasta.controller.activity.MainActivity;
import com.weldarel.dsasta.controller.activity.SplashActivity;
import com.weldarel.dsasta.helper.NotificationHelper;
import com.weldarel.dsasta.service.NotificationMessageService;
import com.weldarel.dsasta.service.NotificationTokenService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push message as the host delivers it: to NotificationMessageService with the MESSAGING_EVENT
 * intent; and the token service's refresh.
 */
public class PushMessageJobTest extends AppTestBase {

    @Test
    public void messageWithAppInBackgroundPostsNotificationThatOpensSplashThenMainOnNotificationsTab() {
        MainActivity main = (MainActivity) signInAndReachMain();
        // Back on the main screen leaves no activity on top, which is the background case this
        // test needs.
        main.onBackPressed();
        Host.run(500);
        assertNull(Host.top());

        deliver("Spring campaign", "10% off treatment units");

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Looked up under the helper's default id; null here would mean the message posted
        // nothing.
        Notification posted = notifications.getNotification(NotificationHelper.NOTIFICATION_ID_DEFAULT_NOTIFICATION);
        assertNotNull(posted);
        assertEquals("Spring campaign", posted.extras.getString(Notification.EXTRA_TITLE));
        // The text extra is a CharSequence, so it is turned into a String before comparing.
        assertEquals("10% off treatment units", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The person taps it: the system starts its content intent.
        PendingIntent tap = posted.contentIntent;
        // The pending intent must lead to the splash screen, not straight to the main screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, as a tap
        // from the notification shade would start it.
        app.startActivity(shadowOf(tap).getSavedIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(Host.run(200) instanceof SplashActivity);
        MainActivity opened = Host.runUntil(MainActivity.class, 20000);
        // Gives the main screen 1000 to switch to the notifications tab before its state is
        // checked.
        Host.run(1000);
        assertTrue(MainScreenJobsTest.shown(opened, R.id.frCampaignsAndNotifications));
        assertTrue(!MainScreenJobsTest.shown(opened, R.id.frCategory));
        assertEquals(android.view.View.VISIBLE, opened.findViewById(R.id.vNotification).getVisibility());
        // Showing the notifications tab clears the posted notification.
        assertNull(notifications.getNotification(NotificationHelper.NOTIFICATION_ID_DEFAULT_NOTIFICATION));
    }

    @Test
    public void messageWithAppInFrontSetsTheLauncherBadgeInsteadOfANotification() {
        // The device's launcher, which takes badge counts (the host's part).
        ResolveInfo launcher = new ResolveInfo();
        // One launcher answers both the home query and the badge action, so the app finds a home
        // package and a receiver for the badge broadcast.
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        launcher.activityInfo.name = "com.example.launcher.Home";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);

        signInAndReachMain();
        deliver("Service days", "Free check-ups");

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // With the app in front, no notification at all is posted.
        assertEquals(0, notifications.size());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The first badge broadcast is kept; orElse(null) lets the assert below print the whole
        // list on failure.
        Intent badge = broadcasts.stream().filter(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())).findFirst().orElse(null);
        assertNotNull("badge broadcast in " + broadcasts, badge);
        // One message delivered gives a count of 1, sent with the app's own package name.
        assertEquals(1, badge.getIntExtra("badge_count", -1));
        assertEquals(app.getPackageName(), badge.getStringExtra("badge_count_package_name"));
    }

    @Test
    public void newPushTokenStartsTheTokenServiceWhoseRefreshRuns() {
        signInAndReachMain();
        // The token made for the sign-in was announced with INSTANCE_ID_EVENT; the host starts the
        // service that the manifest registers for it.
        Intent started = null;
        // Drains the started-service queue and keeps the last INSTANCE_ID_EVENT intent; other
        // started services are dropped.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT.equals(intent.getAction())) {
                started = intent;
            }
        }
        assertNotNull(started);
        // Resolved through the manifest, so the action must be registered for
        // NotificationTokenService.
        ResolveInfo service = app.getPackageManager().resolveService(started, 0);
        assertEquals(NotificationTokenService.class.getName(), service.serviceInfo.name);
        // Runs create, then one start command with flags 0 and start id 1, the way the system
        // would start it.
        NotificationTokenService tokenService = Robolectric.buildService(NotificationTokenService.class, started).create().startCommand(0, 1).get();
        // The service stops itself once its refresh has run.
        assertTrue(shadowOf(tokenService).isStoppedBySelf());
        // The server must hold the device's current token for the signed-in account.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), server.deviceTokenOf("approved@example.com"));
    }

    private android.app.Activity signInAndReachMain() {
        signIn("approved@example.com", "Secret123");
        MainActivity main = Host.runUntil(MainActivity.class, 20000);
        // Lets the main screen finish its first loads before the test goes on.
        Host.run(1000);
        return main;
    }

    /** Delivers a data message to the app's messaging service, as the host does. */
    private void deliver(String title, String message) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.getPackageName());
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        // Checks the manifest routing first, so a wrong service registration fails here and not as
        // a missing notification.
        assertEquals(NotificationMessageService.class.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        // Runs the full lifecycle, create, one start command and destroy, as the system does for
        // one message.
        Robolectric.buildService(NotificationMessageService.class, intent).create().startCommand(0, 1).destroy();
    }
}
