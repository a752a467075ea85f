/*
 * Shows a full-screen camera preview with the torch held on, and saves a JPEG when the camera key
 * or the capture button is pressed. SurfaceStateCallback controls the camera's lifetime. It opens
 * and configures the device when the preview surface appears, and releases it and sets camera back
 * to null when the surface goes away. onKeyDown and btnOnclick check that field before starting a
 * capture. Each capture hands its JPEG to a new PictureSaveCallback, which restarts the preview
 * and calls savePicture.
 */
package com.brinedor.flashlight;

import android.app.Activity;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.ShutterCallback;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.brinedor.flashlight.utils.AppUtils;
import com.brinedor.flashlight.utils.CameraFlashHelper;

import java.io.File;
import java.io.IOException;

public class CameraActivity extends Activity {
    /**
     * Zero means no capture yet, so the first tap always passes the 2-second check in btnOnclick:
     * the current time minus zero is far above 2000 ms.
     */
    private long lastCaptureTime = 0;

    private final ShutterCallback shutterCallback = new CameraShutterListener(this);
    private Camera camera;
    /**
     * Read from the first opened camera and kept when the surface is recreated. surfaceCreated
     * reuses it, and surfaceDestroyed passes it to CameraFlashHelper to switch the torch off.
     */
    Parameters cameraParameters = null;
    Bundle pictureData = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        final SurfaceView previewView = (SurfaceView) findViewById(R.id.surfaceView);
        previewView.getHolder().setKeepScreenOn(true);
        previewView.getHolder().addCallback(new SurfaceStateCallback());
    }

    /**
     * Writes the JPEG through AppUtils.saveToFile, then passes that file's absolute path to
     * AppUtils.scanFile. An IOException goes back to onPictureTaken, which prints it.
     */
    public void savePicture(byte[] bytes) throws IOException {
        File pictureFile = AppUtils.saveToFile(this, bytes);
        AppUtils.scanFile(pictureFile.getAbsolutePath(), this);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_CAMERA: {
                // camera is null before surfaceCreated and after surfaceDestroyed. A repeat count
                // of 0 limits this to the first key-down, so holding the key takes one picture,
                // not a burst. A press while a capture is still in progress is refused by the
                // camera and ignored.
                if (camera != null && event.getRepeatCount() == 0) {
                    try {
                        camera.takePicture(shutterCallback, null, null, new PictureSaveCallback());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Maps the display rotation to the angle passed to Camera.setDisplayOrientation. For example,
     * ROTATION_0 gives 90 and ROTATION_90 gives 0. The final return 0 covers any value outside the
     * four constants.
     */
    public static int getDisplayRotation(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                return 90;
            case Surface.ROTATION_90:
                return 0;
            case Surface.ROTATION_180:
                return 270;
            case Surface.ROTATION_270:
                return 180;
        }
        return 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Callback for button clicks
     *
     */
    public void btnOnclick(View view) {
        // While camera is null, every click but img_close is ignored.
        if (camera == null && view.getId() != R.id.img_close)
            return;

        switch (view.getId()) {
            case R.id.takepicture:

                // Every click, accepted or not, moves lastCaptureTime to now, so the 2-second gap
                // is measured from the latest tap. Taps at 0, 1.5 s and 3 s take one picture at 0
                // and refuse the other two, because each follows the tap before it by under 2 s.
                long currentTimeMillis = System.currentTimeMillis();
                long timeSinceLastCapture = currentTimeMillis - lastCaptureTime;

                // 连续拍摄间隔最小要大于2秒
                if (timeSinceLastCapture > 2000L) {
                    camera.takePicture(shutterCallback, null, null, new PictureSaveCallback());
                    lastCaptureTime = currentTimeMillis;
                }else{
                    lastCaptureTime = currentTimeMillis;
                }
                break;

            case R.id.img_close:
                finish();
                break;

            default:
                break;
        }
    }

    final class SurfaceStateCallback implements SurfaceHolder.Callback {
        final CameraActivity cameraActivity = CameraActivity.this;

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                // The preview target and orientation are set before startPreview, and the torch
                // and continuous-picture focus go in one setParameters call. If any step throws, a
                // toast reports missing camera permission and the preview is started anyway.
                camera = Camera.open();
                camera.setPreviewDisplay(holder);
                camera.setDisplayOrientation(getDisplayRotation(CameraActivity.this));
                if (cameraParameters == null) {
                    cameraParameters = camera.getParameters();
                }
                cameraParameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
                cameraParameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(cameraParameters);
                camera.startPreview();
                camera.cancelAutoFocus();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(CameraActivity.this, getResources().getString(R.string.camera_no_permission), Toast.LENGTH_SHORT).show();
                try {
                    camera.startPreview();
                    camera.cancelAutoFocus();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            try {
                // Runs a focus pass each time the surface changes format or size, with
                // CameraTorchFocusCallback receiving the result. If the camera did not open, the
                // call throws and the error is only printed.
                camera.autoFocus(new CameraTorchFocusCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The torch is switched off through CameraFlashHelper before the camera is released.
            // Clearing the field afterwards makes onKeyDown and btnOnclick ignore capture
            // requests.
            if (camera != null) {
                try {
                    CameraFlashHelper.turnOffFlash(cameraParameters, camera);
                    camera.release();
                    camera = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles data for jpeg picture
     */
    private final class PictureSaveCallback implements Camera.PictureCallback {
        /**
         * This uses the camera passed to the callback, not the field. startPreview is needed
         * because the preview stops after takePicture. It comes before saving, so a failed save
         * still leaves the preview running.
         */
        public void onPictureTaken(byte[] imageData, Camera camera) {
            try {
                pictureData = new Bundle();
                pictureData.putByteArray("bytes", imageData);
                camera.startPreview();
                savePicture(imageData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
