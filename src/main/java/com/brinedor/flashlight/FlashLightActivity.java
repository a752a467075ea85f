package com.brinedor.flashlight;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.brinedor.flashlight.utils.CameraFlashHelper;

import java.text.DecimalFormat;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Strobe screen. A background thread, started in onResume, switches the torch on and off every
 * blinkDelay ms until onPause clears running.
 */
public class FlashLightActivity extends Activity {

    private Camera camera;
    private Camera.Parameters cameraParameters;

    DiscreteSeekBar delaySeekBar;
    /**
     * current state
     */
    private volatile boolean running = true;
    private volatile BlinkThread blinkThread;
    private ImageView closeColorView;
    DecimalFormat decimalFormat;

    /**
     * blinkDelay is the length of each on phase and each off phase. For example, 150 ms gives a
     * 300 ms cycle, about 3.3 flashes per second. The seek bar's starting progress is also 150.
     */
    int blinkDelay = 150;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_light);
        delaySeekBar = (DiscreteSeekBar) findViewById(R.id.seekbar);
        closeColorView = (ImageView) findViewById(R.id.img_close_color);
        decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern("0.00");
        if (camera != null || cameraParameters != null) {
            camera = null;
            cameraParameters = null;
        }
        // On a device without flash, every cycle of the thread started in onResume fails inside
        // turnOnTorch and prints the error.
        PackageManager packageManager = this.getPackageManager();
        boolean hasCameraFlash = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        if (!hasCameraFlash) {
            Toast.makeText(this, getResources().getString(R.string.has_no_flashlight), Toast.LENGTH_LONG).show();
        }

        delaySeekBar.setProgress(150);
        delaySeekBar.setTrackColor(Color.WHITE);
        delaySeekBar.setScrubberColor(Color.WHITE);
        delaySeekBar.setThumbColor(Color.WHITE, Color.WHITE);

        delaySeekBar.setOnProgressChangeListener(new FlashLightSeekBarListener(this));
        closeColorView.setOnClickListener(new FlashLightCloseClickListener(this));
    }

    private synchronized void turnOffTorch() {
        if (camera != null && cameraParameters != null) {
            CameraFlashHelper.turnOffFlash(cameraParameters, camera);
        }
    }

    private void blinkCycle() {
        turnOnTorch();
        sleepFor(blinkDelay);
        turnOffTorch();
        sleepFor(blinkDelay);
    }

    private void sleepFor(long sleepDelay) {
        try {
            Thread.sleep(sleepDelay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void turnOnTorch() {
        try {
            // The camera is opened lazily on the blink thread during the first cycle, and its
            // parameters are read only once. Once onPause has cleared running it stays closed.
            if (camera == null) {
                if (!running) {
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

    @Override
    protected void onResume() {
        super.onResume();
        running = true;
        blinkThread = new BlinkThread();
        blinkThread.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // running is cleared first so the blink loop exits after its current cycle; onResume
            // starts a new loop. The lock keeps the blink thread off the camera while it is
            // released.
            running = false;
            synchronized (this) {
                // An exception at any point here skips the remaining release steps.
                if (CameraFlashHelper.getFlashMode(camera).equals(Parameters.FLASH_MODE_TORCH)) {
                    turnOffTorch();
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

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }


    class BlinkThread extends Thread {
        @Override
        public void run() {
            // A thread left from before a pause ends once onResume has started a newer one.
            while (running && blinkThread == this) {
                try {
                    blinkCycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
