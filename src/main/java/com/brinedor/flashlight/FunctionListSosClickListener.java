/*
 * Opens the SOS flashlight screen from the function list, releases the camera first, closes the
 * list and logs the choice with type SOS.
 */
package com.brinedor.flashlight;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

class FunctionListSosClickListener
    implements View.OnClickListener
{

    final FunctionListActivity functionListActivity;

    FunctionListSosClickListener(FunctionListActivity functionlistactivity)
    {
        functionListActivity = functionlistactivity;
    }

    @Override
    public void onClick(View view)
    {
        // The camera is released before the SOS screen starts, because that screen opens the
        // camera itself with Camera.open.
        MainActivity.releaseCamera();
        Intent intent = new Intent(functionListActivity, SosFlashLightActivity.class);
        functionListActivity.startActivity(intent);
        functionListActivity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
        functionListActivity.finish();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "SOS");
        // The event has the same name as the flash-screen entry; only the type value tells the two
        // apart.
        FlurryAgent.logEvent("FunctionClicked_\u529F\u80FD\u4E8B\u4EF6", map);
    }
}
