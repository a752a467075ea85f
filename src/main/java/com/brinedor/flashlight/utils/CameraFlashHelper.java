package com.brinedor.flashlight.utils;

import android.hardware.Camera;
import android.hardware.Camera.Parameters;

/**
 * Torch control on an opened camera through its parameters.
 */
@SuppressWarnings("deprecation")
public class CameraFlashHelper {

    /**
     * The torch lights only while the preview runs, so the preview is started after the
     * parameters are applied.
     */
    public static void turnOnFlash(Parameters parameters, Camera camera) {
        parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
        camera.startPreview();
    }

    public static void turnOffFlash(Parameters parameters, Camera camera) {
        parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    /**
     * Never null: callers compare the result with equals, so a missing camera or a camera that
     * reports no mode gives FLASH_MODE_OFF.
     */
    public static String getFlashMode(Camera camera) {
        if (camera == null) {
            return Parameters.FLASH_MODE_OFF;
        }
        String flashMode = camera.getParameters().getFlashMode();
        return flashMode != null ? flashMode : Parameters.FLASH_MODE_OFF;
    }
}
