package com.brinedor.flashlight;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FlashLightActivityTest {

    @Test
    public void strobeBlinksAtTheSpeedTheSeekBarSets() throws Exception {
        ActivityController<FlashLightActivity> controller = Robolectric.buildActivity(FlashLightActivity.class).setup();
        FlashLightActivity activity = controller.get();
        assertEquals(150, activity.brightnessSeekBar.getProgress());
        Camera camera = null;
        for (int i = 0; i < 400 && !CameraFlashHelper.getFlashMode(camera).equals("torch"); i++) {
            Thread.sleep(5);
            camera = ReflectionHelpers.getField(activity, "camera");
        }
        assertEquals("torch", CameraFlashHelper.getFlashMode(camera));

        activity.brightnessSeekBar.setProgress(400);
        assertEquals(400, activity.blinkDelay);
        assertEquals("0.40s", activity.brightnessSeekBar.getContentDescription().toString());

        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        // A blink thread still running would reopen the camera.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof FlashLightActivity.BlinkThread) {
                thread.join(2000);
            }
        }
        assertNull(ReflectionHelpers.getField(activity, "camera"));
        activity.findViewById(R.id.img_close_color).performClick();
        assertTrue(activity.isFinishing());
    }
}
