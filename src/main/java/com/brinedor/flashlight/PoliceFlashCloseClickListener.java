package com.brinedor.flashlight;

import android.view.View;

// Referenced classes of package com.brinedor.flashlight:
//            PoliceFlashScreenActivity

class PoliceFlashCloseClickListener implements android.view.View.OnClickListener
{

    final PoliceFlashScreenActivity screenActivity;

    PoliceFlashCloseClickListener(PoliceFlashScreenActivity policeflashscreenactivity)
    {
        super();
        screenActivity = policeflashscreenactivity;
    }

    /**
     * Closes the screen only. Anything the activity has running must be stopped in its own
     * lifecycle callbacks.
     */
    @Override
    public void onClick(View view)
    {
        screenActivity.finish();
    }
}
