/*
 * Handles the main-screen button. Each press flips the shared static MainActivity.torchOn flag,
 * then lights the torch through the activity or plays the static off animation, and logs the press
 * to Flurry.
 */
package com.brinedor.flashlight;

import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

class FlashToggleListener implements View.OnClickListener {
    final MainActivity activity;

    FlashToggleListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
        // The flag is flipped before the test, so the branch reads the new state: false becomes
        // true and turnOnTorch runs.
        MainActivity.torchOn = !MainActivity.torchOn;
        if (MainActivity.torchOn)
        {
            activity.turnOnTorch();
        } else
        {
            MainActivity.animateTorchOff();
        }
		HashMap<String, String> map = new HashMap<>();
		map.put("type" , "照亮开关");
		FlurryAgent.logEvent("FlashButtonClicked_\u9996\u9875\u6309\u94AE\u70B9\u51FB\u4E8B\u4EF6", map);
    }
}
