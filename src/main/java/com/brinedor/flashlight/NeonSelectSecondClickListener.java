package com.brinedor.flashlight;

import android.view.View;

// Referenced classes of package com.brinedor.flashlight:
//            NeonActivity

class NeonSelectSecondClickListener implements View.OnClickListener {

    final NeonActivity neonActivity;

    NeonSelectSecondClickListener(NeonActivity neonactivity) {
        super();
        neonActivity = neonactivity;
    }

    /**
     * Unchecks static and shake so only this radio stays checked, then selects mode 2.
     */
    @Override
    public void onClick(View view) {
        neonActivity.staticRadio.setChecked(false);
        neonActivity.shakeRadio.setChecked(false);
        neonActivity.setMode(2);
    }
}
