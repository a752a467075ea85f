/*
 * Click handler for the main screen. It opens SetupActivity with the hold/fade-out transition and
 * leaves MainActivity running beneath it, with no analytics event.
 */
package com.brinedor.flashlight;

import android.content.Intent;
import android.view.View;

class OpenSetupListener implements View.OnClickListener {
    final MainActivity activity;

    OpenSetupListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, SetupActivity.class);
		activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }
}
