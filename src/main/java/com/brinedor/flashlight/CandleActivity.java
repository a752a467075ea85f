/*
 * Draws a candle flame that flickers on its own and leans as the phone tilts sideways. onCreate
 * starts a looping flicker plus one slow sway, and registers for accelerometer events. Each
 * onSensorChanged turns the X reading into a lean angle and calls animateFlame. That method
 * replaces the flame's animation with a fresh flicker and a short rotation from the last lean to
 * the new one. The last positive and negative angles are kept separately and reset when X reads
 * zero. The listener is removed in onPause and added again in onResume.
 */
package com.brinedor.flashlight;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class CandleActivity extends Activity implements SensorEventListener {

    private final String logTag = "CandleActivity";

    private ImageView closeColorView;

    private ImageView flameView;

    boolean animating = false;
    private boolean flameStopped = false;

    /**
     * Last angle, in degrees, requested on each side of upright. Each rotation starts from the
     * angle stored for its own side, so a swing from right to left starts from lastNegativeAngle,
     * not from lastPositiveAngle.
     */
    private int lastPositiveAngle = 0;
    private int lastNegativeAngle = 0;

    //**sensor variables **//
    private Sensor sensor;
    private SensorManager sensorManager;
    private int xAxis, yAxis, zAxis;

    /**
     * Base duration in ms. A lean rotation takes one unit (100 ms) and a flicker cycle takes 30
     * units (3000 ms).
     */
    private int animationUnit = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candle);

        closeColorView = (ImageView) findViewById(R.id.img_close_color);
        closeColorView.setOnClickListener(new CandleCloseClickListener(this));

        flameView = (ImageView) findViewById(R.id.img_candle_flame);

        // Both animations pivot at the view's right and bottom edges (1.0 of its own width and
        // height). The flicker stretches the height from 1 to 1.2 and back, repeating forever. The
        // sway from -20° to 20° plays once over 3 s.
        AnimationSet mixedAnimations = new AnimationSet(true);
        mixedAnimations.addAnimation(createFlickerAnimation(3000));
        addSwayAnimation(mixedAnimations, 3000);
        flameView.startAnimation(mixedAnimations);
        registerSensor();
    }

    /**
     * Registers at the fastest rate only when the device reports the accelerometer feature.
     * onResume registers again at the UI rate.
     */
    private void registerSensor() {
        // ----sensor-----
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        PackageManager packageManager = getPackageManager();
        boolean isSensorAvailable = packageManager
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
        if (isSensorAvailable) {
            Log.i("SensorManager", "Present");
            sensorManager.registerListener(this, sensor,
                    SensorManager.SENSOR_DELAY_FASTEST);
        } else {
            Log.i("SensorManager", "Not-Found");
        }
    }

    private Animation createFlickerAnimation(long duration) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 1, 1.2f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1f);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setAnimationListener(new CandleConditionalAnimationListener(this, true));
        return scaleAnimation;
    }

    private void addSwayAnimation(AnimationSet mixedAnimations, long duration) {
        RotateAnimation rotateAnimation = new RotateAnimation(-20f, 20, Animation.RELATIVE_TO_SELF, 1.f, Animation.RELATIVE_TO_SELF, 1f);
        rotateAnimation.setDuration(duration);
        mixedAnimations.addAnimation(rotateAnimation);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }


    /**
     * when the flameView is stopped, we should keep the Icon still
     * when keep moving, it will just back and forward
     */
    private void animateFlame(float currentAngle, float targetAngle, final boolean continueRotate) {
        // Readings that arrive while animating is true are dropped, not queued. A request from 0°
        // to 0° does nothing, so the x == 0 branch of onSensorChanged never starts an animation.
        // Each accepted call replaces whatever animation the flame is running.
        if (animating || (currentAngle == 0 && targetAngle == 0)) return;

        // Passing false lets the flicker and the lean keep their own interpolators. setFillAfter
        // below keeps the flame at targetAngle after the 100 ms lean ends.
        AnimationSet mixedAnimations = new AnimationSet(false);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 1, 1.2f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1f);
        scaleAnimation.setDuration(animationUnit * 30);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);

        scaleAnimation.setAnimationListener(new CandleConditionalAnimationListener(this, continueRotate));


        RotateAnimation rotateAnimation = new RotateAnimation(currentAngle, targetAngle, Animation.RELATIVE_TO_SELF, 1.f, Animation.RELATIVE_TO_SELF, 1f);
        rotateAnimation.setDuration(animationUnit);
        rotateAnimation.setFillAfter(true);

        rotateAnimation.setAnimationListener(new CandleAnimationListener(this));

        mixedAnimations.addAnimation(scaleAnimation);
        if (continueRotate) {
            mixedAnimations.addAnimation(rotateAnimation);
        }
        flameView.startAnimation(mixedAnimations);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The cast truncates toward zero, so 2.9 counts as 2 and -0.7 as 0. Each whole step from 1
        // to 10 adds 2°, up to 20° at 10, and the same holds for negatives. Readings past ±10
        // match no branch and leave the flame where it is.
        xAxis = (int) event.values[0];
        yAxis = (int) event.values[1];
        zAxis = (int) event.values[2];

        // Upright: both sides reset so the next lean on either side starts from 0°.
        if (xAxis == 0) {
            animateFlame(0, 0, false);
            flameStopped = true;
            // reset last angle
            lastPositiveAngle = 0;
            lastNegativeAngle = 0;
        }

        if (xAxis == 1) {
            // The stored angle is updated whether or not animateFlame started an animation, so the
            // next rotation starts from the last requested angle. For example, x = 1 then x = 3
            // rotates from 2° to 6°.
            animateFlame(lastPositiveAngle, 2, true);
            lastPositiveAngle = 2;
        }

        if (xAxis == 2) {
            animateFlame(lastPositiveAngle, 4, true);
            lastPositiveAngle = 4;
        }

        if (xAxis == 3) {
            animateFlame(lastPositiveAngle, 6, true);
            lastPositiveAngle = 6;
        }

        if (xAxis == 4) {
            animateFlame(lastPositiveAngle, 8, true);
            lastPositiveAngle = 8;
        }

        if (xAxis == 5) {
            animateFlame(lastPositiveAngle, 10, true);
            lastPositiveAngle = 10;
        }


        if (xAxis == 6) {
            animateFlame(lastPositiveAngle, 12, true);
            lastPositiveAngle = 12;
        }

        if (xAxis == 7) {
            animateFlame(lastPositiveAngle, 14, true);
            lastPositiveAngle = 14;
        }

        if (xAxis == 8) {
            animateFlame(lastPositiveAngle, 16, true);
            lastPositiveAngle = 16;
        }

        if (xAxis == 9) {
            animateFlame(lastPositiveAngle, 18, true);
            lastPositiveAngle = 18;
        }

        if (xAxis == 10) {
            animateFlame(lastPositiveAngle, 20, true);
            lastPositiveAngle = 20;
        }


        if (xAxis == -1) {
            // As on the positive side, the tilt runs from the previous angle to the new one. For
            // example, x = -3 after x = -1 rotates from -2° to -6°.
            animateFlame(lastNegativeAngle, -2, true);
            lastNegativeAngle = -2;
        }

        if (xAxis == -2) {
            animateFlame(lastNegativeAngle, -4, true);
            lastNegativeAngle = -4;
        }

        if (xAxis == -3) {
            animateFlame(lastNegativeAngle, -6, true);
            lastNegativeAngle = -6;
        }

        if (xAxis == -4) {
            animateFlame(lastNegativeAngle, -8, true);
            lastNegativeAngle = -8;
        }

        if (xAxis == -5) {
            animateFlame(lastNegativeAngle, -10, true);
            lastNegativeAngle = -10;
        }


        if (xAxis == -6) {
            animateFlame(lastNegativeAngle, -12, true);
            lastNegativeAngle = -12;
        }

        if (xAxis == -7) {
            animateFlame(lastNegativeAngle, -14, true);
            lastNegativeAngle = -14;
        }

        if (xAxis == -8) {
            animateFlame(lastNegativeAngle, -16, true);
            lastNegativeAngle = -16;
        }

        if (xAxis == -9) {
            animateFlame(lastNegativeAngle, -18, true);
            lastNegativeAngle = -18;
        }

        if (xAxis == -10) {
            animateFlame(lastNegativeAngle, -20, true);
            lastNegativeAngle = -20;
        }

        Log.v(logTag, logTag + " X-AXIS" + xAxis + "\n" + "Y-AXIS" + yAxis + "\n" + "Z-AXIS" + zAxis);

    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Unregisters only when an accelerometer sensor was found. Any error is swallowed.
     */
    protected void onPause() {
        super.onPause();
        try {
            if (sensor != null)
                sensorManager.unregisterListener(this);
        } catch (Exception e) {

        }
    }

    /**
     * Runs after onCreate and after every pause, registering at the UI rate. It does not repeat
     * the feature check made in registerSensor, and errors are swallowed.
     */
    protected void onResume() {
        super.onResume();
        try {
            sensorManager.registerListener(this, sensor,
                    SensorManager.SENSOR_DELAY_UI);
        } catch (Exception e) {

        }
    }

}
