package com.brinedor.flashlight;

import android.view.View;

// Referenced classes of package com.brinedor.flashlight:
//            SosFlashLightActivity

class SosCloseClickListener implements View.OnClickListener {

    final SosFlashLightActivity sosActivity;

    SosCloseClickListener(SosFlashLightActivity sosflashlightactivity) {
        super();
        sosActivity = sosflashlightactivity;
    }

    /**
     * Finishing leads to onPause, which clears sosRunning and releases the camera.
     */
    @Override
    public void onClick(View view) {
        sosActivity.finish();
    }
}
