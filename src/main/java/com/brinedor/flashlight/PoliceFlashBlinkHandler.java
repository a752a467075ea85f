package com.brinedor.flashlight;

import android.os.Handler;
import android.os.Message;

class PoliceFlashBlinkHandler extends Handler
{

    final PoliceFlashScreenActivity screenActivity;

    PoliceFlashBlinkHandler(PoliceFlashScreenActivity policeflashscreenactivity)
    {
        screenActivity = policeflashscreenactivity;
    }

    /**
     * Each message swaps the background between opaque red and opaque blue, whatever its content.
     * flagUnused true means red is next.
     */
    @Override
    public void handleMessage(Message message)
    {
        if (screenActivity.flagUnused)
        {
            screenActivity.rootLayout.setBackgroundColor(0xffff0000);
            screenActivity.flagUnused = false;
        } else
        {
            screenActivity.rootLayout.setBackgroundColor(0xff0000ff);
            screenActivity.flagUnused = true;
        }
    }
}
