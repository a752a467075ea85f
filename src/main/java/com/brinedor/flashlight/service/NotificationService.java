/*
 * Service that keeps an ongoing custom notification with shortcut buttons: this app, its setup
 * screen, and other apps chosen by package name. onCreate builds the RemoteViews and the builder,
 * registers two receivers, then posts the notification. Each button sends a broadcast with a
 * custom action, which ButtonBroadcastReceiver turns into an app launch or a market details page.
 * InstallPackageReceiver redraws the third-party icons whenever packages are added or removed, so
 * each icon shows installed or not-installed art. onDestroy cancels the notification and
 * unregisters both receivers.
 */
package com.brinedor.flashlight.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.brinedor.flashlight.MainActivity;
import com.brinedor.flashlight.R;
import com.brinedor.flashlight.SetupActivity;
import com.brinedor.flashlight.utils.AppUtils;

import java.lang.reflect.Method;

public class NotificationService extends Service {
    private NotificationManager notificationManager = null;
    /**
     * Shared by updateNotification and InstallPackageReceiver, which both change icon backgrounds
     * on this one object before posting.
     */
    public RemoteViews remoteViews;
    /**
     * Its content, click intent, icon and flags are set once in updateNotification; the package
     * receiver later calls only build on it.
     */
    public NotificationCompat.Builder builder;
    public InstallPackageReceiver packageReceiver;
    public ButtonBroadcastReceiver buttonReceiver;
    /**
     * Package ids of the apps the buttons target. The same ids appear as literals in the install
     * checks, the launches and the market URIs below.
     */
    public final String lockerPackage = "com.brinedor.locker";
    public final String wantuPackage = "com.wantu.activity";
    public final String instamagPackage = "com.instamag.activity";
    public final String pipCameraPackage = "com.pipcamera.activity";
    public final String flashlightPackage = "com.brinedor.flashlight";

