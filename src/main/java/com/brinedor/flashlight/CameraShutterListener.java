package com.brinedor.flashlight;

import android.hardware.Camera;

// Referenced classes of package com.brinedor.flashlight:
//            CameraActivity

class CameraShutterListener implements Camera.ShutterCallback
{

    final CameraActivity cameraActivity;

    CameraShutterListener(CameraActivity cameraactivity)
    {
        super();
        cameraActivity = cameraactivity;
    }

    /**
     * Nothing happens at the shutter moment. The activity reference is kept but never read.
     */
    @Override
    public void onShutter()
    {
    }
}
