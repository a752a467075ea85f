/*
 * Robolectric tests of CandleActivity. A fake accelerometer is added before any activity starts.
 * tilt sends one event with the given x value. tiltOf reads the start and end angles of the
 * rotation that is the second animation in the flame's set. Worked values: x 3.2 gives 0 to 6, x
 * -1 gives 0 to -2, then x -3 gives -2 to -6.
 */
package com.brinedor.flashlight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CandleActivityTest {

    private final SensorManager sensorManager =
            (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    private final Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    @Before
    public void setUp() {
        // The flicker repeats forever: frames run only when the clock moves, here never.
        ShadowChoreographer.setPaused(true);
        // Added before setupActivity, so the activity finds the sensor when it registers its
        // listener.
        shadowOf(sensorManager).addSensor(sensor);
    }

    private void tilt(float x) {
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{x, 0, 9.8f}).build());
    }

    private static float[] tiltOf(View flame) {
        RotateAnimation rotate = (RotateAnimation) ((AnimationSet) flame.getAnimation()).getAnimations().get(1);
        // fillAfter keeps the flame at the end angle once the rotation finishes.
        assertTrue(rotate.getFillAfter());
        return new float[]{ReflectionHelpers.getField(rotate, "mFromDegrees"), ReflectionHelpers.getField(rotate, "mToDegrees")};
    }

    @Test
    public void flickersAtLaunchTiltsWithAccelerometerAndCloses() {
        CandleActivity activity = Robolectric.setupActivity(CandleActivity.class);
        View flame = activity.findViewById(R.id.img_candle_flame);
        assertNotNull(flame.getAnimation());

        tilt(3.2f);
        assertArrayEquals(new float[]{0, 6}, tiltOf(flame), 0f);
        Object tilted = flame.getAnimation();
        // A tilt of 0.5 after 3.2 starts no new animation; the flame keeps the same object.
        tilt(0.5f);
        assertSame(tilted, flame.getAnimation());

        activity.findViewById(R.id.img_close_color).performClick();
        assertTrue(activity.isFinishing());
        // A fresh activity checks that the back key closes the screen too.
        activity = Robolectric.setupActivity(CandleActivity.class);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leftTiltRunsFromPreviousAngle() {
        View flame = Robolectric.setupActivity(CandleActivity.class).findViewById(R.id.img_candle_flame);
        tilt(-1);
        assertArrayEquals(new float[]{0, -2}, tiltOf(flame), 0f);
        // The second left tilt starts at -2, where the first ended, and runs to -6.
        tilt(-3);
        assertArrayEquals(new float[]{-2, -6}, tiltOf(flame), 0f);
    }
}