    /**
     * A fixed id, so every notify call replaces the single notification and the cancel in
     * onDestroy removes it.
     */
    public final int notificationId = 100;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));

        this.remoteViews = new RemoteViews(getPackageName(), R.layout.view_notification);
        this.builder = new NotificationCompat.Builder(this);
        // updateNotification reads notificationManager, remoteViews and builder, so it must run
        // after all three are set above.
        registerReceivers();
        updateNotification(this);
    }

    public static void startNotificationService(Context context) {
        Intent intent = new Intent(context, NotificationService.class);
        context.startService(intent);
    }

    public static void stopNotificationService(Context context) {
        Intent intent = new Intent(context, NotificationService.class);
        context.stopService(intent);
    }

    /**
     * Both receivers are registered at runtime, so they only get broadcasts while the service is
     * alive and must be unregistered in onDestroy.
     */
    public void registerReceivers() {
        this.buttonReceiver = new ButtonBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_OPEN_FLASHLIGHT");
        intentFilter.addAction("ACTION_OPEN_LOCK_SCREEN");
        intentFilter.addAction("ACTION_OPEN_WAN_TU");
        intentFilter.addAction("ACTION_OPEN_INSTAMAG");
        intentFilter.addAction("ACTION_OPEN_PIPCAMERA");
        intentFilter.addAction("ACTION_OPEN_FLASHLIGHT_SETUP");
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        
        registerReceiver(this.buttonReceiver, intentFilter);

        this.packageReceiver = new InstallPackageReceiver();
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter2.addAction("android.intent.action.PACKAGE_REMOVED");
        // Package broadcasts carry a package: URI, and a filter without this scheme would not
        // match them.
        intentFilter2.addDataScheme("package");
        registerReceiver(this.packageReceiver, intentFilter2);
    }

    /**
     * Sets each third-party icon to its installed or not-installed drawable and attaches a
     * broadcast PendingIntent to each button. It then posts the notification with a high priority
     * and marks it ongoing so it cannot be swiped away.
     */
    public void updateNotification(Context context) {
        if (AppUtils.isAppInstalled(context, "com.brinedor.locker"))
            this.remoteViews.setInt(R.id.img_btn_lock_screen, "setBackgroundResource",
                    R.drawable.icon_locker);
        else {
            this.remoteViews.setInt(R.id.img_btn_lock_screen, "setBackgroundResource",
                    R.drawable.icon_locker_no);
        }

        if (AppUtils.isAppInstalled(context, "com.instamag.activity"))
            this.remoteViews.setInt(R.id.img_btn_instamag, "setBackgroundResource",
                    R.drawable.icon_instamg);
        else {
            this.remoteViews.setInt(R.id.img_btn_instamag, "setBackgroundResource",
                    R.drawable.icon_instamg_no);
        }

        if (AppUtils.isAppInstalled(context, "com.pipcamera.activity"))
            this.remoteViews.setInt(R.id.img_btn_pip, "setBackgroundResource",
                    R.drawable.icon_pip_camera);
        else {
            this.remoteViews.setInt(R.id.img_btn_pip, "setBackgroundResource",
                    R.drawable.icon_pip_camera_no);
        }

        Intent intent = new Intent("ACTION_OPEN_FLASHLIGHT");
        // Every button uses request code 1, but the actions differ, so each gets its own
        // PendingIntent. FLAG_UPDATE_CURRENT reuses an existing one rather than making another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        this.remoteViews.setOnClickPendingIntent(R.id.img_btn_flashlight, pendingIntent);

        intent = new Intent("ACTION_OPEN_LOCK_SCREEN");
        pendingIntent = PendingIntent.getBroadcast(this, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        this.remoteViews.setOnClickPendingIntent(R.id.img_btn_lock_screen, pendingIntent);

        intent = new Intent("ACTION_OPEN_INSTAMAG");
        pendingIntent = PendingIntent.getBroadcast(this, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        this.remoteViews.setOnClickPendingIntent(R.id.img_btn_instamag, pendingIntent);

        intent = new Intent("ACTION_OPEN_PIPCAMERA");
        pendingIntent = PendingIntent.getBroadcast(this, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        this.remoteViews.setOnClickPendingIntent(R.id.img_btn_pip, pendingIntent);

        // The img_btn_flashlight_main button sends the setup action, while img_btn_flashlight
        // above sends the open action.
        intent = new Intent("ACTION_OPEN_FLASHLIGHT_SETUP");
        pendingIntent = PendingIntent.getBroadcast(this, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        this.remoteViews.setOnClickPendingIntent(R.id.img_btn_flashlight_main, pendingIntent);

        this.builder.setContent(this.remoteViews)
                .setContentIntent(createContentIntent(2))
                .setWhen(System.currentTimeMillis())
                .setTicker(context.getResources().getString(R.string.app_name))
                .setPriority(Notification.PRIORITY_HIGH).setOngoing(true)
                .setSmallIcon(R.drawable.icon_logo);
        Notification localNotification = this.builder.build();
        localNotification.flags = Notification.FLAG_ONGOING_EVENT;
        // Posting under notificationId replaces any notification this service posted earlier.
        this.notificationManager.notify(notificationId, this.builder.build());
    }

    /**
     * Wraps an empty Intent as an activity PendingIntent with request code 1; the argument is
     * passed through as the PendingIntent flags.
     */
    public PendingIntent createContentIntent(int flag) {
        Intent intent = new Intent();
        return PendingIntent.getActivity(this, 1, intent, flag);
    }

    /**
     * Inner receiver that repeats the three icon checks from updateNotification on every package
     * add or remove, then posts again under the same id. It uses the outer service's remoteViews,
     * builder and manager.
     */
    public class InstallPackageReceiver extends BroadcastReceiver {
        public InstallPackageReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ((action.equals("android.intent.action.PACKAGE_ADDED"))
                    || (action.equals("android.intent.action.PACKAGE_REMOVED")))
                try {
                    if (AppUtils.isAppInstalled(context, "com.brinedor.locker")) {
                        NotificationService.this.remoteViews.setInt(R.id.img_btn_lock_screen,
                                "setBackgroundResource", R.drawable.icon_locker);
                    } else {
                        NotificationService.this.remoteViews.setInt(R.id.img_btn_lock_screen,
                                "setBackgroundResource", R.drawable.icon_locker_no);
                    }

                    if (AppUtils.isAppInstalled(context, "com.instamag.activity")) {
                        NotificationService.this.remoteViews.setInt(R.id.img_btn_instamag,
                                "setBackgroundResource", R.drawable.icon_instamg);
                    } else {
                        NotificationService.this.remoteViews.setInt(R.id.img_btn_instamag,
                                "setBackgroundResource", R.drawable.icon_instamg_no);
                    }

                    if (AppUtils.isAppInstalled(context, "com.pipcamera.activity")) {
                        NotificationService.this.remoteViews.setInt(R.id.img_btn_pip,
                                "setBackgroundResource", R.drawable.icon_pip_camera);
                    } else {
                        NotificationService.this.remoteViews.setInt(R.id.img_btn_pip,
                                "setBackgroundResource", R.drawable.icon_pip_camera_no);
                    }
                    notificationManager.notify(notificationId, builder.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    // Collapses the notification shade through the hidden StatusBarManager API
    private void collapseStatusBar(Context context) {
        try {
            Object statusbarManager = context.getSystemService("statusbar");
            Method collapse;
            // Build.VERSION_CODES.JELLY_BEAN is API 16: up to that level the method is named
            // collapse, and from later levels it is collapsePanels.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                collapse = statusbarManager.getClass().getMethod("collapse");
            } else {
                collapse = statusbarManager.getClass().getMethod("collapsePanels");
            }
            // A missing method or a failed invoke ends in the catch below, and the shade simply
            // stays open.
            collapse.invoke(statusbarManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The notification is cancelled first, so it disappears even if an unregister call
            // throws; any exception in this block is ignored.
            this.notificationManager.cancel(notificationId);
            unregisterReceiver(this.packageReceiver);
            unregisterReceiver(NotificationService.this.buttonReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Inner receiver that maps each button action to a launch. The two actions for this app
     * release MainActivity's camera before opening something. The other apps are launched when
     * installed; otherwise their market details page opens and the notification shade is
     * collapsed.
     */
    public class ButtonBroadcastReceiver extends BroadcastReceiver {
        public ButtonBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("ACTION_OPEN_FLASHLIGHT")) {
                if (AppUtils.isAppInstalled(context, "com.brinedor.flashlight")) {
                    MainActivity.releaseCamera();
                    AppUtils.launchApp(context, "com.brinedor.flashlight");
                }
            } else if (action.equals("ACTION_OPEN_LOCK_SCREEN")) {
                if (AppUtils.isAppInstalled(context, "com.brinedor.locker"))
                    AppUtils.launchApp(context, "com.brinedor.locker");
                else
                    try {
                        Intent marketIntent = new Intent("android.intent.action.VIEW");
                        marketIntent.setData(Uri.parse("market://details?id=com.brinedor.locker"));
                        // NEW_TASK is required because a receiver's context is not an activity and
                        // has no task to add the page to.
                        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(marketIntent);
                        // The shade is collapsed after the page starts, so the market page opened
                        // from the notification is not left behind the shade.
                        collapseStatusBar(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            } else if (action.equals("ACTION_OPEN_WAN_TU")) {
                if (AppUtils.isAppInstalled(context, "com.wantu.activity"))
                    AppUtils.launchApp(context, "com.wantu.activity");
                else
                    try {
                        Intent marketIntent = new Intent("android.intent.action.VIEW");
                        marketIntent.setData(Uri.parse("market://details?id=com.wantu.activity"));
                        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(marketIntent);
                        collapseStatusBar(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            } else if (action.equals("ACTION_OPEN_INSTAMAG")) {
                if (AppUtils.isAppInstalled(context, "com.instamag.activity"))
                    AppUtils.launchApp(context, "com.instamag.activity");
                else
                    try {
                        Intent marketIntent = new Intent("android.intent.action.VIEW");
                        marketIntent.setData(Uri.parse("market://details?id=com.instamag.activity"));
                        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(marketIntent);
                        collapseStatusBar(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            } else if (action.equals("ACTION_OPEN_PIPCAMERA")) {
                if (AppUtils.isAppInstalled(context, "com.pipcamera.activity"))
                    AppUtils.launchApp(context, "com.pipcamera.activity");
                else
                    try {
                        Intent marketIntent = new Intent("android.intent.action.VIEW");
                        marketIntent.setData(Uri.parse("market://details?id=com.pipcamera.activity"));
                        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(marketIntent);
                        collapseStatusBar(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }else if(action.equals("ACTION_OPEN_FLASHLIGHT_SETUP")){
                if(AppUtils.isAppInstalled(context, flashlightPackage)){
                    MainActivity.releaseCamera();
                    Intent setupIntent = new Intent(context, SetupActivity.class);
                    setupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // This calls the outer service's startActivity through the inner class; the
                    // NEW_TASK flag added above is needed because a service has no task of its
                    // own.
                    startActivity(setupIntent);
                }
            }
        }
    }
}
