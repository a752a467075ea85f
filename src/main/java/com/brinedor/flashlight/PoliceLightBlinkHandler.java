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
     * Each message switches which light is on. ready true means the top light comes next, then the
     * flag flips so the bottom light follows.
     */
    @Override
    public void handleMessage(Message message)
    {
        if (policeLightActivity.ready)
        {
            policeLightActivity.setTopLightOn();
            policeLightActivity.ready = false;
        } else
        {
            policeLightActivity.setBottomLightOn();
            policeLightActivity.ready = true;
        }
    }
}
