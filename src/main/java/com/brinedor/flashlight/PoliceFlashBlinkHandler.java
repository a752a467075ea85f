package com.brinedor.flashlight;

import android.graphics.Color;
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
     * Each message swaps the background between red and blue, whatever its content.
     * redNext true means red is next.
     */
    @Override
    public void handleMessage(Message message)
    {
        if (screenActivity.redNext)
        {
            screenActivity.rootLayout.setBackgroundColor(Color.RED);
            screenActivity.redNext = false;
        } else
        {
            screenActivity.rootLayout.setBackgroundColor(Color.BLUE);
            screenActivity.redNext = true;
        }
    }
}
