/*
 * Click handler for the function list. It releases MainActivity's shared camera, opens
 * CameraActivity with a hold/fade-out transition, finishes the list and logs a Flurry event typed
 * Night Camera.
 */
package com.brinedor.flashlight;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

class NightCameraListener implements View.OnClickListener {
    final FunctionListActivity activity;

    NightCameraListener(FunctionListActivity functionlistactivity)
    {
        activity = functionlistactivity;
    }

    @Override
    public void onClick(View view)
    {
		MainActivity.releaseCamera();
        Intent intent = new Intent(activity, CameraActivity.class);
		activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
        activity.finish();
        HashMap<String, String> map = new HashMap<>();
        // The label contains a space, unlike the other function types, so filters on this event
        // value must match it exactly.
        map.put("type", "Night Camera");
		FlurryAgent.logEvent("FunctionClicked_\u529F\u80FD\u4E8B\u4EF6", map);
    }
}
