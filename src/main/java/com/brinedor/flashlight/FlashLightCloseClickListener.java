package com.brinedor.flashlight;

import android.view.View;

// Referenced classes of package com.brinedor.flashlight:
//            FlashLightActivity

class FlashLightCloseClickListener
    implements android.view.View.OnClickListener
{

    final FlashLightActivity flashLightActivity;

    FlashLightCloseClickListener(FlashLightActivity flashlightactivity)
    {
        super();
        flashLightActivity = flashlightactivity;
    }

    /**
     * Finishing closes the screen only. Any blinking must be stopped in the activity's own
     * lifecycle callbacks.
     */
    @Override
    public void onClick(View view)
    {
        flashLightActivity.finish();
    }
}
