/*
 * Restores the screen brightness saved by the flash screen, then closes that screen.
 */
package com.brinedor.flashlight;

import android.view.View;

import com.brinedor.flashlight.utils.BrightnessHelper;

class FlashScreenResetClickListener implements View.OnClickListener
{

    final FlashScreenActivity flashScreenActivity;

    FlashScreenResetClickListener(FlashScreenActivity flashscreenactivity)
    {
        flashScreenActivity = flashscreenactivity;
    }

    @Override
    public void onClick(View view)
    {
        // The brightness is restored before finish so the saved value is written back while the
        // activity is still alive.
        BrightnessHelper.setBrightness(flashScreenActivity.getContentResolver(), flashScreenActivity.savedBrightness);
        flashScreenActivity.finish();
    }
}
