/*
 * Robolectric tests for the compass screen, which reads orientation sensor events, turns a dial
 * toward the bearing and shows that bearing as letter and digit images. The images helper reads
 * the drawable resource behind each ImageView in a LinearLayout, so the tests compare resource ids
 * rather than pixels. The first test drives a registered orientation sensor and the main looper to
 * watch the dial advance, stop on pause, and finish the activity when the close button is clicked.
 * The second sets targetAngle directly and calls updateCompassViews to check digit output and
 * sector edges.
 */
package com.brinedor.helpr.compass;

import static com.brinedor.flashlight.R.drawable.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinedor.flashlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CompassMainActivityTest {

    /**
     * Every child of the layout must be an ImageView, or the cast fails.
     */
    private static int[] images(CompassMainActivity activity, int layoutId) {
        LinearLayout layout = (LinearLayout) activity.findViewById(layoutId);
        int[] ids = new int[layout.getChildCount()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = shadowOf(((ImageView) layout.getChildAt(i)).getDrawable()).getCreatedFromResId();
        }
        return ids;
    }

    @Test
    public void sensorTurnsDialLettersAndDigitsUntilPause() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added before the activity is set up so that the activity has an
        // orientation sensor to listen to.
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(manager).addSensor(sensor);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        ActivityController<CompassMainActivity> controller = Robolectric.buildActivity(CompassMainActivity.class).setup();
        CompassMainActivity activity = controller.get();

        // values[0] is the azimuth. A bearing of 90 becomes a target of 270, which is the negated
        // bearing -90 plus 360.
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{90, 0, 0}).build());
        assertEquals(270f, activity.targetAngle, 0f);
        // Runs the main-looper work due within the next 20 ms, letting the dial take animation
        // steps toward the target.
        looper.idleFor(Duration.ofMillis(20));
        // A bearing of 90 shows the single letter E and the digits 9 and 0 followed by a degree
        // sign.
        assertArrayEquals(new int[]{compass_e}, images(activity, R.id.layout_direction));
        assertArrayEquals(new int[]{compass_number_9, compass_number_0, compass_degree}, images(activity, R.id.layout_angle));
        // The short way from 0 to 270 turns backwards, below 360.
        assertTrue(activity.currentAngle > 270 && activity.currentAngle < 360);
        // The dial view's direction must equal currentAngle exactly.
        assertEquals(activity.currentAngle, activity.compassView.direction, 0f);

        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{135, 0, 0}).build());
        looper.idleFor(Duration.ofMillis(20));
        // 135 lies inside the south-east sector, which shows two letters, S then E.
        assertArrayEquals(new int[]{compass_s, compass_e}, images(activity, R.id.layout_direction));

        // After pause, moving the target and idling 100 ms must leave currentAngle unchanged, so
        // the animation stops with the activity.
        controller.pause();
        float angle = activity.currentAngle;
        activity.targetAngle = 90;
        looper.idleFor(Duration.ofMillis(100));
        assertEquals(angle, activity.currentAngle, 0f);
        activity.findViewById(R.id.img_close_color).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sectorEdgesShowNoLetterAndDigitsKeepInnerZero() {
        CompassMainActivity activity = Robolectric.setupActivity(CompassMainActivity.class);
        // targetAngle holds the negated bearing.
        activity.targetAngle = -105;
        // -105 shows 1, 0, 5 with the inner zero kept, while -7 shows a single digit with no
        // leading zeros.
        activity.updateCompassViews();
        assertArrayEquals(new int[]{compass_number_1, compass_number_0, compass_number_5, compass_degree}, images(activity, R.id.layout_angle));
        activity.targetAngle = -7;
        activity.updateCompassViews();
        assertArrayEquals(new int[]{compass_number_7, compass_degree}, images(activity, R.id.layout_angle));
        // Each 45-degree sector edge shows only the cardinal letter beside it, so two-letter
        // sectors such as NE exclude both of their edges. For example, 22.5 gives N and 67.5 gives
        // E.
        float[] edges = {22.5f, 67.5f, 112.5f, 157.5f, 202.5f, 247.5f, 292.5f, 337.5f};
        int[] letters = {compass_n, compass_e, compass_e, compass_s, compass_s, compass_w, compass_w, compass_n};
        for (int i = 0; i < edges.length; i++) {
            activity.targetAngle = -edges[i];
            activity.updateCompassViews();
            assertArrayEquals("bearing " + edges[i], new int[]{letters[i]}, images(activity, R.id.layout_direction));
        }
    }
}
