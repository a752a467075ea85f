/*
 * Robolectric tests for the blinking-flash screen. They check that the seek bar sets the blink
 * delay and its spoken label, that a pause releases the camera and lets the blink threads end, and
 * that a pause during a slow camera open still leaves no camera held. The helpers litCamera and
 * joinThreads are also used by the SOS test. litCamera polls the activity's private "camera" field
 * until its flash mode reads torch. joinThreads waits on every live thread of a given class, so
 * that later reads of that field do not race with it.
 */
package com.brinedor.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;

import com.brinedor.flashlight.utils.CameraFlashHelper;

import java.util.concurrent.Semaphore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FlashLightActivityTest {

    // A camera that takes 300 ms to open, as a device's does; each open gives one permit.
    @Implements(Camera.class)
    public static class ShadowSlowCamera extends ShadowCamera {
        /**
         * Permits start at zero, so a test's acquire blocks until open() has been entered at least
         * once.
         */
        static final Semaphore opening = new Semaphore(0);

        @Implementation
        protected static Camera open() {
            // The permit is released before the sleep, so the waiting test can pause the screen
            // while the open is still under way.
            opening.release();
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // After the delay the stock shadow does the open, so the caller still gets a working
            // camera.
            return ShadowCamera.open();
        }
    }

    @Test
    public void strobeBlinksAtTheSpeedTheSeekBarSets() throws Exception {
        ActivityController<FlashLightActivity> controller = Robolectric.buildActivity(FlashLightActivity.class).setup();
        FlashLightActivity activity = controller.get();
        // The seek bar starts at 150.
        assertEquals(150, activity.delaySeekBar.getProgress());
        Camera camera = litCamera(activity);

        activity.delaySeekBar.setProgress(400);
        // A progress of 400 gives a blink delay of 400, and the label shows it as seconds to two
        // places: 400 / 1000 reads "0.40s".
        assertEquals(400, activity.blinkDelay);
        assertEquals("0.40s", activity.delaySeekBar.getContentDescription().toString());

        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        // The field is read only after every blink thread has ended.
        joinThreads(FlashLightActivity.BlinkThread.class);
        assertNull(ReflectionHelpers.getField(activity, "camera"));
        // Resuming must light a new camera, found again through the field.
        controller.resume();
        litCamera(activity);
        controller.pause();
        // The close button must finish the screen even while it is paused.
        activity.findViewById(R.id.img_close_color).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(shadows = ShadowSlowCamera.class)
    public void pauseWhileTheCameraOpensReleasesIt() throws Exception {
        ActivityController<FlashLightActivity> controller = Robolectric.buildActivity(FlashLightActivity.class).setup();
        // Blocks until the screen's open() has started, so the pause below lands inside the 300 ms
        // open.
        ShadowSlowCamera.opening.acquire();
        controller.pause();
        joinThreads(FlashLightActivity.BlinkThread.class);
        assertNull(ReflectionHelpers.getField(controller.get(), "camera"));
    }

    // The torch-lit camera that a blinking screen holds; a dot or blink lights it within 2 s.
    static Camera litCamera(Activity activity) throws InterruptedException {
        Camera camera = null;
        // There are at most 400 polls 5 ms apart, which gives the 2 s bound; the field is reread
        // on each pass because the screen may swap cameras.
        for (int i = 0; i < 400 && !CameraFlashHelper.getFlashMode(camera).equals("torch"); i++) {
            Thread.sleep(5);
            camera = ReflectionHelpers.getField(activity, "camera");
        }
        // Fails if torch was never seen within the bound.
        assertEquals("torch", CameraFlashHelper.getFlashMode(camera));
        return camera;
    }

    // A blink or Morse thread still running would reopen the camera.
    static void joinThreads(Class<?> type) throws InterruptedException {
        // getAllStackTraces gives a snapshot of the threads alive at this moment.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (type.isInstance(thread)) {
                // Each join is capped at 2000 ms, so a stuck thread fails a later assertion
                // instead of hanging the run.
                thread.join(2000);
            }
        }
    }
}
