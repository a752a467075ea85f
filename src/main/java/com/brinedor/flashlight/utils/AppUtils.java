package com.brinedor.flashlight.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.Settings;

import com.brinedor.flashlight.FlashlightApplication;
import com.brinedor.flashlight.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by several screens: sizes, other apps, picture files, the siren and the
 * brightness mode.
 */
public class AppUtils {

    /**
     * The siren started by start; null when nothing plays.
     */
    private static MediaPlayer sirenPlayer;

    /**
     * Rounds to the nearest pixel, e.g. 60dp at density 1.5 gives 90.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the package's launcher screen in a new task, since callers may be receivers. A
     * package without one is left alone.
     */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Writes the JPEG bytes to a time-stamped file in the public pictures folder, e.g.
     * IMG_20240131_204500.jpg. A failed write throws to the caller.
     */
    public static File saveToFile(Context context, byte[] bytes) throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(folder, "IMG_" + time + ".jpg");
        FileOutputStream outputStream = new FileOutputStream(file);
        try {
            outputStream.write(bytes);
        } finally {
            outputStream.close();
        }
        return file;
    }

    /**
     * Has the media scanner add the file, so that it shows in the gallery.
     */
    public static void scanFile(String path, Context context) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * Plays the siren in a loop until stop. A siren already playing is stopped first, so only one
     * plays.
     */
    public static void start(Activity activity) {
        stop();
        sirenPlayer = MediaPlayer.create(activity, R.raw.siren);
        if (sirenPlayer != null) {
            sirenPlayer.setLooping(true);
            sirenPlayer.start();
        }
    }

    /**
     * Stops and releases the siren; does nothing when none plays.
     */
    public static void stop() {
        if (sirenPlayer != null) {
            sirenPlayer.stop();
            sirenPlayer.release();
            sirenPlayer = null;
        }
    }

    /**
     * Switches automatic brightness back on when BrightnessHelper.setBrightness switched it off.
     */
    public static void restoreSettings() {
        if (BrightnessHelper.automaticModeSwitchedOff) {
            ContentResolver resolver = FlashlightApplication.getAppContext().getContentResolver();
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            BrightnessHelper.automaticModeSwitchedOff = false;
        }
    }
}
