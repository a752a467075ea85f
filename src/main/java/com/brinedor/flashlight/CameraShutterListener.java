/*
 * Empty camera shutter callback: it keeps a reference to its activity but does nothing when the
 * shutter fires.
 */
package com.brinedor.flashlight;

import android.hardware.Camera;

class CameraShutterListener implements Camera.ShutterCallback
{

    final CameraActivity cameraActivity;

    CameraShutterListener(CameraActivity cameraactivity)
    {
        cameraActivity = cameraactivity;
    }

    @Override
    public void onShutter()
    {
    }
}
