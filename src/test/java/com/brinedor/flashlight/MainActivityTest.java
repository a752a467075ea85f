/*
 * Robolectric tests of app startup and the main torch screen. App creation stores a default night
 * window and restarts the services whose stored flags are true. The on/off button switches the
 * flash mode of a camera that MainActivity keeps in a static field, along with openButton and
 * buttonGlow, so that state outlives any one activity. A battery broadcast sets the percentage
 * text and its colour. Two buttons open the function list and settings, and two backs exit. After
 * destroy the camera is cleared only 500 ms later, so one test rebuilds the screen inside that
 * window to check the handover.
 */
package com.brinedor.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brinedor.flashlight.service.FloatMonitorService;
import com.brinedor.flashlight.service.NotificationService;
import com.brinedor.flashlight.utils.CameraFlashHelper;
import com.brinedor.flashlight.utils.PreferenceHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void appStartWritesNightWindowAndRestartsStoredServices() {
        // The defaults are written at app creation, before any test code runs, with minutes left
        // unpadded.
        assertEquals("19:0", PreferenceHelper.getString("FLOAT_VIEW_START_TIME", ""));
        assertEquals("7:0", PreferenceHelper.getString("FLOAT_VIEW_STOP_TIME", ""));
        Application app = RuntimeEnvironment.getApplication();
        // With no flags stored yet, startup starts no service.
        assertNull(shadowOf(app).getNextStartedService());

        PreferenceHelper.putBoolean("NOTIFICATION_STATE", true);
        PreferenceHelper.putBoolean("FLOAT_VIEW_STATE", true);
        PreferenceHelper.putString("FLOAT_VIEW_START_TIME", "20:15");
        // Running onCreate again repeats startup with both flags true. Services start in order,
        // notification first, and an already stored start time is kept rather than reset.
        app.onCreate();
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(FloatMonitorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("20:15", PreferenceHelper.getString("FLOAT_VIEW_START_TIME", ""));
    }

    @Test
    public void torchScreenLightsTogglesAndShowsBattery() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals("torch", CameraFlashHelper.getFlashMode(MainActivity.camera));
        assertEquals(R.drawable.btn_on, shadowOf(MainActivity.openButton.getBackground()).getCreatedFromResId());

        activity.findViewById(R.id.btn_open).performClick();
        assertEquals("off", CameraFlashHelper.getFlashMode(MainActivity.camera));
        // The button image and glow change only after the main looper has run 500 ms of posted
        // work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(R.drawable.btb_off, shadowOf(MainActivity.openButton.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, MainActivity.buttonGlow.getVisibility());
        activity.findViewById(R.id.btn_open).performClick();
        assertEquals("torch", CameraFlashHelper.getFlashMode(MainActivity.camera));

        // Level 37 on a scale of 50 gives 37 * 100 / 50 = 74%.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 50);
        activity.sendBroadcast(battery);
        shadowOf(Looper.getMainLooper()).idle();
        TextView percent = (TextView) activity.findViewById(R.id.battery);
        assertEquals("74%", percent.getText().toString());
        // At 74% the text is white; lowBatteryShowsRed shows 15% in red.
        assertEquals(Color.WHITE, percent.getCurrentTextColor());
        // Prints the screen's state to the run log.
        System.out.println("Torch screen: flash mode " + CameraFlashHelper.getFlashMode(MainActivity.camera)
                + ", button " + activity.getResources().getResourceEntryName(shadowOf(MainActivity.openButton.getBackground()).getCreatedFromResId()) + ", battery " + percent.getText());

        activity.findViewById(R.id.img_function).performClick();
        assertEquals(FunctionListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_setup).performClick();
        assertEquals(SetupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        controller.pause().stop().destroy();
        // Right after destroy the flash is still lit; the camera is cleared only once 500 ms of
        // looper time has passed.
        assertEquals("torch", CameraFlashHelper.getFlashMode(MainActivity.camera));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(MainActivity.camera);
    }

    @Test
    public void screenMadeAgainWithin500msReleasesTheOldCameraAndKeepsTheNew() {
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // This is the camera still held by the destroyed screen during its 500 ms window.
        Camera old = MainActivity.camera;
        Robolectric.setupActivity(MainActivity.class);
        // Building a new screen releases the old camera at once.
        assertTrue(shadowOf(old).isReleased());
        // Running 600 ms lets the pending clear fire, and it must leave the new screen's camera
        // lit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("torch", CameraFlashHelper.getFlashMode(MainActivity.camera));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back only shows a toast.
        assertEquals(activity.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A second back with no time passed falls inside the two-second window and finishes the
        // screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lowBatteryShowsRed() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Level 15 on a scale of 100 gives 15%, low enough to show red.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 15).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(Looper.getMainLooper()).idle();
        TextView percent = (TextView) activity.findViewById(R.id.battery);
        assertEquals("15%", percent.getText().toString());
        assertEquals(Color.RED, percent.getCurrentTextColor());
    }
}
