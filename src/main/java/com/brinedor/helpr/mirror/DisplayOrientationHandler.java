/*
 * Carries CameraRotationHelper's events into the activity: rotation changes update the camera
 * display orientation, and restart requests become restartHelper calls.
 */
package com.brinedor.helpr.mirror;

import android.os.Build;

class DisplayOrientationHandler implements CameraRotationHelper.OrientationChangeListener {
    final CameraMirrorActivity activity;
    DisplayOrientationHandler(CameraMirrorActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onOrientationChanged(int newOrientation){
        // Example: offset 0, camera orientation 270 and newOrientation 180 give 450 % 360 = 90.
        activity.displayOrientation = (CameraRotationHelper.getRotationOffset(true, activity)
                + activity.getCameraDisplayOrientation(activity.cameraId) + newOrientation) % 360;
        // Before Ice Cream Sandwich, setDisplayOrientation could not be called while the preview
        // runs, so there the preview is stopped around the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            try{
                activity.camera.setDisplayOrientation(activity.displayOrientation);
            }catch(Exception e){
                e.printStackTrace();
            }
        }else{
            activity.camera.stopPreview();
            try{
                activity.camera.setDisplayOrientation(activity.displayOrientation);
            }catch(Exception e){
                e.printStackTrace();
            }
            activity.camera.startPreview();
        }
    }
    @Override
    public void onRestartRequested(){
        activity.restartHelper();
    }
}
