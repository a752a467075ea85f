/*
 * Selecting the first neon mode clears the twinkle and shake radios and sets mode 1 on the
 * activity.
 */
package com.brinedor.flashlight;

import android.view.View;

class NeonSelectFirstClickListener implements View.OnClickListener {

    final NeonActivity neonActivity;

    NeonSelectFirstClickListener(NeonActivity neonactivity) {
        neonActivity = neonactivity;
    }

    @Override
    public void onClick(View view) {
        neonActivity.twinkleRadio.setChecked(false);
        neonActivity.shakeRadio.setChecked(false);
        neonActivity.setMode(1);
    }
}
