/*
 * On click, toggles the helper's mirror view, reapplies the current offset with the new mirror
 * state, zeroes rotation and dismisses the reset dialog.
 */
package com.brinedor.helpr.mirror;

import android.view.View;

class ResetRotationListener implements View.OnClickListener{
    final CameraRotationHelper helper;
    ResetRotationListener(CameraRotationHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onClick(View v){
        boolean isMirrored = CameraRotationHelper.toggleView(helper.mirrorView);
        CameraRotationHelper.applyRotation(helper.previewView, isMirrored, helper.offset);
        helper.rotation = 0;
        helper.resetDialog.dismiss();
    }
}
