/*
 * A Robolectric test of the police screen. Its background alternates between blue and red on its
 * own. A toggle starts a looping siren player when checked and ends it when unchecked; each
 * switch-on makes a new player. While the screen is resumed, brightness is held at 255. A pause
 * restores 100 and ends the siren, and a resume starts the alternation again.
 */
package com.brinedor.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PoliceFlashScreenActivityTest {

    @Test
    public void screenAlternatesRedBlueAndToggleStartsLoopingSiren() throws Exception {
        // Registers a 100 ms media entry for the siren resource URI, so the shadow player has
        // something to prepare and play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.brinedor.flashlight/" + R.raw.siren),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        List<MediaPlayer> sirens = new ArrayList<>();
        // Records every player created, in order, so index 0 is the first switch-on and index 1
        // the second.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sirens.add(player));
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);
        ActivityController<PoliceFlashScreenActivity> controller = Robolectric.buildActivity(PoliceFlashScreenActivity.class).setup();
        PoliceFlashScreenActivity activity = controller.get();
        awaitRedAndBlue(activity);

        ToggleButton voice = activity.findViewById(R.id.btn_voice);
        voice.setChecked(true);
        assertTrue(sirens.get(0).isLooping());
        assertEquals(State.STARTED, shadowOf(sirens.get(0)).getState());
        voice.setChecked(false);
        // Unchecking moves the player to END, so checking again must create a new player rather
        // than reuse this one.
        assertEquals(State.END, shadowOf(sirens.get(0)).getState());
        voice.setChecked(true);
        assertEquals(State.STARTED, shadowOf(sirens.get(1)).getState());
        controller.pause();
        // A pause ends the siren that is playing, as well as restoring brightness.
        assertEquals(State.END, shadowOf(sirens.get(1)).getState());
        assertEquals(100, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        controller.resume();
        assertEquals(255, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        awaitRedAndBlue(activity);
        activity.findViewById(R.id.img_close_color).performClick();
        assertTrue(activity.isFinishing());
    }

    private static void awaitRedAndBlue(PoliceFlashScreenActivity activity) throws InterruptedException {
        // Waits first for opaque blue and then for opaque red. Each gets up to 150 polls, 10 ms
        // apart, so 1.5 s, with the looper idled so posted colour changes apply.
        for (int colour : new int[]{0xff0000ff, 0xffff0000}) {
            for (int i = 0; i < 150 && ((ColorDrawable) activity.rootLayout.getBackground()).getColor() != colour; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(colour, ((ColorDrawable) activity.rootLayout.getBackground()).getColor());
        }
    }
}
