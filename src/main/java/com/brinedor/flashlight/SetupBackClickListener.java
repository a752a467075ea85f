/*
 * Makes the setup screen's back control act exactly like the system back button.
 */
package com.brinedor.flashlight;

import android.view.View;

class SetupBackClickListener implements View.OnClickListener {

    final SetupActivity setupActivity;

    SetupBackClickListener(SetupActivity setupActivity) {
        this.setupActivity = setupActivity;
    }

    @Override
    public void onClick(View view) {
        setupActivity.onBackPressed();
    }
}
