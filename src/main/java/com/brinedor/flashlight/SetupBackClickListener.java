package com.brinedor.flashlight;

import android.view.View;

// Referenced classes of package com.brinedor.flashlight:
//            SetupActivity

class SetupBackClickListener implements View.OnClickListener {

    final SetupActivity setupActivity;

    SetupBackClickListener(SetupActivity setupActivity) {
        super();
        this.setupActivity = setupActivity;
    }

    /**
     * Routes through onBackPressed so this button behaves exactly like the system back key.
     */
    @Override
    public void onClick(View view) {
        setupActivity.onBackPressed();
    }
}
