/*
 * Click handler for the function list. It releases MainActivity's camera, opens the mirror screen
 * from the helpr.mirror package with a hold/fade-out transition, finishes the list and logs a
 * Flurry event with type Mirror.
 */
package com.brinedor.flashlight;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.brinedor.helpr.mirror.CameraMirrorActivity;

import java.util.HashMap;

class MirrorListener implements View.OnClickListener {
    final FunctionListActivity activity;

    MirrorListener(FunctionListActivity functionlistactivity)
    {
        activity = functionlistactivity;
    }

    @Override
    public void onClick(View view)
    {
		// The mirror screen is a separate activity, and this listener drops MainActivity's static
		// camera handle before launching it.
		MainActivity.releaseCamera();
        Intent intent = new Intent(activity, CameraMirrorActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
        // Finishing after the launch means Back from the mirror skips the list.
        activity.finish();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "Mirror");
        FlurryAgent.logEvent("FunctionClicked_\u529F\u80FD\u4E8B\u4EF6", map);
    }
}
