/*
 * Robolectric tests of the glowstick screen. In twinkle mode, the default, a real-time timer
 * toggles the image's visibility. A colour button tints the image once, the ten style tiles are
 * distinct, and a chosen style shows a crop of its asset. Static mode stops the blinking, and the
 * settings panel and its three tabs show and hide. A second test feeds accelerometer events to the
 * shake mode, and only a strong change swaps the image.
 */
package com.brinedor.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NeonActivityTest {

    // The glowstick timer runs in real time: waits for its next tick to toggle the image.
    private static void awaitTick(View image) throws InterruptedException {
        // Polls at most 40 times, 50 ms apart, so about 2 s. The main looper is idled on each pass
        // so that posted toggles take effect.
        int before = image.getVisibility();
        for (int i = 0; i < 40 && image.getVisibility() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals(before, image.getVisibility());
    }

    private static Bitmap shown(ImageView image) {
        // The image is expected to hold a BitmapDrawable.
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void glowstickStylesColoursModesAndPanel() throws Exception {
        NeonActivity activity = Robolectric.setupActivity(NeonActivity.class);
        ImageView image = activity.findViewById(R.id.img_style_main);
        View panel = activity.findViewById(R.id.neon_lin);
        assertTrue(((RadioButton) activity.findViewById(R.id.lin_instal_twinkle)).isChecked());
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertNotNull(shown(image));
        awaitTick(image);

        activity.findViewById(R.id.btn_color5).performClick();
        // This bitmap is kept to show that the tint is not redone on each tick.
        Bitmap tinted = shown(image);
        awaitTick(image);
        awaitTick(image);
        // The colour 5 button sets the private currentColor field to rgb(251, 30, 114).
        assertEquals(Color.rgb(251, 30, 114), (int) ReflectionHelpers.getField(activity, "currentColor"));
        // After two ticks the very same bitmap object is still shown.
        assertSame(tinted, shown(image));

        Set<Integer> tiles = new HashSet<>();
        // Tile ids are looked up by name, from img_type1 to img_type10.
        for (int i = 1; i <= 10; i++) {
            ImageView tile = activity.findViewById(activity.getResources().getIdentifier("img_type" + i, "id", activity.getPackageName()));
            tiles.add(shadowOf(tile.getDrawable()).getCreatedFromResId());
        }
        // The set holds ten entries only if every tile uses its own resource.
        assertEquals(10, tiles.size());
        activity.findViewById(R.id.img_type3).performClick();
        Bitmap style = NeonActivity.loadAsset(activity, "glowstick03.png");
        // The shown image must match the top-left 63 by 63 pixels of the glowstick03 asset.
        assertTrue(Bitmap.createBitmap(style, 0, 0, 63, 63).sameAs(shown(image)));

        activity.findViewById(R.id.lin_instal_static).performClick();
        // 700 ms lets any tick that was due run; in static mode the image stays visible.
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, image.getVisibility());

        // Tapping the main area hides the panel as INVISIBLE, and the set button shows it again.
        activity.findViewById(R.id.neon_main).performClick();
        assertEquals(View.INVISIBLE, panel.getVisibility());
        activity.findViewById(R.id.neon_set).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Each pair is a tab button and its content; clicking a button must show only its own
        // content. Pairs are compared by reference.
        int[][] tabs = {{R.id.ly_btn_color, R.id.ly_colors}, {R.id.ly_btn_install, R.id.ly_install}, {R.id.ly_btn_type, R.id.ly_types}};
        for (int[] tab : tabs) {
            activity.findViewById(tab[0]).performClick();
            for (int[] other : tabs) {
                assertEquals(other == tab ? View.VISIBLE : View.INVISIBLE, activity.findViewById(other[1]).getVisibility());
            }
        }
    }

    @Test
    public void shakeChangesColourOnlyOnAStrongChange() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor is added before the screen is built, so the screen can find an accelerometer.
        shadowSensors.addSensor(accelerometer);
        NeonActivity activity = Robolectric.setupActivity(NeonActivity.class);
        activity.findViewById(R.id.lin_instal_shake).performClick();
        ImageView image = activity.findViewById(R.id.img_style_main);
        Bitmap before = shown(image);
        // Speed is the change per ms times 10000, at least 50 ms apart; 2000 tints the next colour.
        for (float x : new float[] {0, 5, 95}) {
            // A gap of 60 ms keeps each reading past the 50 ms minimum. From 0 to 5 in 60 ms or
            // more gives at most 5 / 60 * 10000 ≈ 833, below 2000. From 5 to 95 gives 90 / 60 *
            // 10000 = 15000, and it stays at 2000 or above for any gap up to 450 ms.
            Thread.sleep(60);
            shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[] {x, 0, 0}).build());
            // The bitmap references are compared: only the reading at 95 may swap in a new image.
            assertEquals(x == 95, shown(image) != before);
        }
    }
}
