package com.brinedor.flashlight;

import android.graphics.ImageFormat;
import android.hardware.Camera;

class CameraTorchFocusCallback implements Camera.AutoFocusCallback {

    final CameraActivity.SurfaceStateCallback cameraHolder;

    CameraTorchFocusCallback(CameraActivity.SurfaceStateCallback surfacestatecallback) {
        cameraHolder = surfacestatecallback;
    }

    /**
     * Runs only when focus succeeded. A failed focus leaves the torch and parameters unchanged.
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            try {
                // Fresh parameters are read from the camera, then JPEG format, torch and
                // continuous-picture focus are applied. A mode the device rejects makes
                // setParameters throw; the exception is printed and the preview is not restarted.
                cameraHolder.cameraActivity.cameraParameters = camera.getParameters();
                cameraHolder.cameraActivity.cameraParameters.setPictureFormat(ImageFormat.JPEG);
                cameraHolder.cameraActivity.cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                cameraHolder.cameraActivity.cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(cameraHolder.cameraActivity.cameraParameters);
                camera.startPreview();
                camera.cancelAutoFocus();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
