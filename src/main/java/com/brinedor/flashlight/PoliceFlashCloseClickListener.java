/*
 * Finishes the police flash screen when its close control is clicked, with no cleanup here.
 */
package com.brinedor.flashlight;

import android.view.View;

class PoliceFlashCloseClickListener implements View.OnClickListener
{

    final PoliceFlashScreenActivity screenActivity;

    PoliceFlashCloseClickListener(PoliceFlashScreenActivity policeflashscreenactivity)
    {
        screenActivity = policeflashscreenactivity;
    }

    @Override
    public void onClick(View view)
    {
        screenActivity.finish();
    }
}
