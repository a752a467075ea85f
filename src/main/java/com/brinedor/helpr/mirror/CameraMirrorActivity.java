/*
 * Shows the front camera full screen as a mirror. onCreate builds the layout and a CameraPreview
 * whose chosen preview size resizes the container through PreviewLayoutAdjuster. onResume raises
 * brightness, opens the first front-facing camera, hands it to the preview, sets the display
 * orientation and builds a CameraRotationHelper that reports back through
 * DisplayOrientationHandler. onPause releases the camera, stops the helper and restores
 * brightness. The camera, cameraId, displayOrientation and view fields are package-visible because
 * the listener classes read and write them.
 */
package com.brinedor.helpr.mirror;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Surface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.brinedor.flashlight.FullscreenActivity;
import com.brinedor.flashlight.R;
import com.brinedor.flashlight.utils.AppUtils;
import com.brinedor.flashlight.utils.BrightnessHelper;

@SuppressWarnings("deprecation")
public class CameraMirrorActivity extends FullscreenActivity  {

    CameraPreview preview;
    FrameLayout previewContainer;
    FrameLayout bottomBar;
    ImageView closeButton;
    ImageView correctButton;

    Camera camera;
    CameraRotationHelper mirrorHelper;
    int displayOrientation;
    int cameraId;
    /**
     * Set once the camera is open and cleared in onPause, so the camera is released at most once
     * per resume.
     */
    private boolean running = false;
    Activity activity;
    Context context;
    /**
     * -1 means no brightness was captured, so onPause leaves brightness alone.
     */
    private int savedBrightness=-1;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = CameraMirrorActivity.this;
        activity = CameraMirrorActivity.this;
        setContentView(R.layout.activity_camera_mirror_main);

        previewContainer = (FrameLayout) findViewById(R.id.surfaceContainer);
        bottomBar = (FrameLayout) findViewById(R.id.mirror_bottom_bar);
        closeButton = (ImageView) findViewById(R.id.btn_close_mirror);
        correctButton = (ImageView) findViewById(R.id.btn_correct_mirror);

        // Only the view is built here; the camera is opened in onResume and released in onPause,
        // so it is held only while the activity is in the foreground.
        preview = new CameraPreview(this, new PreviewLayoutAdjuster(this));
        previewContainer.addView(preview);

        closeButton.setOnClickListener(new CloseClickListener(this));
        correctButton.setOnClickListener(new CorrectClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read before forcing full brightness (255) so onPause can put the user's value back.
        savedBrightness = BrightnessHelper.getBrightness(this);
        BrightnessHelper.setBrightness(getContentResolver(), 255);

        try{
            int numberOfCameras = Camera.getNumberOfCameras();//获取可用的摄像头数量
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();// 创建一个CameraInfo对象，用于接收下面输出的摄像头信息。
            // 检查可用的摄像头里面是否有前置摄像头。
            for (int i = 0; i < numberOfCameras; i++) {
                try{
                    Camera.getCameraInfo(i, cameraInfo);
                    // The first front-facing index wins; the break skips the last-index check
                    // below.
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        cameraId = i;
                        break;
                    }

                }catch (Exception e){
                    e.printStackTrace();

                    CameraRotationHelper.resetRotation(this);
                    finish();
                }

                // Reached only when camera i was not front-facing, so on the last index no front
                // camera was found.
                if (i == numberOfCameras - 1) {
                    Toast.makeText(this, getResources().getString(R.string.no_have_front_camera),
                            Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            // 创建一个Camera 对象
            camera = Camera.open(cameraId);
            // running is set as soon as the camera is open, so onPause releases it even when a
            // later setup call fails.
            running = true;

            createMirrorHelper();

            preview.setCamera(camera);
            // The sum of the rotation offset and the camera orientation can pass 359.
            displayOrientation = CameraRotationHelper.getRotationOffset(true, this) + getCameraDisplayOrientation(cameraId);
            // setDisplayOrientation accepts only 0, 90, 180 or 270, so the sum is wrapped: 90 +
            // 270 becomes 0.
            camera.setDisplayOrientation(displayOrientation % 360);
            refreshHelper();

        }catch(Exception e){
            e.printStackTrace();
            // Any failure while opening or setting up, such as a denied camera permission, is
            // logged and shown as a toast.
            Crashlytics.logException(e);
            Toast.makeText(CameraMirrorActivity.this, getResources().getString(R.string.camera_no_permission), Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        if (running){
            running = false;
            if (camera != null) {
                // The callback is cleared and the preview stopped before release, and the
                // preview's reference is dropped so later surface callbacks skip the released
                // camera.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                preview.setCamera(null);
                camera.release();
                camera = null;
            }
        }



        if (mirrorHelper != null){
            mirrorHelper.stop();
            mirrorHelper = null;
        }


        try {
            if(savedBrightness!=-1){
                BrightnessHelper.setBrightness(getContentResolver(), savedBrightness);
            }

            AppUtils.restoreSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Gives the clockwise degrees for setDisplayOrientation. Example: front camera with
     * orientation 270 on a display rotated 90 gives (90 + 270) % 360 = 0, then (360 - 0) % 360 =
     * 0; back camera with orientation 90 at rotation 0 gives 90.
     */
    public int getCameraDisplayOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        int degrees = 0;

        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (degrees + info.orientation) % 360;
            // The front camera image is mirrored, so the angle is turned the other way.
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }

        return result;
    }

    public void createMirrorHelper(){
        // Needs camera and cameraId to be set already, so it runs only after Camera.open.
        mirrorHelper = new CameraRotationHelper(this, camera, cameraId, new DisplayOrientationHandler(this));
    }

    public void restartHelper(){
        if (mirrorHelper != null) {
            // Stop then start; DisplayOrientationHandler calls this when a restart is requested.
            mirrorHelper.stop();
            mirrorHelper.start();
        }
    }

    public void refreshHelper(){
        if (mirrorHelper != null) {
            mirrorHelper.stop();
            mirrorHelper.resume();
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Runs after super, so the fade-out applies to the closing transition.
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }


}
