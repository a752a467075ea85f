package com.brinedor.flashlight;

import android.widget.CompoundButton;

import com.brinedor.flashlight.utils.AppUtils;

// Referenced classes of package com.brinedor.flashlight:
//            PoliceFlashScreenActivity

class PoliceFlashCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final PoliceFlashScreenActivity screenActivity;

    PoliceFlashCheckedListener(PoliceFlashScreenActivity policeflashscreenactivity)
    {
        super();
        screenActivity = policeflashscreenactivity;
    }

    /**
     * A checked state calls AppUtils.start with this activity, and an unchecked one calls
     * AppUtils.stop. Nothing else is done.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        if (flag)
        {
            AppUtils.start(screenActivity);
            return;
        } else
        {
            AppUtils.stop();
            return;
        }
    }
}
