package com.brinedor.flashlight;

import android.os.Handler;
import android.os.Message;

class PoliceLightBlinkHandler extends Handler
{

    final PoliceLightActivity policeLightActivity;

    PoliceLightBlinkHandler(PoliceLightActivity policelightactivity)
    {
        policeLightActivity = policelightactivity;
    }

    /**
     * Each message switches which light is on. topLightNext true means the top light comes next,
     * then the flag flips so the bottom light follows.
     */
    @Override
    public void handleMessage(Message message)
    {
        if (policeLightActivity.topLightNext)
        {
            policeLightActivity.setTopLightOn();
            policeLightActivity.topLightNext = false;
        } else
        {
            policeLightActivity.setBottomLightOn();
            policeLightActivity.topLightNext = true;
        }
    }
}
