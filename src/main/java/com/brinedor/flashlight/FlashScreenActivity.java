/*
 * Turns the screen into a solid red panel at full brightness, with the earlier brightness captured
 * first and put back in onPause. The close button, a long press on the panel and the colour choice
 * are handled by separate listener classes that receive this activity.
 */
package com.brinedor.flashlight;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.brinedor.flashlight.utils.BrightnessHelper;
import com.brinedor.flashlight.utils.ColorPickerDialog;

public class FlashScreenActivity extends Activity {

    FrameLayout colorFrame;
    /**
     * -1 means no brightness was captured, so onPause leaves the setting alone.
     */
    int savedBrightness = -1;
    private ImageView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashscreen);
        colorFrame = (FrameLayout) findViewById(R.id.fra_color);

        closeButton = (ImageView) findViewById(R.id.img_close_color);
        setupScreen();
        Toast.makeText(this, getResources().getString(R.string.tip), Toast.LENGTH_LONG).show();
    }

    /**
     * Brightness is raised only here, from onCreate, so after a pause and resume the screen stays
     * at the restored level.
     */
    private void setupScreen() {
        colorFrame.setBackgroundColor(Color.RED);
        colorFrame.setVisibility(View.VISIBLE);
        savedBrightness = BrightnessHelper.getBrightness(this);
        BrightnessHelper.setBrightness(getContentResolver(), 255);
        closeButton.setOnClickListener(new FlashScreenResetClickListener(this));

        colorFrame.setOnLongClickListener(new FlashScreenLongClickListener(this));
    }

    /**
     * Callback for colors
     *
     */
    public void openColorDialog(View view) {
        // Opens the picker with blue preselected, and FlashScreenColorListener receives the
        // choice.
        new ColorPickerDialog(this, Color.BLUE, "", new FlashScreenColorListener(this)).show();
    }


    @Override
    protected void onPause() {
        super.onPause();
        try {

            if (savedBrightness != -1) {
                BrightnessHelper.setBrightness(getContentResolver(), savedBrightness);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }
}
