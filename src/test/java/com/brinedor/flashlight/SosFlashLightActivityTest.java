/*
 * Robolectric tests of the SOS screen, reusing litCamera, joinThreads and the slow camera shadow
 * from the flash-screen test. The screen starts with Morse running and the flash reaching torch.
 * The button toggles its drawable and the sosRunning flag, and once the stopped thread ends the
 * flash is off. A quick off and on must leave exactly one Morse thread alive. A pause stops Morse
 * and releases the camera, and a pause during a slow open still leaves no camera held.
 */
package com.brinedor.flashlight;

import static com.brinedor.flashlight.FlashLightActivityTest.joinThreads;
import static com.brinedor.flashlight.FlashLightActivityTest.litCamera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.brinedor.flashlight.utils.CameraFlashHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SosFlashLightActivityTest {

    @Test
    public void sosFlashesTogglesAndStopsOnPause() throws Exception {
        ActivityController<SosFlashLightActivity> controller = Robolectric.buildActivity(SosFlashLightActivity.class).setup();
        SosFlashLightActivity activity = controller.get();
        // The screen opens with the SOS image showing it running.
        assertEquals(R.drawable.sos_on, shadowOf(activity.sosButton.getBackground()).getCreatedFromResId());
        Camera camera = litCamera(activity);

        activity.sosButton.performClick();
        assertFalse(activity.sosRunning);
        assertEquals(R.drawable.sos_off, shadowOf(activity.sosButton.getBackground()).getCreatedFromResId());
        // The flash mode is checked only after the stopped thread has ended, because a live thread
        // could relight it.
        joinThreads(SosFlashLightActivity.MorseThread.class);
        assertEquals("off", CameraFlashHelper.getFlashMode(camera));
        activity.sosButton.performClick();
        assertEquals(R.drawable.sos_on, shadowOf(activity.sosButton.getBackground()).getCreatedFromResId());
        // Turning SOS back on must light the camera again within 2 s.
        litCamera(activity);
        // Off then on again at once, so the old thread may still be inside a symbol when the new
        // one starts.
        activity.sosButton.performClick();
        activity.sosButton.performClick();
        // The thread that was stopped ends within its symbol; a dash lasts 1800 ms.
        Thread.sleep(2000);
        // Counts the Morse threads alive now; exactly one means the stopped thread ended and only
        // the new one runs.
        int running = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            running += thread instanceof SosFlashLightActivity.MorseThread ? 1 : 0;
        }
        assertEquals(1, running);

        controller.pause();
        assertFalse(activity.sosRunning);
        // A pause clears the running flag and releases the camera before the thread is joined.
        assertTrue(shadowOf(camera).isReleased());
        joinThreads(SosFlashLightActivity.MorseThread.class);
        assertNull(ReflectionHelpers.getField(activity, "camera"));
        activity.findViewById(R.id.img_close_color).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(shadows = FlashLightActivityTest.ShadowSlowCamera.class)
    public void pauseWhileTheCameraOpensReleasesIt() throws Exception {
        ActivityController<SosFlashLightActivity> controller = Robolectric.buildActivity(SosFlashLightActivity.class).setup();
        // Blocks until the screen's open() has begun, so the pause lands inside the 300 ms open.
        FlashLightActivityTest.ShadowSlowCamera.opening.acquire();
        controller.pause();
        joinThreads(SosFlashLightActivity.MorseThread.class);
        assertNull(ReflectionHelpers.getField(controller.get(), "camera"));
    }
}
