package com.brinedor.flashlight.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;

/**
 * Reads and writes the system screen brightness (0..255).
 */
public class BrightnessHelper {

    /**
     * Set when setBrightness has switched automatic brightness off, so that
     * AppUtils.restoreSettings can switch it back on. Only restoreSettings clears it.
     */
    static boolean automaticModeSwitchedOff = false;

    /**
     * Returns -1 when the setting can't be read, which the screens take as "nothing saved".
     */
    public static int getBrightness(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    /**
     * A level written while automatic brightness is on would not show, so automatic mode is
     * switched off first.
     */
    public static void setBrightness(ContentResolver resolver, int brightness) {
        if (Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            automaticModeSwitchedOff = true;
        }
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
    }
}
