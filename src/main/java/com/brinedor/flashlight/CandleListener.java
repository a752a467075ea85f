/*
 * Click handler for the function list. It frees MainActivity's shared camera, opens the candle
 * screen with a hold/fade-out transition, closes the list and logs a Flurry event with type
 * Candle.
 */
package com.brinedor.flashlight;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

class CandleListener implements View.OnClickListener {
    final FunctionListActivity activity;

    CandleListener(FunctionListActivity functionlistactivity)
    {
        activity = functionlistactivity;
    }

    @Override
    public void onClick(View view)
    {
		MainActivity.releaseCamera();
        Intent intent = new Intent(activity, CandleActivity.class);
		activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
        // Calling finish after startActivity drops the list from the back stack, so Back from the
        // candle screen does not return here.
        activity.finish();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "Candle");
        FlurryAgent.logEvent("FunctionClicked_\u529F\u80FD\u4E8B\u4EF6", map);
    }
}
