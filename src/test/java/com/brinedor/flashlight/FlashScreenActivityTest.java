/*
 * A single Robolectric test of the colour screen. It starts red, shows the tip toast and raises
 * the system brightness to 255 while it is shown. A long click opens a colour picker dialog;
 * tapping a swatch sets that colour and dismisses the dialog. Closing the screen, or pausing a
 * second one, puts the brightness back to the value it had before.
 */
package com.brinedor.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentResolver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlashScreenActivityTest {

    @Test
    public void colourScreenShowsPickedColourAtFullBrightness() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The brightness is seeded at 100 so that a restore can be told apart from the 255 the
        // screen sets.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);
        FlashScreenActivity activity = Robolectric.setupActivity(FlashScreenActivity.class);
        assertEquals(Color.RED, ((ColorDrawable) activity.colorFrame.getBackground()).getColor());
        assertEquals(activity.getString(R.string.tip), ShadowToast.getTextOfLatestToast());
        assertEquals(255, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));

        activity.colorFrame.performLongClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's content view holds a grid as its first child, and the test takes the swatch
        // at row 1, column 2.
        ViewGroup grid = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        View swatch = ((ViewGroup) grid.getChildAt(1)).getChildAt(2);
        swatch.performClick();
        // The expected colour is read from the tapped swatch's own drawable, so the test does not
        // depend on the palette.
        int picked = ((GradientDrawable) swatch.getBackground()).getColor().getDefaultColor();
        assertEquals(picked, ((ColorDrawable) activity.colorFrame.getBackground()).getColor());
        assertFalse(picker.isShowing());

        activity.findViewById(R.id.img_close_color).performClick();
        assertEquals(100, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        assertTrue(activity.isFinishing());

        // A fresh screen checks that the pause path restores brightness, just as the close button
        // did above.
        ActivityController<FlashScreenActivity> controller = Robolectric.buildActivity(FlashScreenActivity.class).setup();
        assertEquals(255, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        controller.pause();
        assertEquals(100, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
    }
}
