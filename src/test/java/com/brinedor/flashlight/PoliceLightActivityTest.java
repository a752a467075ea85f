/*
 * A Robolectric test of the two warning lamps. They swap their on and off images on each tick of a
 * background thread, and brightness is held at 255 while the screen is shown. A pause restores the
 * earlier 100, and after a resume the ticking must start again before close finishes the screen.
 */
package com.brinedor.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PoliceLightActivityTest {

    @Test
    public void lightsSwapEachTickAtFullBrightness() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The brightness is seeded at 100 so the restore on pause can be seen.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);
        ActivityController<PoliceLightActivity> controller = Robolectric.buildActivity(PoliceLightActivity.class).setup();
        PoliceLightActivity activity = controller.get();
        ImageView top = activity.findViewById(R.id.img_top);
        ImageView bottom = activity.findViewById(R.id.img_bottom);
        assertEquals(255, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        // Two states in order, top off with bottom on and then the reverse; seeing both proves at
        // least one swap.
        int[][] lit = {{R.drawable.w_warning_light_off, R.drawable.w_warning_light_on},
                {R.drawable.w_warning_light_on, R.drawable.w_warning_light_off}};
        for (int[] expected : lit) {
            // The thread ticks once a second.
            for (int i = 0; i < 200 && shadowOf(top.getDrawable()).getCreatedFromResId() != expected[0]; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Each wait allows 200 polls of 10 ms, so 2 s, twice the tick.
            assertEquals(expected[0], shadowOf(top.getDrawable()).getCreatedFromResId());
            assertEquals(expected[1], shadowOf(bottom.getDrawable()).getCreatedFromResId());
        }

        controller.pause();
        assertEquals(100, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        // Idling after the pause runs any work posted before it.
        shadowOf(Looper.getMainLooper()).idle();
        controller.resume();
        assertEquals(255, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        // After the resume the top image must change within 2 s, showing that ticking has
        // restarted.
        int shown = shadowOf(top.getDrawable()).getCreatedFromResId();
        for (int i = 0; i < 200 && shadowOf(top.getDrawable()).getCreatedFromResId() == shown; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals(shown, shadowOf(top.getDrawable()).getCreatedFromResId());
        controller.pause();
        // The close button must still finish the screen after a pause.
        activity.findViewById(R.id.img_close_color).performClick();
        assertTrue(activity.isFinishing());
    }
}
