/*
 * A tap on any view this listener is set on finishes the CameraMirrorActivity handed to the
 * constructor.
 */
package com.brinedor.helpr.mirror;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    private final CameraMirrorActivity activity;

    CloseClickListener(CameraMirrorActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
