package com.brinedor.flashlight;

import android.view.View;

// Referenced classes of package com.brinedor.flashlight:
//            NeonActivity

class NeonSelectFirstClickListener implements View.OnClickListener {

    final NeonActivity neonActivity;

    NeonSelectFirstClickListener(NeonActivity neonactivity) {
        super();
        neonActivity = neonactivity;
    }

    /**
     * The radios are kept exclusive by hand: this one unchecks twinkle and shake, then selects
     * mode 1.
     */
    @Override
    public void onClick(View view) {
        neonActivity.twinkleRadio.setChecked(false);
        neonActivity.shakeRadio.setChecked(false);
        neonActivity.setMode(1);
    }
}
