/*
 * Click handler for the function list. It opens the compass screen from the helpr package with a
 * hold/fade-out transition, finishes the list and logs a Flurry event with type Compass. It does
 * not call MainActivity.releaseCamera before leaving.
 */
package com.brinedor.flashlight;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.brinedor.helpr.compass.CompassMainActivity;

import java.util.HashMap;

class CompassListener implements View.OnClickListener {
    final FunctionListActivity activity;

    CompassListener(FunctionListActivity functionlistactivity)
    {
        activity = functionlistactivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, CompassMainActivity.class);
        activity.startActivity(intent);
        // The override takes effect only when it comes right after startActivity or finish, so it
        // must stay directly after the launch.
        activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
        activity.finish();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "Compass");
		FlurryAgent.logEvent("FunctionClicked_\u529F\u80FD\u4E8B\u4EF6", map);
    }
}
