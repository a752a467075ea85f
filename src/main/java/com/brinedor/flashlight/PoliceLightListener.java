/*
 * Click handler for the function list. It opens PoliceLightActivity with a hold/fade-out
 * transition, finishes the list and logs a Flurry event typed Warning. It leaves MainActivity's
 * camera untouched.
 */
package com.brinedor.flashlight;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

class PoliceLightListener implements View.OnClickListener {
    final FunctionListActivity activity;

    PoliceLightListener(FunctionListActivity functionlistactivity)
    {
        activity = functionlistactivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, PoliceLightActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
        activity.finish();
        HashMap<String, String> map = new HashMap<>();
        // Warning is the label reported for this button; any change splits it from older events.
        map.put("type", "Warning");
        FlurryAgent.logEvent("FunctionClicked_\u529F\u80FD\u4E8B\u4EF6", map);
    }
}
