/*
 * Menu screen listing nine tools, each row opening its feature through its own click listener
 * class, which is given this activity. Tapping the background or pressing back closes the menu
 * with the same hold and fade-out transition.
 */
package com.brinedor.flashlight;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class FunctionListActivity extends FullscreenActivity {

    private LinearLayout sosButton;
    private LinearLayout flashScreenButton;
    private LinearLayout policeLightButton;
    private LinearLayout policeScreenButton;
    private LinearLayout flashLightButton;
    private LinearLayout compassButton;
    private LinearLayout cameraButton;
    private LinearLayout mirrorButton;
    private LinearLayout candleButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_list);

        sosButton = (LinearLayout) findViewById(R.id.lin_sos);
        flashScreenButton = (LinearLayout) findViewById(R.id.flin_flash_screen);
        policeLightButton = (LinearLayout) findViewById(R.id.lin_police_light);
        policeScreenButton = (LinearLayout) findViewById(R.id.lin_police_screen_light);
        flashLightButton = (LinearLayout) findViewById(R.id.lin_flash_light);
        compassButton = (LinearLayout) findViewById(R.id.lin_compass);
        cameraButton = (LinearLayout) findViewById(R.id.lin_camera);
        mirrorButton = (LinearLayout) findViewById(R.id.lin_mirror);
        candleButton = (LinearLayout) findViewById(R.id.lin_candle);
        bindListeners();
    }

    /**
     * Must run after the findViewById calls in onCreate, which fill the fields used here.
     */
    private void bindListeners() {
        sosButton.setOnClickListener(new FunctionListSosClickListener(this));
        flashScreenButton.setOnClickListener(new FunctionListFlashScreenClickListener(this));
        policeLightButton.setOnClickListener(new PoliceLightListener(this));
        policeScreenButton.setOnClickListener(new PoliceFlashListener(this));
        flashLightButton.setOnClickListener(new FlashLightListener(this));
        compassButton.setOnClickListener(new CompassListener(this));
        cameraButton.setOnClickListener(new NightCameraListener(this));
        mirrorButton.setOnClickListener(new MirrorListener(this));
        candleButton.setOnClickListener(new CandleListener(this));
    }

    /**
     * Activity.onTouchEvent receives only touches that no view consumed, such as taps on the
     * background. The first such event, whether down, move or up, finishes the screen, and
     * returning true marks it handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity. This override only adds the fade-out
        // transition, matching a background tap.
        super.onBackPressed();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

}
