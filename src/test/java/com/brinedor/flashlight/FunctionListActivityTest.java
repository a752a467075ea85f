/*
 * Robolectric tests of the function list. Each of the nine rows must start its own screen and
 * finish the list. A touch outside the rows must also close the list.
 */
package com.brinedor.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.brinedor.helpr.compass.CompassMainActivity;
import com.brinedor.helpr.mirror.CameraMirrorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FunctionListActivityTest {

    @Test
    public void eachRowOpensItsScreenAndClosesTheList() {
        // This array and screens are parallel: the row at index i must start screens[i], so any
        // change must be made to both.
        int[] rows = {R.id.lin_sos, R.id.flin_flash_screen, R.id.lin_police_light, R.id.lin_police_screen_light,
                R.id.lin_flash_light, R.id.lin_compass, R.id.lin_camera, R.id.lin_mirror, R.id.lin_candle};
        Class<?>[] screens = {SosFlashLightActivity.class, FlashScreenActivity.class, PoliceLightActivity.class,
                PoliceFlashScreenActivity.class, FlashLightActivity.class, CompassMainActivity.class,
                CameraActivity.class, CameraMirrorActivity.class, CandleActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // A new list is built on each pass, because the previous one is already finishing.
            FunctionListActivity list = Robolectric.setupActivity(FunctionListActivity.class);
            list.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
            assertTrue(list.isFinishing());
        }
    }

    @Test
    public void touchOutsideTheRowsClosesTheList() {
        FunctionListActivity list = Robolectric.setupActivity(FunctionListActivity.class);
        long now = SystemClock.uptimeMillis();
        // A down event at (1, 1), a point the test treats as lying outside the rows.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(list.isFinishing());
    }
}
