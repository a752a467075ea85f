/*
 * Plays the SOS pattern on the camera flash from a background MorseThread, starting as soon as the
 * screen is created. The thread walks morseCode and calls flashDot or flashDash, which light the
 * torch, sleep, turn it off and sleep again; the camera is opened lazily in turnTorchOn.
 * sosRunning and morseThread are the shared state: the loop runs only while the flag is set and
 * the thread is still the current one. onPause clears the flag and releases the camera while
 * holding the activity's lock, the same lock that turnTorchOn and turnTorchOff hold.
 */
package com.brinedor.flashlight;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.brinedor.flashlight.utils.CameraFlashHelper;

public class SosFlashLightActivity extends Activity {
    private ImageView closeImageView;
    Button sosButton;
    private Camera camera;
    private Camera.Parameters cameraParameters;
    /**
     * Milliseconds of light, then of darkness, for a dot, so each dot takes 200 ms.
     */
    private final int dotDuration = 100;
    /**
     * Milliseconds for each half of a dash, so a dash takes 1800 ms. A full pass of the pattern
     * takes 6 × 200 + 3 × 1800 = 6600 ms, plus the time of the camera calls.
     */
    private final int dashDuration = 900;
    /**
     * Volatile because the UI thread writes it and MorseThread reads it on every loop.
     */
    volatile boolean sosRunning = false;
    /**
     * The thread that plays the pattern; an older one ends before its next symbol.
     */
    volatile MorseThread morseThread;
    /**
     * Three dots, three dashes, three dots. An entry other than "." or "-" would be skipped with
     * no pause.
     */
    private String[] morseCode = new String[]{".", ".", ".", "-", "-", "-", ".", ".", "."};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos);
        sosButton = (Button) findViewById(R.id.btn_sos);
        closeImageView = (ImageView) findViewById(R.id.img_close_color);
        if (camera != null || cameraParameters != null) {
            camera = null;
            cameraParameters = null;
        }
        setClickListeners();
        // A missing flash only shows a toast; the button and MorseThread still start below.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            Toast.makeText(SosFlashLightActivity.this, getResources().getString(R.string.has_no_flashlight), Toast.LENGTH_LONG).show();
        }
        sosButton.setBackgroundResource(R.drawable.sos_on);
        // The flag is set before the thread starts, because the loop ends at once if it reads
        // false.
        sosRunning = true;
        morseThread = new MorseThread();
        morseThread.start();
    }

    private void setClickListeners() {
        sosButton.setOnClickListener(new SosToggleClickListener(this));
        closeImageView.setOnClickListener(new SosCloseClickListener(this));
    }

    /**
     * Synchronized with turnTorchOn and onPause, so the torch is not switched off while the camera
     * is being released.
     */
    private synchronized void turnTorchOff() {
        if (camera != null && cameraParameters != null) {
            CameraFlashHelper.turnOffFlash(cameraParameters, camera);
        }
    }


    /**
     * The sleeps run outside the lock, so onPause can release the camera during a pause. The next
     * turnTorchOff then sees null and does nothing.
     */
    private void flashDot() {
        turnTorchOn();
        pauseFor(dotDuration);
        turnTorchOff();
        pauseFor(dotDuration);
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /**
     * An interrupted sleep is printed, and the symbol carries on with a shorter pause.
     */
    private void pauseFor(long time) {
        try {
            Thread.sleep(time);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void turnTorchOn() {
        try {
            // The camera opens on the first symbol, and opens again when the pattern is turned
            // back on after onPause has released it and set the field back to null.
            if (camera == null) {
                // Once onPause has cleared the flag, no new camera is opened, so a thread still
                // finishing a symbol cannot take the camera after release.
                if (!sosRunning) {
                    return;
                }
                camera = Camera.open();
                cameraParameters = camera.getParameters();
            }
            CameraFlashHelper.turnOnFlash(cameraParameters, camera);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void flashDash() {
        turnTorchOn();
        pauseFor(dashDuration);
        turnTorchOff();
        pauseFor(dashDuration);
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The lock keeps MorseThread off the camera while it is released.
            synchronized (this) {
                // Any exception in this block is printed and skips the steps after it.
                if (CameraFlashHelper.getFlashMode(camera).equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                    turnTorchOff();
                }
                if (sosRunning) {
                    sosButton.setBackgroundResource(R.drawable.sos_off);
                    sosRunning = false;
                }
                if (camera != null) {
                    camera.stopPreview();
                    camera.setPreviewCallback(null);
                    camera.release();
                    camera = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class MorseThread extends Thread {
        @Override
        public void run() {
            int index = 0;
            // The check runs only between symbols, so a stop takes effect after the current dot or
            // dash, up to 1800 ms later.
            while (sosRunning && morseThread == this) {
                try {
                    if (index < morseCode.length) {
                        if (morseCode[index].equals(".")) {
                            flashDot();
                        } else if (morseCode[index].equals("-")) {
                            flashDash();
                        }
                    } else {
                        // Past the end, index is set to -1 and the increment makes it 0, so the
                        // pattern repeats; that pass flashes nothing. For example, index 8 is
                        // followed by 9, then 0.
                        index = -1;
                    }
                    index++;
                    Log.v("SosFlashLightActivity", "SosFlashLightActivity----" + index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The transition is overridden after finish so the departing screen fades out.
        finish();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }
}
