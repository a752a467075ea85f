/*
 * Selecting the second neon mode clears the static and shake radios and sets mode 2 on the
 * activity.
 */
package com.brinedor.flashlight;

import android.view.View;

class NeonSelectSecondClickListener implements View.OnClickListener {

    final NeonActivity neonActivity;

    NeonSelectSecondClickListener(NeonActivity neonactivity) {
        neonActivity = neonactivity;
    }

    @Override
    public void onClick(View view) {
        neonActivity.staticRadio.setChecked(false);
        neonActivity.shakeRadio.setChecked(false);
        neonActivity.setMode(2);
    }
}
