/*
 * Runnable that shuts down MainActivity's static camera. If the flash mode reads torch, it plays
 * the off animation and flips torchOn back. Then it stops the preview, clears the preview
 * callback, releases the device and nulls the field.
 */
package com.brinedor.flashlight;

import com.brinedor.flashlight.utils.CameraFlashHelper;

class ReleaseCameraRunnable implements Runnable {
    final MainActivity activity;

    ReleaseCameraRunnable(MainActivity mainactivity)
    {
        activity = mainactivity;
    }
	
	@Override
	public void run()
	{
		if (CameraFlashHelper.getFlashMode(MainActivity.camera).equals("torch"))
        {
            MainActivity.animateTorchOff();
            // Flipping the flag keeps torchOn in step with the light now being off, so the next
            // toggle press turns it on.
            MainActivity.torchOn = !MainActivity.torchOn;
        }
        if (MainActivity.camera != null)
        {
            MainActivity.camera.stopPreview();
            MainActivity.camera.setPreviewCallback(null);
            MainActivity.camera.release();
            // Setting the field to null after release lets a second run skip this block through
            // the null check.
            MainActivity.camera = null;
        }
	}
}
