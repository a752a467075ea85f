/*
 * Finishes the SOS activity when its close control is clicked.
 */
package com.brinedor.flashlight;

import android.view.View;

class SosCloseClickListener implements View.OnClickListener {

    final SosFlashLightActivity sosActivity;

    SosCloseClickListener(SosFlashLightActivity sosflashlightactivity) {
        sosActivity = sosflashlightactivity;
    }

    @Override
    public void onClick(View view) {
        sosActivity.finish();
    }
}
