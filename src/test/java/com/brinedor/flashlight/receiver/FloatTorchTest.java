/*
 * Robolectric tests for the night-time floating torch button. With the float-view preference on,
 * starting the application launches a monitor service, and a screen-off broadcast then starts the
 * float view service at 23:00 and 02:00 but not at noon. The helpers fix the local clock through
 * the default time zone, check which service an intent names, and tap a view with a touch-down and
 * touch-up pair. The first test follows the button from appearing, through two taps that switch
 * the camera's flash mode and icon, to its removal once the user unlocks.
 */
package com.brinedor.flashlight.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;

import com.brinedor.flashlight.R;
import com.brinedor.flashlight.service.FloatMonitorService;
import com.brinedor.flashlight.service.FloatViewService;
import com.brinedor.flashlight.utils.CameraFlashHelper;
import com.brinedor.flashlight.utils.PreferenceHelper;
import com.brinedor.flashlight.view.MyFloatView;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FloatTorchTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, so restoreZone can undo setLocalTime after each
     * test and later tests do not run in the fake zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    // The receiver reads the wall clock: pick a time zone in which it is now hour:00.
    private void setLocalTime(int hour) {
        // The offset is the wanted hour minus the UTC time into the day, so local time lands on
        // hour:00. At 10:00 UTC (36,000,000 ms), hour 23 gives 82,800,000 - 36,000,000 = +13 h,
        // and hour 2 gives -28,800,000 = -8 h. Java's % keeps the sign, so the offset stays within
        // one day and fits in an int.
        TimeZone.setDefault(new SimpleTimeZone((int) ((hour * 3600000L - System.currentTimeMillis() % 86400000L) % 86400000L), "test"));
    }

    private Intent expect(Class<?> service, Intent intent) {
        // A null intent, or one with no explicit component, fails with a NullPointerException
        // rather than an assertion.
        assertEquals(service.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private ServiceController<FloatMonitorService> startMonitor() {
        // The preference must be set before onCreate, which the test expects to start the monitor.
        // The recorded intent is then built into a real service and run through onCreate and
        // onStartCommand (flags 0, start id 1).
        PreferenceHelper.putBoolean("FLOAT_VIEW_STATE", true);
        app.onCreate();
        return Robolectric.buildService(FloatMonitorService.class, expect(FloatMonitorService.class, shadowOf(app).getNextStartedService())).create().startCommand(0, 1);
    }

    private Intent screenOff() {
        // Idling the main looper lets the receiver run. The result is the next service start it
        // caused, or null when none.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedService();
    }

    private void tap(View view) {
        // Both events sit at (50, 50) with zero times, so the pair reads as one tap on the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0));
    }

    @Test
    public void screenOffAtNightShowsTorchButtonUntilUnlock() {
        ServiceController<FloatMonitorService> monitor = startMonitor();
        setLocalTime(12);
        // At noon the broadcast must start no service.
        assertNull(screenOff());
        setLocalTime(23);
        // At 23:00 the broadcast starts the float view service. Building and creating that service
        // is what adds its view to the window manager.
        ServiceController<FloatViewService> floatService = Robolectric.buildService(FloatViewService.class, expect(FloatViewService.class, screenOff())).create();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // The first view in the shadow window manager is taken as the floating button.
        MyFloatView view = (MyFloatView) windows.getViews().get(0);

        tap(view);
        // The camera is read from the view's private field so the test can check the flash mode
        // that each tap sets.
        Camera camera = ReflectionHelpers.getField(view, "camera");
        assertEquals("torch", CameraFlashHelper.getFlashMode(camera));
        assertEquals(R.drawable.icon_flashlight_on, shadowOf(view.getDrawable()).getCreatedFromResId());
        tap(view);
        assertEquals("off", CameraFlashHelper.getFlashMode(camera));
        assertEquals(R.drawable.icon_flashlight_off, shadowOf(view.getDrawable()).getCreatedFromResId());

        // Unlocking must request that the float view service stop.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper();
        expect(FloatViewService.class, shadowOf(app).getNextStoppedService());
        // The stop request is only recorded by the shadow. Destroying the controller runs the
        // service's teardown, which must remove the view.
        floatService.destroy();
        assertTrue(windows.getViews().isEmpty());

        FloatMonitorService.stopFloatMonitorService(app);
        monitor.destroy();
        // With the monitor stopped and destroyed, screen-off at 23:00 must start nothing.
        assertNull(screenOff());
    }

    @Test
    public void nightWindowGoesPastMidnight() {
        startMonitor();
        // 02:00 is past midnight but still inside the window that begins late in the evening.
        setLocalTime(2);
        expect(FloatViewService.class, screenOff());
    }
}
