package com.brinedor.flashlight;

import android.view.View;

import com.brinedor.flashlight.utils.BrightnessHelper;

// Referenced classes of package com.brinedor.flashlight:
//            FlashScreenActivity

class FlashScreenResetClickListener implements android.view.View.OnClickListener
{

    final FlashScreenActivity flashScreenActivity;

    FlashScreenResetClickListener(FlashScreenActivity flashscreenactivity)
    {
        super();
        flashScreenActivity = flashscreenactivity;
    }

    /**
     * The brightness saved on entry is written back through the content resolver before closing,
     * so the system setting is not left changed.
     */
    @Override
    public void onClick(View view)
    {
        BrightnessHelper.setBrightness(flashScreenActivity.getContentResolver(), flashScreenActivity.savedBrightness);
        flashScreenActivity.finish();
    }
}
