/*
 * Selecting the third neon mode clears the twinkle and static radios and sets mode 3 on the
 * activity.
 */
package com.brinedor.flashlight;

import android.view.View;

class NeonSelectThirdClickListener implements View.OnClickListener {

    final NeonActivity neonActivity;

    NeonSelectThirdClickListener(NeonActivity neonactivity) {
        neonActivity = neonactivity;
    }

    @Override
    public void onClick(View view) {
        neonActivity.twinkleRadio.setChecked(false);
        neonActivity.staticRadio.setChecked(false);
        neonActivity.setMode(3);
    }
}
