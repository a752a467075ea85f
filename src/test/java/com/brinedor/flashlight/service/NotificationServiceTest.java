/*
 * Robolectric tests for the ongoing notification with shortcut buttons, which is kept under id 100
 * while the notification service runs. Each shortcut is a broadcast action: press sends it, idles
 * the main looper and returns the activity that was started. The first test checks the
 * notification's flags and layout, checks that two shortcuts open the main and setup screens, and
 * checks that ending the service removes the notification. The second checks that the locker
 * button's icon and target change once a package with a launcher activity is reported as
 * installed.
 */
package com.brinedor.flashlight.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.FrameLayout;

import com.brinedor.flashlight.MainActivity;
import com.brinedor.flashlight.R;
import com.brinedor.flashlight.SetupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private ServiceController<NotificationService> start() {
        // The static starter only records a start request. The recorded intent is then built into
        // a real service and run through onCreate and onStartCommand.
        NotificationService.startNotificationService(app);
        return Robolectric.buildService(NotificationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    private Intent press(String action) {
        app.sendBroadcast(new Intent(action));
        ShadowLooper.idleMainLooper();
        // This returns null when the broadcast started no activity, so in callers a missing start
        // fails as a NullPointerException.
        return shadowOf(app).getNextStartedActivity();
    }

    private int lockerIcon() {
        // Inflates the notification's RemoteViews into a throwaway FrameLayout and reads which
        // drawable resource the lock-screen button's background was made from.
        return shadowOf(shadowOf(manager).getNotification(100).contentView.apply(app, new FrameLayout(app)).findViewById(R.id.img_btn_lock_screen).getBackground()).getCreatedFromResId();
    }

    @Test
    public void ongoingNotificationShortcutsOpenScreens() {
        ServiceController<NotificationService> controller = start();
        Notification notification = shadowOf(manager).getNotification(100);
        // FLAG_ONGOING_EVENT marks a notification the user cannot swipe away.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(R.layout.view_notification, notification.contentView.getLayoutId());

        assertEquals(MainActivity.class.getName(), press("ACTION_OPEN_FLASHLIGHT").getComponent().getClassName());
        assertEquals(SetupActivity.class.getName(), press("ACTION_OPEN_FLASHLIGHT_SETUP").getComponent().getClassName());

        NotificationService.stopNotificationService(app);
        controller.destroy();
        // Destroying the service, not the stop request, is what runs its teardown. After that, no
        // notification with id 100 may remain.
        assertNull(shadowOf(manager).getNotification(100));
    }

    @Test
    public void lockerButtonFollowsInstallState() {
        start();
        assertEquals(R.drawable.icon_locker_no, lockerIcon());
        // When the locker package is absent, the button opens a store page through an ACTION_VIEW
        // intent instead of launching an app.
        Intent store = press("ACTION_OPEN_LOCK_SCREEN");
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.brinedor.locker", store.getDataString());

        ComponentName lockerMain = new ComponentName("com.brinedor.locker", "com.brinedor.locker.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers an activity with a MAIN/LAUNCHER filter so that a launch intent for the
        // package can resolve.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(lockerMain);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(lockerMain, launcher);
        Notification before = shadowOf(manager).getNotification(100);
        // The package-added broadcast carries a package: URI. In response, the service must post a
        // new notification object rather than keep the old one.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.brinedor.locker")));
        ShadowLooper.idleMainLooper();
        assertNotSame(before, shadowOf(manager).getNotification(100));
        assertEquals(R.drawable.icon_locker, lockerIcon());
        // Once the package is present, the button launches its main activity directly.
        assertEquals(lockerMain, press("ACTION_OPEN_LOCK_SCREEN").getComponent());
    }
}
