/*
 * Opens the flash screen from the function list, closes the list and logs which function was
 * picked. The new activity is started before the list finishes, and the transition uses the hold
 * and fade-out animations.
 */
package com.brinedor.flashlight;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

class FunctionListFlashScreenClickListener
    implements View.OnClickListener
{

    final FunctionListActivity functionListActivity;

    FunctionListFlashScreenClickListener(FunctionListActivity functionlistactivity)
    {
        functionListActivity = functionlistactivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(functionListActivity, FlashScreenActivity.class);
        functionListActivity.startActivity(intent);
        // Overriding the transition right after startActivity applies these animations to this
        // switch.
        functionListActivity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
        functionListActivity.finish();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "FlashScreen");
        // The event carries the map, so each click is logged with type set to FlashScreen.
        FlurryAgent.logEvent("FunctionClicked_\u529F\u80FD\u4E8B\u4EF6", map);
    }
}
