package com.brinedor.helpr.mirror;

import android.view.View;

/**
 * Asks whether the picture should be corrected. Yes restarts the helper with its rotate dialog.
 * Without a helper (the camera could not be opened) the tap does nothing.
 */
class CorrectClickListener implements View.OnClickListener {
    private final CameraMirrorActivity activity;

    CorrectClickListener(CameraMirrorActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.mirrorHelper != null) {
            activity.mirrorHelper.confirmDialog.show();
        }
    }
}
