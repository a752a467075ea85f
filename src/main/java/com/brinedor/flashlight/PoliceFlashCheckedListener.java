/*
 * Starts or stops the police flash effect through AppUtils as the switch changes state.
 */
package com.brinedor.flashlight;

import android.widget.CompoundButton;

import com.brinedor.flashlight.utils.AppUtils;

class PoliceFlashCheckedListener implements CompoundButton.OnCheckedChangeListener
{

    final PoliceFlashScreenActivity screenActivity;

    PoliceFlashCheckedListener(PoliceFlashScreenActivity policeflashscreenactivity)
    {
        screenActivity = policeflashscreenactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked)
        {
            // Turning the switch on passes the screen activity to start.
            AppUtils.start(screenActivity);
        } else
        {
            // Turning it off calls stop with no arguments.
            AppUtils.stop();
        }
    }
}
