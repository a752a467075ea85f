/*
 * The static helpers wrap an explicit intent, so callers need only a context to start or stop it.
 * Repeated starts create the service once, so onCreate and its registration run once per lifetime,
 * and onDestroy runs after stop.
 */
package com.brinedor.flashlight.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.brinedor.flashlight.receiver.LockerReceiver;

/**
 * Keeps a LockerReceiver registered for the screen and unlock broadcasts, which reach only
 * receivers registered in code, for the service's lifetime.
 */
public class FloatMonitorService extends Service {
    private LockerReceiver lockerReceiver = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound, so binding is refused with null.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.lockerReceiver = new LockerReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Registered in onCreate rather than onStartCommand, so repeated starts never register the
        // receiver twice.
        registerReceiver(this.lockerReceiver, intentFilter);
    }

    public static void startFloatMonitorService(Context context) {
        Intent intent = new Intent(context, FloatMonitorService.class);
        context.startService(intent);
    }

    public static void stopFloatMonitorService(Context context) {
        Intent intent = new Intent(context, FloatMonitorService.class);
        context.stopService(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the exact instance created in onCreate; without it the receiver would
        // outlive the service.
        unregisterReceiver(this.lockerReceiver);
    }
}
