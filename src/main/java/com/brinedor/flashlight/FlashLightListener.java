/*
 * Click handler for the function list. It releases MainActivity's camera, opens FlashLightActivity
 * with a hold/fade-out transition and finishes the list.
 */
package com.brinedor.flashlight;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

class FlashLightListener implements View.OnClickListener {
    final FunctionListActivity activity;

    FlashLightListener(FunctionListActivity functionlistactivity)
    {
        activity = functionlistactivity;
    }

    @Override
    public void onClick(View view)
    {
		MainActivity.releaseCamera();
        Intent intent = new Intent(activity, FlashLightActivity.class);
		activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
        activity.finish();
        HashMap<String, String> map = new HashMap<>();
        // The analytics label here is Flicker rather than a name taken from the class, so reports
        // group this button under that type.
        map.put("type", "Flicker");
        FlurryAgent.logEvent("FunctionClicked_\u529F\u80FD\u4E8B\u4EF6", map);
    }
}
