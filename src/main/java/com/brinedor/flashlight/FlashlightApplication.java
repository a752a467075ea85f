/*
 * Sets up process-wide state when the app starts. It stores the application context in a static
 * field and restarts the notification and floating-view services if their saved flags are on. On
 * the first run it also writes default floating-view times.
 */
package com.brinedor.flashlight;

import android.app.Application;
import android.content.Context;
import android.view.WindowManager;

import com.brinedor.flashlight.service.FloatMonitorService;
import com.brinedor.flashlight.service.NotificationService;
import com.brinedor.flashlight.utils.PreferenceHelper;

public class FlashlightApplication extends Application {

    public static Context appContext;
    private WindowManager.LayoutParams layoutParams = null;

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // Assigned before either service starts, so getAppContext already returns it when it
            // is passed to them.
            appContext = FlashlightApplication.this.getApplicationContext();
        } catch (Exception e) {
            e.printStackTrace();
        }

        layoutParams = new WindowManager.LayoutParams();
        // if notification is on, start notification service
        boolean notificationState = PreferenceHelper.getBoolean("NOTIFICATION_STATE", false);
        // if float view is on, start float view service
        boolean floatViewState = PreferenceHelper.getBoolean("FLOAT_VIEW_STATE", false);

        if (notificationState) {
            NotificationService.startNotificationService(getAppContext());
        }

        if (floatViewState) {
            FloatMonitorService.startFloatMonitorService(getAppContext());
        }

        // A missing FIRST_RUN key counts as true. Setting it to false afterwards means the
        // defaults are written once and later changes are kept.
        if (PreferenceHelper.getBoolean("FIRST_RUN", true)) {
            PreferenceHelper.putString("FLOAT_VIEW_START_TIME", "19:0");
            PreferenceHelper.putString("FLOAT_VIEW_STOP_TIME", "7:0");
            PreferenceHelper.putBoolean("FIRST_RUN", false);
        }
    }


    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
