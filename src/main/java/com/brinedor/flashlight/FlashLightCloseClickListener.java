/*
 * Finishes the flashlight activity when the attached view is clicked, so the close control leaves
 * the screen.
 */
package com.brinedor.flashlight;

import android.view.View;

class FlashLightCloseClickListener
    implements View.OnClickListener
{

    final FlashLightActivity flashLightActivity;

    FlashLightCloseClickListener(FlashLightActivity flashlightactivity)
    {
        flashLightActivity = flashlightactivity;
    }

    @Override
    public void onClick(View view)
    {
        flashLightActivity.finish();
    }
}
