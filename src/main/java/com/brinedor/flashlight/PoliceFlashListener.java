/*
 * Click handler for the function list. It opens the flashing-screen activity with a hold/fade-out
 * transition, finishes the list and logs a Flurry event typed Emergency. MainActivity's camera is
 * left as it is.
 */
package com.brinedor.flashlight;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

class PoliceFlashListener implements View.OnClickListener {
    final FunctionListActivity activity;

    PoliceFlashListener(FunctionListActivity functionlistactivity)
    {
        activity = functionlistactivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, PoliceFlashScreenActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
        activity.finish();
        HashMap<String, String> map = new HashMap<>();
        // The label is Emergency, not a name derived from the class; analytics queries depend on
        // this exact string.
        map.put("type", "Emergency");
        FlurryAgent.logEvent("FunctionClicked_\u529F\u80FD\u4E8B\u4EF6", map);
    }
}
