package com.brinedor.helpr.mirror;

import android.view.View;

/**
 * Asks whether the picture should be corrected. Yes restarts the helper with its rotate dialog.
 */
class CorrectClickListener implements View.OnClickListener {
    private final CameraMirrorActivity activity;

    CorrectClickListener(CameraMirrorActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.mirrorHelper.confirmDialog.show();
    }
}
