/*
 * Main torch screen: it switches the camera flash on as soon as it is created and animates a
 * glowing button to show the state. The camera, its parameters, torchOn and the button views are
 * static, so listener classes and the static releaseCamera and animateTorchOff can reach them
 * without an instance. onDestroy does not release the camera itself. Instead it posts
 * ReleaseCameraRunnable to run 500 ms later on the main thread, and a new instance created in the
 * meantime cancels that post. Back must be pressed twice within 2 s to leave.
 */
package com.brinedor.flashlight;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.brinedor.flashlight.utils.CameraFlashHelper;

import io.fabric.sdk.android.Fabric;

public class MainActivity extends Activity {

    private ImageView functionButton;
    private ImageView setupButton;
    static Button openButton;
    static Camera camera;
    private static Camera.Parameters cameraParameters;
    /**
     * Set to true in onCreate after turnOnTorch, whether or not the light came on, because
     * turnOnTorch catches its own errors. releaseCamera flips it.
     */
    static boolean torchOn = false;
    static ImageView buttonGlow;
    private static ImageView backgroundView;
    private long lastBackPressTime;
    /**
     * Runs the release that onDestroy defers, on the main thread.
     */
    private static final Handler releaseHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());

        setContentView(R.layout.activity_main_backup);
        openButton = (Button) findViewById(R.id.btn_open);
        backgroundView = (ImageView) findViewById(R.id.img_bg);
        buttonGlow = (ImageView) findViewById(R.id.img_btnon_bg);

        // Static fields outlive the activity. This releases the camera an earlier instance left and
        // cancels that instance's deferred release, which would otherwise close the camera that
        // turnOnTorch opens again.
        if (camera != null || cameraParameters != null) {
            releaseHandler.removeCallbacksAndMessages(null);
            if (camera != null) {
                camera.release();
            }
            camera = null;
            cameraParameters = null;
        }

        turnOnTorch();
        torchOn = true;

        PackageManager packageManager = this.getPackageManager();
        boolean hasCameraFlash = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        if (!hasCameraFlash) {
            Toast.makeText(this, getResources().getString(R.string.has_no_flashlight), Toast.LENGTH_LONG).show();
        }
        bindButtons();
    }

    private void bindButtons() {
        functionButton = (ImageView) findViewById(R.id.img_function);
        functionButton.setOnClickListener(new OpenFunctionListListener(this));

        setupButton = (ImageView) findViewById(R.id.btn_setup);
        setupButton.setOnClickListener(new OpenSetupListener(this));

        openButton.setOnClickListener(new FlashToggleListener(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    /**
     * Turn off torch
     */
    static void animateTorchOff() {
        // With no camera or parameters this does nothing, neither the animation nor the flash
        // call. The glow shrinks from 2x back to 1x while fading over 400 ms, which undoes the
        // bounce from turnOnTorch, and the button fades with it.
        if (camera != null && cameraParameters != null) {
            backgroundView.setVisibility(View.GONE);
            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(400);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(createShrinkAnimation(400));
            animationSet.addAnimation(fadeOut);
            buttonGlow.startAnimation(animationSet);
            openButton.startAnimation(fadeOut);

            CameraFlashHelper.turnOffFlash(cameraParameters, camera);
        }
    }

    /**
     * Turn on torch
     */
    final void turnOnTorch() {
        // The on-state visuals are shown before the camera is touched, so they appear even if
        // Camera.open throws. The camera is opened and its parameters read only while camera is
        // null, so repeated calls reuse the open device.
        try {
            backgroundView.setVisibility(View.VISIBLE);
            buttonGlow.setVisibility(View.VISIBLE);
            openButton.setBackgroundResource(R.drawable.btn_on);
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(400);
            Animation animation = createBounceAnimation(400);
            buttonGlow.startAnimation(animation);
            if (camera == null) {
                camera = Camera.open();
                cameraParameters = camera.getParameters();
            }
            CameraFlashHelper.turnOnFlash(cameraParameters, camera);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:
                // lastBackPressTime starts at 0, so the first press shows the toast. Presses 1.5 s
                // apart exit, while presses 2.5 s apart show the toast again and restart the
                // window. Returning true stops the default back handling from finishing the
                // activity on the first press.
                long timeSinceLastBackPress = System.currentTimeMillis() - lastBackPressTime;
                if (timeSinceLastBackPress > 2000) {
                    Toast.makeText(this, getResources().getString(R.string.exit_app), Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyDown(keycode, e);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            releaseHandler.postDelayed(new ReleaseCameraRunnable(this), 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Animation createBounceAnimation(long duration) {
        // Scales the glow from 1x to 2x about its centre. OvershootInterpolator(3) pushes past 2x
        // before settling, and setFillAfter holds it at 2x until createShrinkAnimation brings it
        // back.
        ScaleAnimation bounceAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bounceAnimation.setFillAfter(true);
        bounceAnimation.setDuration(duration);
        bounceAnimation.setInterpolator(new OvershootInterpolator(3));
        bounceAnimation.setAnimationListener(new BounceAnimationListener(this));
        return bounceAnimation;
    }

    private static Animation createShrinkAnimation(long time) {
        ScaleAnimation shrinkAnimation = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shrinkAnimation.setDuration(time);
        shrinkAnimation.setAnimationListener(new ShrinkAnimationListener());
        return shrinkAnimation;
    }

    /**
     * Release camera object
     */
    public static void releaseCamera() {
        try {
            if (camera != null) {
                // The flash and the glow animation are switched off only if the camera reports
                // torch mode. The views are reset and the camera is stopped and released either
                // way. The field is then cleared so turnOnTorch opens a new camera.
                if (CameraFlashHelper.getFlashMode(camera).equals(Parameters.FLASH_MODE_TORCH)) {
                    if (camera != null && cameraParameters != null) {
                        animateTorchOff();
                        CameraFlashHelper.turnOffFlash(cameraParameters, camera);
                    }
                }
                openButton.setBackgroundResource(R.drawable.btb_off);
                torchOn = (!torchOn);
                buttonGlow.clearAnimation();
                backgroundView.setVisibility(View.GONE);
                buttonGlow.setVisibility(View.GONE);

                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
